/*
 * Keeps a root FrameLayout and a floating action button as final fields, set once from the
 * constructor's arguments.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FrameFabBinding {

    @NonNull public final FrameLayout frameLayout;

    @NonNull public final FloatingActionButton floatingButton;

    public FrameFabBinding(@NonNull FrameLayout rootView,
        @NonNull FloatingActionButton floatingButton,
        @NonNull RecyclerView list) {
        this.frameLayout = rootView;
        this.floatingButton = floatingButton;
    }
}
