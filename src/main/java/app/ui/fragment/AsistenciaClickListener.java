/*
 * Handles the assistance option of the More screen. It records the chosen option through
 * Utils.logOption, then opens the assistance activity from the fragment's host activity.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drabenor.apps.ingresosolidario.R;

import app.util.Utils;
import com.drabenor.apps.ingresosolidario.view.ui.AsistenciaActivity;

public final class AsistenciaClickListener implements View.OnClickListener {
   public final MoreFragment fragment;

   public AsistenciaClickListener(MoreFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MoreFragment fragment = this.fragment;
      int position = MoreFragment.INITIAL_POSITION;
      i.m.b.e_2.e(fragment, "this$0");
      // requireContext and requireActivity throw IllegalStateException if the fragment is not
      // attached when the tap arrives.
      Context context = fragment.requireContext();
      i.m.b.e_2.d(context, "requireContext()");
      Utils.logOption(context, R.string.bt_sistencia);
      fragment.requireActivity().startActivity(new Intent(fragment.requireActivity(), AsistenciaActivity.class));
   }
}
