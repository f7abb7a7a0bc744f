package com.google.firebase;

import com.drabenor.apps.ingresosolidario.IngresoSolidarioApp;

/**
 * Stand-in for the Firebase SDK's app: no google-services configuration exists here, so its
 * options carry the running application's package as the application id.
 */
public final class FirebaseApp {
    private FirebaseApp() {}

    public static FirebaseApp getInstance() {
        // A new object each call, unlike Firebase's one default app.
        return new FirebaseApp();
    }

    public FirebaseOptions getOptions() {
        return new FirebaseOptions(IngresoSolidarioApp.app.getPackageName());
    }
}
