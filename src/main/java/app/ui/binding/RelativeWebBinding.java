/*
 * Keeps a root RelativeLayout, a Lottie animation view, a button and a WebView as final fields, so
 * callers can reach them through one object.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.airbnb.lottie.LottieAnimationView;

public final class RelativeWebBinding {

    @NonNull public final RelativeLayout rootLayout;

    @NonNull public final LottieAnimationView animationView;

    @NonNull public final Button button;

    @NonNull public final WebView webView;

    /**
     * The views must be passed in the order root, animation, button, progress bar, web view.
     * rootView is stored as rootLayout, with no run-time null checks.
     */
    public RelativeWebBinding(@NonNull RelativeLayout rootView,
        @NonNull LottieAnimationView animationView,
        @NonNull Button button,
        @NonNull ContentLoadingProgressBar pageLoading,
        @NonNull WebView webView) {
        this.rootLayout = rootView;
        this.animationView = animationView;
        this.button = button;
        this.webView = webView;
    }
}
