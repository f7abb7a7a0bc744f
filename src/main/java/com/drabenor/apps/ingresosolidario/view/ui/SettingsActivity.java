/*
 * Sets the title before the layout. A tap on the privacy row shows a new PrivacyPolicyFragment
 * under the tag privacy_policy, the same tag IntroActivity uses.
 */
package com.drabenor.apps.ingresosolidario.view.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.fragment.PrivacyPolicyFragment;

import com.drabenor.apps.ingresosolidario.R;

/**
 * One row, which opens the privacy policy sheet.
 */
public final class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bt_settings);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.row_privacy_policy).setOnClickListener(view ->
            new PrivacyPolicyFragment().show(getSupportFragmentManager(), "privacy_policy"));
    }
}
