/*
 * Runnable wrapper around finish for the page-style news detail activity, letting code post or
 * delay the close of that screen. It holds a reference to the activity until it runs.
 */
package app.ui.fragment;

import android.app.Activity;

import com.drabenor.apps.ingresosolidario.view.ui.PageNewsDetailActivity;

public final class PageNewsDetailFinisher implements Runnable {
   public final PageNewsDetailActivity activity;

   public PageNewsDetailFinisher(PageNewsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Activity activity = this.activity;
      int requestCode = PageNewsDetailActivity.REQUEST_CODE;
      i.m.b.e_2.e(activity, "this$0");
      activity.finish();
   }
}
