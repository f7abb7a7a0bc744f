package com.google.firebase.auth;

/** Stand-in for the Firebase SDK's result of a sign-in. */
public interface AuthResult {
}
