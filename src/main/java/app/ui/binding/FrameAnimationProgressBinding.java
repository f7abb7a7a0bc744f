/*
 * Keeps a root FrameLayout and a Lottie animation view as final fields, set once from the
 * constructor's arguments.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.airbnb.lottie.LottieAnimationView;

public final class FrameAnimationProgressBinding {

    @NonNull public final FrameLayout frameLayout;

    @NonNull public final LottieAnimationView animationView;

    public FrameAnimationProgressBinding(@NonNull FrameLayout rootView,
        @NonNull LottieAnimationView animationView,
        @NonNull ContentLoadingProgressBar progress) {
        this.frameLayout = rootView;
        this.animationView = animationView;
    }
}
