/*
 * Has the same shape as RelativeWebBinding: a root RelativeLayout, a Lottie animation view, a
 * button and a WebView, each held in a final field.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.airbnb.lottie.LottieAnimationView;

public final class RelativeWebLottieBinding {

    @NonNull public final RelativeLayout rootLayout;

    @NonNull public final LottieAnimationView animationView;

    @NonNull public final Button button;

    @NonNull public final WebView webView;

    /**
     * rootView becomes rootLayout, and the other stored views keep their parameter names, with no
     * run-time null checks.
     */
    public RelativeWebLottieBinding(@NonNull RelativeLayout rootView,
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
