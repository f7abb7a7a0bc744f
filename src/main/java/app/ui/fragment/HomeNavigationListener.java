/*
 * Bottom-navigation handler for the home activity. Each selection builds a new fragment for the
 * chosen tab and replaces whatever is in the frame container, so tab state is not kept between
 * switches.
 */
package app.ui.fragment;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drabenor.apps.ingresosolidario.R;
import com.drabenor.apps.ingresosolidario.view.ui.HomeActivity;

public final class HomeNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
   public final HomeActivity activity;

   public HomeNavigationListener(HomeActivity activity) {
      this.activity = activity;
   }

   /**
    * Swaps the selected tab's fragment into the home frame.
    */
   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      Fragment fragment;
      if (item.getItemId() == R.id.nav_questions) {
         fragment = new QuestionsFragment();
      } else if (item.getItemId() == R.id.nav_more) {
         fragment = new MoreFragment();
      } else {
         fragment = new NewsFragment();
      }
      activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
      // Returning true lets the navigation view mark the item as selected. The commit is applied
      // asynchronously, not before this method returns.
      return true;
   }
}
