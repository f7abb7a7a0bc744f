package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Authentication. No sign-in service exists here: there is always a
 * signed-in user, and a sign-in completes successfully.
 */
public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseUser user = new FirebaseUser();

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        // Ignores both arguments; Firebase checks them.
        return Tasks.forResult(new AuthResult() {});
    }
}
