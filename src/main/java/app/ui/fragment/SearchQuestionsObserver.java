/*
 * Feeds the questions tab. Each non-empty list gets a blank header entry and replaces the
 * adapter's items with a full refresh; an empty list is ignored, so the previous items stay on
 * screen.
 */
package app.ui.fragment;

import androidx.lifecycle.Observer;

import app.model.blogger.Question;

import app.news.ui.QuestionAdapter;

import java.util.List;

public final class SearchQuestionsObserver implements Observer {
   public final QuestionsFragment fragment;

   public SearchQuestionsObserver(QuestionsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      QuestionsFragment fragment = this.fragment;
      List items = (List)value;
      int position = QuestionsFragment.INITIAL_POSITION;
      i.m.b.e_2.e(fragment, "this$0");
      i.m.b.e_2.d(items, "it");
      if (!items.isEmpty()) {
         // An empty first entry serves as the list header
         items.add(0, new Question((Integer)null, 0L, "", "", "", ""));
         QuestionAdapter adapter = fragment.preguntasAdapter;
         if (adapter == null) {
            i.m.b.e_2.j("preguntasAdapter");
            throw null;
         } else {
            i.m.b.e_2.e(items, "recyclerViewItems");
            adapter.items = items;
            adapter.notifyDataSetChanged();
         }
      }

   }
}
