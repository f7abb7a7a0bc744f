package com.drabenor.apps.ingresosolidario.view.ui;

import android.view.View;

import app.model.blogger.News;
import app.ui.fragment.NewsDetailFinisher;

/**
 * One news item without a cover image (its coverImage is "none").
 */
public final class NewsDetailActivity extends PageNewsDetailActivity {
    public static final int REQUEST_CODE = 0;

    /**
     * Skips the image load altogether, so neither placeholder nor cover ever shows.
     */
    @Override
    protected void showCover(News news) {
        binding.imageView.setVisibility(View.GONE);
    }

    @Override
    protected Runnable finisher() {
        return new NewsDetailFinisher(this);
    }
}
