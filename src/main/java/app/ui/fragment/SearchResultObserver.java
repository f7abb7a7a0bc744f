/*
 * Shows search matches in the search screen. Every delivered list, even an empty one, replaces the
 * adapter's items, and the adapter also receives the query text as searchText before a full
 * refresh.
 */
package app.ui.fragment;

import androidx.lifecycle.Observer;

import com.drabenor.apps.ingresosolidario.view.ui.BuscadorPreguntarActivity;

import app.news.ui.QuestionAdapter;

import java.util.List;

public final class SearchResultObserver implements Observer {
   public final BuscadorPreguntarActivity activity;

   public SearchResultObserver(BuscadorPreguntarActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      BuscadorPreguntarActivity activity = this.activity;
      List items = (List)value;
      int requestCode = BuscadorPreguntarActivity.REQUEST_CODE;
      i.m.b.e_2.e(activity, "this$0");
      QuestionAdapter adapter = activity.preguntasAdapter;
      if (adapter == null) {
         i.m.b.e_2.j("preguntasAdapter");
         throw null;
      } else {
         // An unset LiveData value counts as no query
         Object current = activity.query.getValue();
         String query = (String)current;
         if (query == null) {
            query = "";
         }

         i.m.b.e_2.d(items, "it");
         i.m.b.e_2.e(query, "query");
         i.m.b.e_2.e(items, "recyclerViewItems");
         adapter.searchText = query;
         adapter.items = items;
         adapter.notifyDataSetChanged();
      }
   }
}
