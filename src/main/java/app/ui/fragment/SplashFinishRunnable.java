/*
 * Finishes the splash activity whenever it is run; it holds that activity from construction and
 * does nothing else.
 */
package app.ui.fragment;

import com.drabenor.apps.ingresosolidario.view.ui.SplashScreenActivity;

public final class SplashFinishRunnable implements Runnable {
    public final SplashScreenActivity activity;

    public SplashFinishRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }

}
