package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.Utils;

import com.drabenor.apps.ingresosolidario.R;

/**
 * Options screen whose four rows each open a separate action.
 */
public final class MoreFragment extends Fragment {
    public static final int INITIAL_POSITION;

    static {
        INITIAL_POSITION = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The screen title is set only while the fragment is attached; a null activity skips
            // it.
            Utils.setScreenTitle(activity, R.string.pt_more_options);
        }
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    /**
     * Called immediately after onCreateView
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by onCreateView.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each row gets its own listener holding this fragment; the ids must exist in
        // fragment_more or findViewById returns null and this throws.
        view.findViewById(R.id.action_phone).setOnClickListener(new RateAppClickListener(this));
        view.findViewById(R.id.action_wallpaper).setOnClickListener(new AsistenciaClickListener(this));
        view.findViewById(R.id.action_apps).setOnClickListener(new MoreAppsClickListener(this));
        view.findViewById(R.id.action_settings).setOnClickListener(new SettingsClickListener(this));
    }
}
