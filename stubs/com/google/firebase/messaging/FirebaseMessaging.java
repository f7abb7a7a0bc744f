package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Firebase Cloud Messaging. No messaging server exists here: a subscription completes
 * at once and the topic is remembered in subscribedTopics.
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final Set<String> subscribedTopics = new LinkedHashSet<>();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Any topic is accepted here; Firebase rejects malformed names.
        subscribedTopics.add(topic);
        Log.i("FirebaseMessaging", "Subscribed to " + topic);
        return Tasks.forResult(null);
    }
}
