package com.google.firebase;

/** Stand-in for the Firebase SDK's options: only the application id, read from the manifest's package. */
public final class FirebaseOptions {
    private final String applicationId;

    FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
