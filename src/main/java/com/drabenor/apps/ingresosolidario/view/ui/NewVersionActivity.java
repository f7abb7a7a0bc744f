/*
 * Shows the update layout. Its button opens the store page through Utils.openUrl, which adds
 * FLAG_ACTIVITY_NEW_TASK, and the screen stays open after the tap.
 */
package com.drabenor.apps.ingresosolidario.view.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Utils;

import com.drabenor.apps.ingresosolidario.R;

/**
 * Asks the user to update; the button opens the app's store link.
 */
public final class NewVersionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_version);
        findViewById(R.id.btn_update).setOnClickListener(view ->
            Utils.openUrl(this, "https://links.example/rate-app-ingreso-solidario"));
    }
}
