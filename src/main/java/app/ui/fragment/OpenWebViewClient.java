package app.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.drabenor.apps.ingresosolidario.R;
import com.drabenor.apps.ingresosolidario.view.ui.OpenWebViewActivity;

/**
 * WebView client that hides the loading state and shows an offline screen when there is no
 * connection.
 */
public final class OpenWebViewClient extends WebViewClient {
    public final OpenWebViewActivity activity;

    public OpenWebViewClient(OpenWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the loading state once the page becomes visible, unless the page was already loaded.
     *
     * @param view The WebView that is initiating the callback.
     * @param url The url of the page.
     */
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);

        OpenWebViewActivity it = activity;
        // Both visible commit and finish can fire; the flag is meant to keep the loading state
        // from being hidden twice.
        if (!it.pageLoaded) {
            it.hideLoading();
        }
    }

    /**
     *
     * Notify the host application that a page has finished loading. This method
     * is called only for main frame. When onPageFinished() is called, the
     * rendering picture may not be updated yet. To get the notification for the
     * new Picture, use (@link WebView.PictureListener}.
     *
     *
     * @param view The WebView that is initiating the callback.
     * @param url The url of the page.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        OpenWebViewActivity it = activity;
        if (!it.pageLoaded) {
            it.hideLoading();
        }
    }

    /**
     * Report an error to the host application. These errors are unrecoverable
     * (i.e. the main resource is unavailable). The errorCode parameter
     * corresponds to one of the ERROR_* constants.
     *
     * @param view The WebView that is initiating the callback.
     * @param errorCode The error code corresponding to an ERROR_* value.
     * @param description A String describing the error.
     * @param failingUrl The url that failed to load.
     *
     */
    @Override
    public void onReceivedError(
        WebView view,
        int errorCode,
        String description,
        String failingUrl
    ) {
        // Only a disconnected-network error switches to the retry button and animation; other
        // errors fall through to default handling.
        if (description.contains("INTERNET_DISCONNECTED")) {
            activity.binding.webView.setVisibility(View.GONE);
            activity.binding.button.setVisibility(View.VISIBLE);
            activity.binding.animationView.playAnimation();

            Toast.makeText(
                activity.getApplicationContext(),
                R.string.message_warning_4, Toast.LENGTH_LONG
            ).show();
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Give the host application a chance to take control when a URL is about
     * to be loaded in the current WebView. Note that if your WebViewClient
     * provides parameter information, this method is deprecated and will not get called;
     * please use shouldOverrideUrlLoading with a WebResourceRequest instead.
     *
     * @param webView The WebView that is initiating the callback.
     * @param url The url to be loaded.
     * @return True if the host application wants to leave the current WebView
     * and handle loading the URL itself or false otherwise.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Every navigation is intercepted: when loading is allowed the URL loads in this same
        // WebView, otherwise it is dropped. Returning true always stops default handling, and a
        // null value from allowUrlLoading throws when it is unboxed.
        if ((Boolean) activity.allowUrlLoading.getValue()) {
            webView.loadUrl(url);
        }

        return true;
    }

}
