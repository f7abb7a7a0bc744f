/*
 * Keeps a root FrameLayout and a Lottie animation view as final fields, so callers reach both
 * through one object.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class FrameAnimationBinding {

    @NonNull public final FrameLayout frameLayout;

    @NonNull public final LottieAnimationView animationView;

    public FrameAnimationBinding(@NonNull FrameLayout rootView,
        @NonNull LottieAnimationView animationView) {
        this.frameLayout = rootView;
        this.animationView = animationView;
    }
}
