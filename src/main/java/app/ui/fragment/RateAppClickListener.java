package app.ui.fragment;

import android.content.Context;
import android.view.View;

import com.drabenor.apps.ingresosolidario.R;

public final class RateAppClickListener implements View.OnClickListener {
   public final MoreFragment fragment;

   public RateAppClickListener(MoreFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MoreFragment fragment = this.fragment;
      int position = MoreFragment.INITIAL_POSITION;
      i.m.b.e_2.e(fragment, "this$0");
      Context context = fragment.r0();
      i.m.b.e_2.d(context, "requireContext()");
      f.c.b.c.a.m0(context, R.string.bt_rate_app);
      d.n.b.p activity = fragment.q0();
      i.m.b.e_2.d(activity, "requireActivity()");
      f.c.b.c.a.p0(activity, "https://links.example/rate-app-ingreso-solidario");
   }
}
