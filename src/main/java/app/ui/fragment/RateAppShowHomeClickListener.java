/*
 * Rating button handler for RateAppFragment. It opens the rating link, stores an int through
 * Utils.saveIntTag, then dismisses the sheet. The key "couterShowHomeActivity" must stay exactly
 * as spelled, since readers of the value must use the same string.
 */
package app.ui.fragment;

import android.content.Context;
import android.view.View;

import app.util.Utils;

public final class RateAppShowHomeClickListener implements View.OnClickListener {
   public final RateAppFragment fragment;

   public RateAppShowHomeClickListener(RateAppFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      RateAppFragment fragment = this.fragment;
      int code = RateAppFragment.DEFAULT_CODE;
      i.m.b.e_2.e(fragment, "this$0");
      Context context = fragment.requireContext();
      i.m.b.e_2.d(context, "requireContext()");
      Utils.openUrl(context, "https://links.example/rate-app-ingreso-solidario");
      context = fragment.requireContext();
      i.m.b.e_2.d(context, "requireContext()");
      // A high counter keeps the rating prompt from showing again
      Utils.saveIntTag(context, "couterShowHomeActivity", 9999);
      fragment.dismiss();
   }
}
