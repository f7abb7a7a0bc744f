/*
 * Base activity giving subclasses showProgress and hideProgress calls on a
 * ContentLoadingProgressBar that each subclass must assign itself; until it does, both calls do
 * nothing.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

public abstract class BaseProgressActivity extends AppCompatActivity {
    public ContentLoadingProgressBar progressBar;

    /**
     * Sets VISIBLE directly as well as calling show, so visibility changes at once and not only
     * through show's own handling.
     */
    public final void showProgress(){
        if(progressBar != null){
            progressBar.setVisibility(View.VISIBLE);
        }
        if(progressBar != null){
            progressBar.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void hideProgress(){
        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
        if(progressBar != null){
            progressBar.hide();
        }
    }
}
