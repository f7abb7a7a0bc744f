/*
 * Loads the intent's page into a WebView and shows progress until OpenWebViewClient reports back
 * through hideLoading. loadPage puts the screen back into its loading state before every load,
 * both at creation and when the retry button is tapped: retry button hidden, animation stopped,
 * web view shown.
 */
package com.drabenor.apps.ingresosolidario.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.ui.BaseProgressActivity;
import app.ui.binding.RelativeWebLottieBinding;
import app.ui.fragment.OpenWebViewClient;

import com.drabenor.apps.ingresosolidario.R;

/**
 * Shows the page of the `urlFuente` extra; offline, a retry button loads it again.
 */
public final class OpenWebViewActivity extends BaseProgressActivity {
    public RelativeWebLottieBinding binding;
    /**
     * Set to false when a load starts and to true in hideLoading.
     */
    public boolean pageLoaded;
    public final MutableLiveData<Boolean> allowUrlLoading = new MutableLiveData<>(true);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_web_view);
        // progressBar belongs to BaseProgressActivity and is assigned before the binding is built,
        // and the binding reuses the same view.
        progressBar = findViewById(R.id.pageLoading);
        binding = new RelativeWebLottieBinding(findViewById(R.id.root), findViewById(R.id.animationView),
            findViewById(R.id.button), progressBar, findViewById(R.id.webView));
        binding.webView.setWebViewClient(new OpenWebViewClient(this));
        binding.button.setOnClickListener(view -> loadPage());
        loadPage();
    }

    private void loadPage() {
        binding.button.setVisibility(View.GONE);
        binding.animationView.cancelAnimation();
        binding.webView.setVisibility(View.VISIBLE);
        pageLoaded = false;
        showProgress();
        // getStringExtra returns null when the extra is absent.
        binding.webView.loadUrl(getIntent().getStringExtra("urlFuente"));
    }

    public void hideLoading() {
        pageLoaded = true;
        hideProgress();
    }
}
