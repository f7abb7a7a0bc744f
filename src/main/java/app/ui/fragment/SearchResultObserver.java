package app.ui.fragment;

import androidx.lifecycle.LiveData;

import com.drabenor.apps.ingresosolidario.view.ui.BuscadorPreguntarActivity;

import app.news.ui.QuestionAdapter;

import java.util.List;

public final class SearchResultObserver implements d.q.q {
   public final BuscadorPreguntarActivity activity;

   public SearchResultObserver(BuscadorPreguntarActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(Object value) {
      BuscadorPreguntarActivity activity = this.activity;
      List items = (List)value;
      int requestCode = BuscadorPreguntarActivity.REQUEST_CODE;
      i.m.b.e_2.e(activity, "this$0");
      QuestionAdapter adapter = activity.preguntasAdapter;
      if (adapter == null) {
         i.m.b.e_2.j("preguntasAdapter");
         throw null;
      } else {
         Object current = activity.searchQuery.f_4;
         // An unset LiveData value counts as no query
         if (current == LiveData.a_4) {
            current = null;
         }

         String query = (String)current;
         if (query == null) {
            query = "";
         }

         i.m.b.e_2.d(items, "it");
         i.m.b.e_2.e(query, "query");
         i.m.b.e_2.e(items, "recyclerViewItems");
         adapter.searchText = query;
         adapter.items = items;
         adapter.a_4.b();
      }
   }
}
