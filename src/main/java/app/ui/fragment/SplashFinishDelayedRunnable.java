package app.ui.fragment;

import com.drabenor.apps.ingresosolidario.view.ui.SplashScreenActivity;

/**
 * Closes the splash activity; it behaves exactly like SplashFinishRunnable, so the two are
 * interchangeable.
 */
public final class SplashFinishDelayedRunnable implements Runnable {
    public final SplashScreenActivity activity;

    public SplashFinishDelayedRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * When an object implementing interface `Runnable` is used
     * to create a thread, starting the thread causes the object's
     * `run` method to be called in that separately executing
     * thread.
     *
     *
     * The general contract of the method `run` is that it may
     * take any action whatsoever.
     *
     * @see Thread#run
     */
    @Override
    public final void run() {
        // Runs on whichever thread executes it; finish() is expected on the main thread.
        activity.finish();
    }
}
