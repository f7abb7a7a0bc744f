package app.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import app.news.ui.QuestionAdapter;

import com.drabenor.apps.ingresosolidario.view.ui.BuscadorPreguntarActivity;

/**
 * Pushes search text into the activity query and clears results for short input.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final BuscadorPreguntarActivity activity;

    public SearchTextWatcher(BuscadorPreguntarActivity activity) {
        this.activity = activity;
    }

    /**
     * This method is called to notify you that, within `s`,
     * the `count` characters beginning at `start`
     * are about to be replaced by new text with length `after`.
     * It is an error to attempt to make changes to `s` from
     * this callback.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * This method is called to notify you that, within `s`,
     * the `count` characters beginning at `start`
     * have just replaced old text that had length `before`.
     * It is an error to attempt to make changes to `s` from
     * this callback.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Search from four characters on; shorter input clears the results
        if (s.length() >= 4) {
            // Only text of four or more characters updates the query; one to three characters
            // never trigger a search.
            activity.query.postValue(s.toString());
        } else {
            // Below four characters, including empty text, the list and search text are reset and
            // the adapter is refreshed so old matches disappear.
            QuestionAdapter preguntasAdapter = activity.preguntasAdapter;
            preguntasAdapter.searchText = "";
            preguntasAdapter.items.clear();
            preguntasAdapter.notifyDataSetChanged();
        }
    }
    /**
     * This method is called to notify you that, somewhere within
     * `s`, the text has been changed.
     * It is legitimate to make further changes to `s` from
     * this callback, but be careful not to get yourself into an infinite
     * loop, because any changes you make will cause this method to be
     * called again recursively.
     * (You are not told where the change took place because other
     * afterTextChanged() methods may already have made other changes
     * and invalidated the offsets.  But if you need to know here,
     * you can use Spannable.setSpan in onTextChanged to mark your place and then look up
     * from here where the span ended up.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
