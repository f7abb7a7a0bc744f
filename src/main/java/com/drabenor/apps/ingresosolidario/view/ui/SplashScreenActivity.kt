/*
 * Runs the startup gate. It signs in to Firebase if needed, then reads a version record from
 * Realtime Database and decides where the user goes. If the remote version value differs from the
 * one bundled in resources, NewVersionActivity opens. Otherwise, and whenever the read fails or
 * finds nothing, navigateToNextScreen picks intro, setup or home from stored flags. In each case a
 * runnable posted one second later follows the start of the next screen.
 */
package com.drabenor.apps.ingresosolidario.view.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.security.AesDecrypter
import app.security.ApiConstants
import app.ui.fragment.SplashFinishDelayedRunnable
import app.ui.fragment.SplashFinishRunnable
import app.ui.fragment.SplashTaskListener
import app.util.getBoolTag
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.drabenor.apps.ingresosolidario.R

class SplashScreenActivity : AppCompatActivity() {

    /**
     * Initialized when the activity is constructed, so FirebaseApp must already be initialized by
     * then.
     */
    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * One single-value read of ingreso-solidario/app-preferences-test/vApp. The listener fires
     * once, and every branch ends by starting another activity.
     */
    fun fetchRemoteVersion() {

        val database = FirebaseDatabase.getInstance()
        val reference = database.reference
            .child("ingreso-solidario")
            .child("app-preferences-test")
            .child("vApp")

        reference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                // Navigation comes before the Crashlytics report, so a failed read never leaves
                // the user on the splash screen.
                navigateToNextScreen(this@SplashScreenActivity)
                FirebaseCrashlytics.getInstance().recordException(
                    DatabaseException(
                        "Firebase Database error: ${databaseError.message}"
                    )
                )
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A null snapshot navigates onward, as a read failure does.
                if (dataSnapshot.value != null) {

                    // The stored value holds several versions separated by "<versions>".
                    val versions = dataSnapshot.value.toString()
                        .split("<versions>".toRegex()).toTypedArray()

                    // Reading indexes 1 and 2 requires the stored value to split into at least
                    // three parts. The first part is the version to compare, and the next two
                    // replace the API version constants.
                    val newVersionName = versions[0]
                    ApiConstants.apiVersion = versions[1]
                    ApiConstants.legacyApiVersion = versions[2]

                    // Both sides are decrypted with the same key. The key comes from the Firebase
                    // application id with a fixed substring removed. The local value is the
                    // indicator string resource with two fixed fragments removed.
                    val clientVersion = FirebaseApp.getInstance().options.applicationId.replace(
                        "25576:and", ""
                    )
                    val databaseVersion = getString(R.string.indicator).replace(
                        "indicatorWifi:", ""
                    ).replace("11561000956Hz+", "")

                    // The check is for inequality, not ordering, so any mismatch, newer or older,
                    // sends the user to NewVersionActivity.
                    if (AesDecrypter.decrypt(clientVersion, newVersionName) !=
                        AesDecrypter.decrypt(clientVersion, databaseVersion)
                    ) {
                        val intent = Intent(
                            this@SplashScreenActivity.applicationContext,
                            NewVersionActivity::class.java
                        )
                        startActivity(intent)

                        // SplashFinishRunnable is scheduled on the main looper 1000 ms after
                        // NewVersionActivity starts.
                        Handler(Looper.getMainLooper()).postDelayed(
                            SplashFinishRunnable(this@SplashScreenActivity),
                            1000L
                        )
                    } else {
                        navigateToNextScreen(this@SplashScreenActivity)
                    }
                } else navigateToNextScreen(this@SplashScreenActivity)
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no signed-in user, the sign-in result goes to SplashTaskListener, and
        // fetchRemoteVersion is not called directly. An existing session skips straight to the
        // version read.
        if (auth.currentUser == null) {
            val email = AesDecrypter.decrypt(
                "ENCRYPTION_KEY_PLACEHOLDER",
                "VOpKwHAGIZcA6K/9ElVKcfGrke96BRe9+0mwc1pd0KE="
            )
            val password =
                AesDecrypter.decrypt("ENCRYPTION_KEY_PLACEHOLDER", "SEZnyxAQUMrPFJjPrnDzYg==")

            auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(
                SplashTaskListener(this)
            )
        } else fetchRemoteVersion()

    }

    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun navigateToNextScreen(activity: SplashScreenActivity) {
            val introIntent = Intent(activity, IntroActivity::class.java)
            // If showHome is false the intro opens. If showHome is true, isSetupCompleted chooses
            // HomeActivity or SettingUpAppActivity. For example, showHome true with
            // isSetupCompleted false opens SettingUpAppActivity. Both flags are read with false
            // passed as the default.
            val mainIntent =
                if (activity.getBoolTag("showHome", false))
                    if (activity.getBoolTag("isSetupCompleted", false))
                        Intent(activity, HomeActivity::class.java)
                    else Intent(activity, SettingUpAppActivity::class.java)
                else introIntent

            activity.startActivity(mainIntent)

            // SplashFinishDelayedRunnable runs one second after the next screen starts.
            Handler(Looper.getMainLooper()).postDelayed(
                SplashFinishDelayedRunnable(activity),
                1000L
            )
        }

    }

}
