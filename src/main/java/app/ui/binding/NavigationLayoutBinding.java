/*
 * Keeps a root RelativeLayout, a FrameLayout and a BottomNavigationView as final fields, giving
 * callers one object to reach the container and the bottom navigation.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationLayoutBinding {

    @NonNull public final RelativeLayout rootLayout;

    @NonNull public final FrameLayout frameLayout;

    @NonNull public final BottomNavigationView bottomNavigation;

    /**
     * rootView is stored as rootLayout, and the references are kept as passed, with no run-time
     * null checks.
     */
    public NavigationLayoutBinding(@NonNull RelativeLayout rootView,
        @NonNull FrameLayout frameLayout,
        @NonNull ContentLoadingProgressBar mainLoading,
        @NonNull BottomNavigationView bottomNavigation,
        @NonNull TextView status) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
        this.bottomNavigation = bottomNavigation;
    }
}
