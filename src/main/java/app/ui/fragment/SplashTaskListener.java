package app.ui.fragment;

import android.widget.Toast;

import com.drabenor.apps.ingresosolidario.R;
import com.drabenor.apps.ingresosolidario.view.ui.SplashScreenActivity;

/**
 * Task listener for the splash screen: on success it moves on to fetching the remote version,
 * otherwise it shows a long warning toast and goes no further.
 */
public final class SplashTaskListener implements f.c.b.b.m.c_2 {
    public final SplashScreenActivity activity;

    public SplashTaskListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f.c.b.b.m.h_2 task) {
        if (task.n()) {
            // Only a successful task leads to the version fetch; a failed task leaves the splash
            // screen where it is.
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
