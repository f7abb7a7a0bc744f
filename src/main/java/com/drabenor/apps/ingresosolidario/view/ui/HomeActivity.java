/*
 * Builds the home screen's binding, hands tab changes to HomeNavigationListener and, on a fresh
 * start, selects the news tab and counts starts in preferences. The listener is attached before
 * that first selection, so the selection reaches it and the news tab's content is placed.
 */
package com.drabenor.apps.ingresosolidario.view.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.NavigationLayoutBinding;
import app.ui.fragment.HomeNavigationListener;
import app.ui.fragment.RateAppFragment;
import app.util.Utils;

import com.drabenor.apps.ingresosolidario.R;

/**
 * Bottom navigation over the news, questions and more tabs, news first.
 */
public final class HomeActivity extends AppCompatActivity {
    public NavigationLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_layout);
        binding = new NavigationLayoutBinding(findViewById(R.id.root), findViewById(R.id.frame),
            findViewById(R.id.main_loading), findViewById(R.id.bottom_navigation), findViewById(R.id.status));
        binding.bottomNavigation.setOnNavigationItemSelectedListener(new HomeNavigationListener(this));
        // A null bundle means a fresh start rather than a recreation, so rotation neither bumps
        // the counter nor replaces the restored fragments.
        if (savedInstanceState == null) {
            binding.bottomNavigation.setSelectedItemId(R.id.nav_news);
            // The rate sheet shows on the fifth start; rating sets the counter far past it.
            int starts = Utils.getIntTag(this, "couterShowHomeActivity", 0) + 1;
            Utils.saveIntTag(this, "couterShowHomeActivity", starts);
            // Equality rather than >= means the sheet shows once: starts 6, 7 and later never show
            // it.
            if (starts == 5) {
                new RateAppFragment().show(getSupportFragmentManager(), "rate_app");
            }
        }
    }
}
