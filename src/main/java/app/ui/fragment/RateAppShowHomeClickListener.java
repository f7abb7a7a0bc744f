package app.ui.fragment;

import android.content.Context;
import android.view.View;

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
      Context context = fragment.r0();
      i.m.b.e_2.d(context, "requireContext()");
      f.c.b.c.a.p0(context, "https://links.example/rate-app-ingreso-solidario");
      context = fragment.r0();
      i.m.b.e_2.d(context, "requireContext()");
      // A high counter keeps the rating prompt from showing again
      f.c.b.c.a.E0(context, "couterShowHomeActivity", Integer.valueOf(9999));
      fragment.J0();
   }
}
