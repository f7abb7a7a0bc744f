package com.google.firebase.auth;

/** Stand-in for the Firebase SDK's signed-in user. */
public final class FirebaseUser {
    FirebaseUser() {}
}
