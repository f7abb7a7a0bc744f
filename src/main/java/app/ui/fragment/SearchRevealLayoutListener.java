/*
 * Plays a circular reveal of the search activity's layoutReveal view once a layout pass has given
 * that view its size and edges. When the 500 ms animation ends, SearchRevealAnimatorListener sets
 * up the results list and starts the search. This listener detaches itself after its first call.
 */
package app.ui.fragment;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

import com.drabenor.apps.ingresosolidario.view.ui.BuscadorPreguntarActivity;

public final class SearchRevealLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BuscadorPreguntarActivity activity;

    public SearchRevealLayoutListener(BuscadorPreguntarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        BuscadorPreguntarActivity activity = this.activity;

        // The reveal centre is inset from the view's bottom-right corner by the amount
        // getRevealOffset returns.
        int cx = activity.binding.layoutReveal.getRight() - BuscadorPreguntarActivity.getRevealOffset(activity, 0, 1);
        int cy = activity.binding.layoutReveal.getBottom() - BuscadorPreguntarActivity.getRevealOffset(activity, 0, 1);

        // get the final radius for the clipping circle
        int width = activity.binding.layoutReveal.getWidth();
        // The end radius is the larger side; for example, a 400 by 600 view gives a radius of 600.
        float finalRadius = Math.max(width, activity.binding.layoutReveal.getHeight());

        // create the animator for this view (the start radius is zero)
        Animator anim = ViewAnimationUtils.createCircularReveal(
            activity.binding.layoutReveal,
            cx,
            cy,
            0.0F,
            finalRadius
        );

        anim.addListener(new SearchRevealAnimatorListener(activity));
        anim.setDuration(500L);
        activity.binding.layoutReveal.setVisibility(View.VISIBLE);
        anim.start();

        // Without this removal, every later layout pass would start the reveal again.
        ViewTreeObserver viewTreeObserver = this.activity.binding.layoutReveal.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(this);
    }
}
