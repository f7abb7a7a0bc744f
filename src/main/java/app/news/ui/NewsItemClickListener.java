/*
 * Opens the detail screen for one tapped news row. It picks one of two detail activities from the
 * item's cover image and passes the whole News object as JSON in the "news" extra, so the
 * receiving activity must parse that extra back into a matching model.
 */
package app.news.ui;

import android.content.Intent;
import android.view.View;

import app.model.blogger.News;

import com.drabenor.apps.ingresosolidario.view.ui.NewsDetailActivity;
import com.drabenor.apps.ingresosolidario.view.ui.PageNewsDetailActivity;

import com.google.gson.Gson;

public final class NewsItemClickListener implements View.OnClickListener {
   public final NewsAdapter adapter;
   public final News news;

   @Override
   public final void onClick(View view) {
      NewsAdapter adapter = this.adapter;
      News news = this.news;
      i.m.b.e_2.e(adapter, "this$0");
      i.m.b.e_2.e(news, "$news");
      // The page-style screen is the default, and the plain screen replaces it only for the "none"
      // value checked below.
      Intent intent = new Intent(adapter.activity, PageNewsDetailActivity.class);
      // News without a page link opens in the plain detail screen
      if (i.m.b.e_2.a(news.coverImage, "none")) {
         intent = new Intent(adapter.activity, NewsDetailActivity.class);
      }

      // Gson writes the object's fields as JSON, and the key "news" must match the one the detail
      // screens read.
      intent.putExtra("news", new Gson().toJson(news));
      adapter.activity.startActivity(intent);
   }

   public NewsItemClickListener(NewsAdapter adapter, News news) {
      this.adapter = adapter;
      this.news = news;
   }
}
