/*
 * Handles the more-apps option. It logs the choice through Utils.logOption, then passes a fixed
 * link to Utils.openUrl with the host activity as context.
 */
package app.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drabenor.apps.ingresosolidario.R;

import app.util.Utils;

public final class MoreAppsClickListener implements View.OnClickListener {
   public final MoreFragment fragment;

   public MoreAppsClickListener(MoreFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MoreFragment fragment = this.fragment;
      int position = MoreFragment.INITIAL_POSITION;
      i.m.b.e_2.e(fragment, "this$0");
      // Both require calls throw IllegalStateException if the fragment has been detached by the
      // time the tap arrives.
      Context context = fragment.requireContext();
      i.m.b.e_2.d(context, "requireContext()");
      Utils.logOption(context, R.string.bt_more_apps);
      FragmentActivity activity = fragment.requireActivity();
      i.m.b.e_2.d(activity, "requireActivity()");
      Utils.openUrl(activity, "https://links.example/more-apps");
   }
}
