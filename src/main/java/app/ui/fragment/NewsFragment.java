package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.ManagerRepository;
import app.repository.NewsLoadJob;
import app.news.ui.NewsAdapter;
import app.util.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.drabenor.apps.ingresosolidario.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * News list with banner ads mixed in; each ad's lifecycle follows this fragment.
 */
public final class NewsFragment extends Fragment {
    public static final int INITIAL_POSITION;
    public NewsAdapter newsAdapter;
    public String[] adUnitIds;
    public List<Object> adItems = new ArrayList<>();

    static {
        INITIAL_POSITION = 0;
    }

    /**
     * Loads the Ad that was positioned at index `position`.
     *
     * @param position index of the Ad in `adItems` to load.
     */
    public final void loadBannerAd(int position) {
        // An index past the end stops the chain; this is how the recursion ends.
        if (position >= adItems.size()) {
            return;
        }
        Object item = adItems.get(position);
        // Any item at this index that is not an AdView throws, so the list must keep ads at every
        // fifth slot starting from the first index passed in.
        AdView adView = item instanceof AdView ? (AdView) item : null;
        if (adView == null) {
            throw new ClassCastException(
                "Expected item at index " + position
                        + " to be a banner ad ad."
            );
        }

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            // A failed ad still moves on, so one failure does not stop the ads after it.
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                loadBannerAd(position + 5);
            }

            @Override
            public void onAdLoaded() {
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(position + 5);
            }
        });

        // Load the banner ad.
        // Ads load one at a time; the next request is made only from this ad's callback.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        // Forward the lifecycle event to every banner ad in the list
        for (Object item : adItems) {
            if (item instanceof AdView) {
                ((AdView) item).destroy();
            }
        }
        // Ads are torn down before the superclass runs.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Forward the lifecycle event to every banner ad in the list
        for (Object item : adItems) {
            if (item instanceof AdView) {
                ((AdView) item).pause();
            }
        }
        // Ads are paused before the superclass runs.
        super.onPause();
    }

    @Override
    public void onResume() {
        // The superclass runs first, then the ads resume.
        super.onResume();
        // Forward the lifecycle event to every banner ad in the list
        for (Object item : adItems) {
            if (item instanceof AdView) {
                ((AdView) item).resume();
            }
        }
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
        ContentLoadingProgressBar clpb = (ContentLoadingProgressBar) view.findViewById(R.id.contentLoadingProgressBar);
        RecyclerView rvDatas = (RecyclerView) view.findViewById(R.id.rvDatas);
        rvDatas.setHasFixedSize(true);
        Context context = getContext();
        rvDatas.setLayoutManager(new LinearLayoutManager(context));

        // Six ad unit ids, stored for use when the list items are built.
        String[] ids = new String[6];
        ids[0] = getString(R.string.ad_unit_id_item_post1);
        ids[1] = getString(R.string.ad_unit_id_item_post2);
        ids[2] = getString(R.string.ad_unit_id_item_post3);
        ids[3] = getString(R.string.ad_unit_id_item_post4);
        ids[4] = getString(R.string.ad_unit_id_item_post5);
        ids[5] = getString(R.string.ad_unit_id_item_post6);
        adUnitIds = ids;

        FragmentActivity activity = requireActivity();
        rvDatas.setAdapter(newsAdapter = new NewsAdapter(activity));

        // Lazily create the shared repository instance
        ManagerRepository.Companion companion = ManagerRepository.Companion;
        // Same double-checked singleton creation as in the search screen.
        ManagerRepository repo = ManagerRepository.managerInstance;
        if (repo == null) {
            synchronized (companion) {
                repo = ManagerRepository.managerInstance;
                if (repo == null) {
                    repo = new ManagerRepository();
                    ManagerRepository.managerInstance = repo;
                }
            }
        }

        // Start the news job, which publishes its results to the new LiveData
        MutableLiveData<List<Object>> news = new MutableLiveData<>();
        NewsLoadJob job = new NewsLoadJob(repo, news);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.run(continuation));

        // The observer is tied to the view lifecycle so results stop arriving once the view is
        // destroyed.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // The observer fills the adapter and hides the progress bar.
        news.observe(viewLifecycleOwner, new NewsAdsObserver(this, clpb));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Utils.setScreenTitle(activity, R.string.pt_news);
        }
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

}
