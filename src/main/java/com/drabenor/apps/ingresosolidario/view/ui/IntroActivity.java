package com.drabenor.apps.ingresosolidario.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.fragment.PrivacyPolicyFragment;
import app.util.Utils;

import com.drabenor.apps.ingresosolidario.R;

/**
 * First screen of a fresh install: the privacy policy sheet, then continue to the first setup.
 */
public final class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Skipped on recreation, since the fragment manager restores a sheet that was already
        // shown.
        if (savedInstanceState == null) {
            new PrivacyPolicyFragment().show(getSupportFragmentManager(), "privacy_policy");
        }
        // Once continued, the splash screen skips the intro from then on.
        findViewById(R.id.btn_continue).setOnClickListener(view -> {
            Utils.saveBoolTag(this, "showHome", true);
            startActivity(new Intent(this, SettingUpAppActivity.class));
            // finish() removes the intro from the back stack, so back from setup does not return
            // here.
            finish();
        });
    }
}
