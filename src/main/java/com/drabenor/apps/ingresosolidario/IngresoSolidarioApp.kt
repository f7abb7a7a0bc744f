/*
 * Stores the Application in a static field during onCreate; reading app before that throws
 * UninitializedPropertyAccessException.
 */
package com.drabenor.apps.ingresosolidario

import android.app.Application

class IngresoSolidarioApp : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        /** The running application. */
        @JvmStatic
        lateinit var app: IngresoSolidarioApp
    }
}
