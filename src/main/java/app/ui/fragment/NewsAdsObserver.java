/*
 * Builds the news feed with banner ads. A non-empty item list becomes the fragment's adItems,
 * AdView banners are spliced in at regular positions, and the adapter is switched to that list and
 * refreshed before the loading spinner is hidden. An empty list changes nothing, so the spinner
 * keeps showing.
 */
package app.ui.fragment;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.news.ui.NewsAdapter;
import app.util.Utils;

import java.util.List;

public final class NewsAdsObserver implements Observer {
   public final NewsFragment fragment;
   public final ContentLoadingProgressBar progressBar;

   public NewsAdsObserver(NewsFragment fragment, ContentLoadingProgressBar progressBar) {
      this.fragment = fragment;
      this.progressBar = progressBar;
   }

   @Override
   public final void onChanged(Object value) {
      NewsFragment fragment = this.fragment;
      ContentLoadingProgressBar progressBar = this.progressBar;
      List items = (List)value;
      int position = NewsFragment.INITIAL_POSITION;
      i.m.b.e_2.e(fragment, "this$0");
      i.m.b.e_2.e(progressBar, "$contentLoadingProgressBar");
      i.m.b.e_2.d(items, "it");
      if (!items.isEmpty()) {
         // adItems now refers to the delivered list itself, so the banners below are added into
         // that same list.
         fragment.adItems = items;

         // Places a banner with a randomly chosen unit id at every fifth position
         for(int index = 0; index <= fragment.adItems.size(); index += 5) {
            if (index <= fragment.adItems.size()) {
               AdView adView = new AdView(fragment.requireContext());
               adView.setAdSize(AdSize.BANNER);
               String[] idBanners = fragment.adUnitIds;
               if (idBanners == null) {
                  i.m.b.e_2.j("idBanners");
                  throw null;
               }

               // Each banner gets a unit id picked through Utils.randomBetween over indexes 0 to
               // length - 1 of adUnitIds.
               adView.setAdUnitId(idBanners[Utils.randomBetween(0, idBanners.length - 1)]);
               fragment.adItems.add(index, adView);
            }
         }

         // loadBannerAd is called with 0 only after every banner is in the list.
         fragment.loadBannerAd(0);
         NewsAdapter adapter = fragment.newsAdapter;
         if (adapter == null) {
            i.m.b.e_2.j("newsAdapter");
            throw null;
         }

         List<Object> adItems = fragment.adItems;
         i.m.b.e_2.e(adItems, "recyclerViewItems");
         adapter.items = adItems;
         adapter.notifyDataSetChanged();
         i.m.b.e_2.e(progressBar, "<this>");
         progressBar.setVisibility(View.GONE);
         progressBar.hide();
      }

   }
}
