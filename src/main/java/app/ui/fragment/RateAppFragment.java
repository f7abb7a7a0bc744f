/*
 * Rating prompt shown as a bottom sheet with a Lottie animation whose playback follows the
 * fragment lifecycle. The animation is paused in onStop, resumed in onResume and cancelled when
 * the view is destroyed. Its button opens the rating link and dismisses the sheet through
 * RateAppShowHomeClickListener.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class RateAppFragment extends BottomSheetDialogFragment {
   public static final int DEFAULT_CODE = 0;
   /**
    * Set in onViewCreated and null before that, which is why each lifecycle hook checks it.
    */
   public LottieAnimationView animationView;

   @Override
   public void onDestroyView() {
      LottieAnimationView animation = this.animationView;
      // The animation is cancelled before super.onDestroyView, so it stops while its view still
      // exists.
      if (animation != null && animation.isAnimating()) {
         animation.cancelAnimation();
      }

      super.onDestroyView();
   }

   @Override
   public void onResume() {
      LottieAnimationView animation = this.animationView;
      if (animation != null && !animation.isAnimating()) {
         animation.resumeAnimation();
      }

      super.onResume();
   }

   @Override
   public void onStop() {
      LottieAnimationView animation = this.animationView;
      if (animation != null && animation.isAnimating()) {
         animation.pauseAnimation();
      }

      super.onStop();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      i.m.b.e_2.e(inflater, "inflater");
      return inflater.inflate(com.drabenor.apps.ingresosolidario.R.layout.fragment_show_rate_app, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      i.m.b.e_2.e(view, "view");
      // The cast fails with ClassCastException if the layout's animationView is not a
      // LottieAnimationView.
      this.animationView = (LottieAnimationView)view.findViewById(com.drabenor.apps.ingresosolidario.R.id.animationView);
      view.findViewById(com.drabenor.apps.ingresosolidario.R.id.btnNext).setOnClickListener(new RateAppShowHomeClickListener(this));
   }
}
