/*
 * Opens the question search screen from the questions tab. The fragment itself starts the
 * activity, uses its context as the intent source and passes no extras.
 */
package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.drabenor.apps.ingresosolidario.view.ui.BuscadorPreguntarActivity;

public final class BuscadorClickListener implements View.OnClickListener {
   public final QuestionsFragment fragment;

   public BuscadorClickListener(QuestionsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      QuestionsFragment fragment = this.fragment;
      int position = QuestionsFragment.INITIAL_POSITION;
      i.m.b.e_2.e(fragment, "this$0");
      Intent intent = new Intent(fragment.requireContext(), BuscadorPreguntarActivity.class);
      fragment.startActivity(intent);
   }
}
