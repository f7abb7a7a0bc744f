/*
 * Keeps a root FrameLayout and a Lottie animation view as final fields for callers.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class FrameLottieBinding {

    @NonNull public final FrameLayout frameLayout;

    @NonNull public final LottieAnimationView animationView;

    /**
     * The lottieView argument becomes the animationView field.
     */
    public FrameLottieBinding(@NonNull FrameLayout rootView,
        @NonNull LottieAnimationView lottieView) {
        this.frameLayout = rootView;
        this.animationView = lottieView;
    }
}
