package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Realtime Database path. No database server is reachable here, so a read reports
 * onCancelled on the main thread with an error that says so.
 */
public final class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        // Unlike Firebase, no check of the name's characters here.
        return new DatabaseReference(path + "/" + name);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DatabaseError error = new DatabaseError("No database server is reachable to read " + path);
        new Handler(Looper.getMainLooper()).post(() -> listener.onCancelled(error));
    }
}
