/*
 * Runnable that closes the given news detail activity when run, so the close can be posted or
 * deferred like any other runnable.
 */
package app.ui.fragment;

import android.app.Activity;

import com.drabenor.apps.ingresosolidario.view.ui.NewsDetailActivity;

public final class NewsDetailFinisher implements Runnable {
   public final NewsDetailActivity activity;

   public NewsDetailFinisher(NewsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Activity activity = this.activity;
      int requestCode = NewsDetailActivity.REQUEST_CODE;
      i.m.b.e_2.e(activity, "this$0");
      activity.finish();
   }
}
