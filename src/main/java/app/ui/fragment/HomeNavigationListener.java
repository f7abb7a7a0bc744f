package app.ui.fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drabenor.apps.ingresosolidario.view.ui.HomeActivity;

public final class HomeNavigationListener implements BottomNavigationView.b_2 {
   public final HomeActivity activity;

   public HomeNavigationListener(HomeActivity activity) {
      this.activity = activity;
   }
}
