package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drabenor.apps.ingresosolidario.R;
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
      Context context = fragment.r0();
      i.m.b.e_2.d(context, "requireContext()");
      f.c.b.c.a.m0(context, R.string.bt_settings);
      fragment.q0().startActivity(new Intent(fragment.q0(), SettingsActivity.class));
   }
}
