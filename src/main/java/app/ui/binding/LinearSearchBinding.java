/*
 * Holds the search screen's views, which the caller looks up once and passes in, so later code
 * reads these fields instead of calling findViewById again.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/**
 * Exposes the revealed root, the search input, the result list and the banner.
 */
public final class LinearSearchBinding {

    @NonNull public final LinearLayout layoutReveal;

    @NonNull public final RecyclerView list;

    @NonNull public final EditText input;

    @NonNull public final AdView adsContainer;

    public LinearSearchBinding(@NonNull LinearLayout rootView,
        @NonNull RecyclerView list,
        @NonNull EditText input,
        @NonNull AdView adsContainer) {
        // The root view is stored under the name layoutReveal, and no separate root field exists.
        this.layoutReveal = rootView;
        this.list = list;
        this.input = input;
        this.adsContainer = adsContainer;
    }
}
