/*
 * Opens the in-app web view on a fixed page whenever the bound view is tapped. The adapter's
 * activity both builds the intent and starts it, and the target URL travels in the "urlFuente"
 * extra.
 */
package app.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drabenor.apps.ingresosolidario.view.ui.OpenWebViewActivity;

public final class OpenWebViewClickListener implements View.OnClickListener {
   public final QuestionAdapter adapter;

   public OpenWebViewClickListener(QuestionAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      QuestionAdapter adapter = this.adapter;
      i.m.b.e_2.e(adapter, "this$0");
      Activity activity = adapter.activity;
      Intent intent = new Intent(adapter.activity, OpenWebViewActivity.class);
      intent.putExtra("urlFuente", "https://ingresosolidario.prosperidadsocial.gov.co/#popup33");
      activity.startActivity(intent);
   }
}
