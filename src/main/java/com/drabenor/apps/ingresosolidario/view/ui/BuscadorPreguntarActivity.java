package com.drabenor.apps.ingresosolidario.view.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.news.ui.QuestionAdapter;
import app.ui.binding.LinearSearchBinding;
import app.ui.fragment.SearchRevealLayoutListener;

import com.drabenor.apps.ingresosolidario.R;

/**
 * Question search, revealed from the questions tab's floating button; the reveal's end sets the
 * list, the search and the banner up.
 */
public final class BuscadorPreguntarActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    public LinearSearchBinding binding;
    public QuestionAdapter preguntasAdapter;
    public final MutableLiveData<String> query = new MutableLiveData<>();

    /**
     * Inset of the reveal centre from the bottom-right corner, in px. Bit 1 of defaults takes the
     * default inset, the centre of the floating button: a 16dp margin plus half its 56dp size.
     */
    public static int getRevealOffset(Activity activity, int insetDp, int defaults) {
        if ((defaults & 1) != 0) {
            // At density 2.0, 44dp gives 88 px; at density 1.5, it gives 66 px.
            insetDp = 44;
        }
        // Rounds to the nearest pixel: 44dp at density 1.33 is 58.52, giving 59.
        return Math.round(insetDp * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscador);
        binding = new LinearSearchBinding(findViewById(R.id.layoutReveal), findViewById(R.id.list),
            findViewById(R.id.input), findViewById(R.id.adsContainer));
        // Setup waits for a layout pass, when the root has the size the reveal needs to start
        // from.
        binding.layoutReveal.getViewTreeObserver().addOnGlobalLayoutListener(new SearchRevealLayoutListener(this));
    }
}
