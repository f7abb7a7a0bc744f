/*
 * Sets the title, then shows a fixed layout; the screen holds no state, handles no input and loads
 * no data.
 */
package com.drabenor.apps.ingresosolidario.view.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenor.apps.ingresosolidario.R;

/**
 * A short assistance text.
 */
public final class AsistenciaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bt_sistencia);
        setContentView(R.layout.activity_asistencia);
    }
}
