package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.ManagerRepository;
import app.repository.NewsLoadJob;
import app.news.ui.NewsAdapter;

import com.google.android.gms.ads.AdView;
import com.drabenor.apps.ingresosolidario.R;

import d.n.b.w0;

import f.c.b.b.h.a.m1;

import java.util.ArrayList;
import java.util.List;

/**
 * News list with banner ads mixed in; each ad's lifecycle follows this fragment.
 */
public final class NewsFragment extends d.n.b.m {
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
        f.c.b.b.a.i_2 adView = item instanceof AdView ? (AdView) item : null;
        if (adView == null) {
            throw new ClassCastException(
                "Expected item at index " + position
                        + " to be a banner ad ad."
            );
        }

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new f.c.b.b.a.c_2() {
            // A failed ad still moves on, so one failure does not stop the ads after it.
            @Override
            public void c(f.c.b.b.a.k_2 error) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                loadBannerAd(position + 5);
            }

            @Override
            public void f() {
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(position + 5);
            }
        });

        // Load the banner ad.
        f.c.b.b.a.e_2.a builder = new f.c.b.b.a.e_2.a();
        // Ads load one at a time; the next request is made only from this ad's callback.
        adView.a(new f.c.b.b.a.e_2(builder));
    }

    @Override
    public void T() {
        // Forward the lifecycle event to every banner ad in the list
        for (Object item : adItems) {
            if (item instanceof AdView) {
                // Each ad's service may not be ready yet; null is skipped, and remote errors are
                // logged, not thrown.
                m1 adManager = ((AdView) item).o;
                try {
                    f.c.b.b.h.a.u adService = adManager.i;
                    if (adService != null) {
                        adService.c();
                    }
                } catch (RemoteException e) {
                    f.c.b.b.c.a.I3("#007 Could not call remote method.", e);
                }
            }
        }
        // Ads are paused before the superclass runs.
        super.T();
    }

    @Override
    public void b0() {
        // Forward the lifecycle event to every banner ad in the list
        for (Object item : adItems) {
            if (item instanceof AdView) {
                m1 adManager = ((AdView) item).o;
                try {
                    f.c.b.b.h.a.u adService = adManager.i;
                    if (adService != null) {
                        adService.d();
                    }
                } catch (RemoteException e) {
                    f.c.b.b.c.a.I3("#007 Could not call remote method.", e);
                }
            }
        }
        // Ads are torn down before the superclass runs.
        super.b0();
    }

    @Override
    public void f0() {
        // The superclass runs first, then the ads resume.
        super.f0();
        // Forward the lifecycle event to every banner ad in the list
        for (Object item : adItems) {
            if (item instanceof AdView) {
                m1 adManager = ((AdView) item).o;
                try {
                    f.c.b.b.h.a.u adService = adManager.i;
                    if (adService != null) {
                        adService.f();
                    }
                } catch (RemoteException e) {
                    f.c.b.b.c.a.I3("#007 Could not call remote method.", e);
                }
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
    public void j0(View view, Bundle savedInstanceState) {
        ContentLoadingProgressBar clpb = (ContentLoadingProgressBar) view.findViewById(R.id.contentLoadingProgressBar);
        RecyclerView rvDatas = (RecyclerView) view.findViewById(R.id.rvDatas);
        rvDatas.setHasFixedSize(true);
        Context context = m();
        rvDatas.setLayoutManager(new LinearLayoutManager(context));

        // Six ad unit ids, stored for use when the list items are built.
        String[] ids = new String[6];
        ids[0] = E(R.string.ad_unit_id_item_post1);
        ids[1] = E(R.string.ad_unit_id_item_post2);
        ids[2] = E(R.string.ad_unit_id_item_post3);
        ids[3] = E(R.string.ad_unit_id_item_post4);
        ids[4] = E(R.string.ad_unit_id_item_post5);
        ids[5] = E(R.string.ad_unit_id_item_post6);
        adUnitIds = ids;

        d.n.b.p activity = q0();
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
        d.q.p news = new d.q.p<>();
        g.c.y.a.E(g.c.y.a.a(b.a.a.n.b), null, 0, new NewsLoadJob(repo, news, null), 3, null);

        // The observer is tied to the view lifecycle so results stop arriving once the view is
        // destroyed.
        w0 viewLifecycleOwner = this.d0_2;
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // The observer fills the adapter and hides the progress bar.
        news.d(viewLifecycleOwner, new NewsAdsObserver(this, clpb));
    }

    @Override
    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d.n.b.p activity = i();
        if (activity != null) {
            f.c.b.c.a.n0(activity, R.string.pt_news);
        }
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

}
