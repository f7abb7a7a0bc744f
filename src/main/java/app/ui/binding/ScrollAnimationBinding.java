/*
 * Keeps a root ScrollView and a Lottie animation view as final fields, set once from the
 * constructor's arguments.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class ScrollAnimationBinding {

    @NonNull public final ScrollView scrollView;

    @NonNull public final LottieAnimationView animationView;

    /**
     * rootView is stored as scrollView, with no run-time null check.
     */
    public ScrollAnimationBinding(@NonNull ScrollView rootView,
        @NonNull LottieAnimationView animationView) {
        this.scrollView = rootView;
        this.animationView = animationView;
    }
}
