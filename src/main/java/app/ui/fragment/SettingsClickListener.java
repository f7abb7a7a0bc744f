/*
 * Handles the settings option of the More screen. It logs the choice through Utils.logOption, then
 * starts SettingsActivity from the fragment's host activity, which serves as both intent source
 * and starter.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drabenor.apps.ingresosolidario.R;

import app.util.Utils;
import com.drabenor.apps.ingresosolidario.view.ui.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
   public final MoreFragment fragment;

   public SettingsClickListener(MoreFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MoreFragment fragment = this.fragment;
      int position = MoreFragment.INITIAL_POSITION;
      i.m.b.e_2.e(fragment, "this$0");
      // requireContext and requireActivity throw IllegalStateException if the fragment has been
      // detached before the tap is handled.
      Context context = fragment.requireContext();
      i.m.b.e_2.d(context, "requireContext()");
      Utils.logOption(context, R.string.bt_settings);
      fragment.requireActivity().startActivity(new Intent(fragment.requireActivity(), SettingsActivity.class));
   }
}
