/*
 * Shows one news item. onCreate decodes the item from the intent, fills in the source, title and
 * description, then calls showCover. Subclasses override showCover; NewsDetailActivity hides the
 * image instead of loading it. finisher supplies the Runnable that onBackPressed schedules, so a
 * subclass can replace that too.
 */
package com.drabenor.apps.ingresosolidario.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.blogger.News;
import app.ui.binding.ScrollImageTextBinding;
import app.ui.fragment.PageNewsDetailFinisher;

import coil.Coil;
import coil.request.ImageRequest;

import com.drabenor.apps.ingresosolidario.R;
import com.google.gson.Gson;

/**
 * One news item, read from the `news` extra as JSON, with its cover image.
 */
public class PageNewsDetailActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    public ScrollImageTextBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_news_detail);
        TextView source = findViewById(R.id.source);
        binding = new ScrollImageTextBinding(findViewById(R.id.scroll), findViewById(R.id.cover), source,
            findViewById(R.id.title), findViewById(R.id.description));
        // The news extra is required: Gson returns null for a missing one, and the lines below
        // then throw NullPointerException.
        News news = new Gson().fromJson(getIntent().getStringExtra("news"), News.class);
        source.setText(news.source);
        binding.titleView.setText(news.title);
        binding.descriptionView.setText(news.description);
        showCover(news);
    }

    protected void showCover(News news) {
        // The enqueue is asynchronous, so the image arrives after onCreate returns; the app icon
        // stands in while it loads and when it fails.
        Coil.imageLoader(this).enqueue(new ImageRequest.Builder(this).data(news.coverImage)
            .placeholder(R.drawable.ic_app).error(R.drawable.ic_app).target(binding.imageView).build());
    }

    protected Runnable finisher() {
        return new PageNewsDetailFinisher(this);
    }

    /**
     * Opened from a notification, back goes to the splash screen and this screen closes 1 s later.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("goSplashScreen", false)) {
            startActivity(new Intent(this, SplashScreenActivity.class));
            // finisher() is called at this point, so an override decides what runs. The 1 s delay
            // lets the splash screen come up before this one finishes, and the test checks that it
            // is not finishing at once but is after 1 s.
            new Handler(Looper.getMainLooper()).postDelayed(finisher(), 1000L);
        } else {
            super.onBackPressed();
        }
    }
}
