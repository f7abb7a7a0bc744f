package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

public final class RateAppFragment extends f.c.b.c.i.e_2 {
   public static final int DEFAULT_CODE = 0;
   public LottieAnimationView animationView;

   @Override
   public void U() {
      LottieAnimationView animation = this.animationView;
      if (animation != null && animation.f()) {
         animation.c();
      }

      super.U();
   }

   @Override
   public void f0() {
      LottieAnimationView animation = this.animationView;
      if (animation != null && !animation.f()) {
         animation.i();
      }

      this.R = true;
   }

   @Override
   public void i0() {
      LottieAnimationView animation = this.animationView;
      if (animation != null && animation.f()) {
         animation.g();
      }

      super.i0();
   }

   @Override
   public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      i.m.b.e_2.e(inflater, "inflater");
      return inflater.inflate(com.drabenor.apps.ingresosolidario.R.layout.fragment_show_rate_app, container, false);
   }

   @Override
   public void j0(View view, Bundle savedInstanceState) {
      i.m.b.e_2.e(view, "view");
      this.animationView = (LottieAnimationView)view.findViewById(com.drabenor.apps.ingresosolidario.R.id.animationView);
      view.findViewById(com.drabenor.apps.ingresosolidario.R.id.btnNext).setOnClickListener(new RateAppShowHomeClickListener(this));
   }
}
