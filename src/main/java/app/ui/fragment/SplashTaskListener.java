/*
 * Receives the result of an authentication task for the splash screen. On success it goes on to
 * fetch the remote version; otherwise it shows a long warning toast.
 */
package app.ui.fragment;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import com.drabenor.apps.ingresosolidario.R;
import com.drabenor.apps.ingresosolidario.view.ui.SplashScreenActivity;

public final class SplashTaskListener implements OnCompleteListener<AuthResult> {
    public final SplashScreenActivity activity;

    public SplashTaskListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        // On failure, nothing else in this listener moves the splash flow forward; only the toast
        // appears.
        if (task.isSuccessful()) {
            activity.fetchRemoteVersion();
        } else {
            Toast.makeText(
                activity.getApplicationContext(),
                R.string.message_warning_4,
                Toast.LENGTH_LONG
            ).show();
        }
    }
}
