/*
 * Gives the question list accordion behaviour: a tap shows the tapped row's answer and asks the
 * adapter to rebind the row recorded in lastIndex. How that earlier row looks again is decided by
 * the adapter's binding.
 */
package app.news.ui;

import android.view.View;

import app.model.blogger.Question;

public final class QuestionClickListener implements View.OnClickListener {
   public final QuestionAdapter adapter;
   public final QuestionAdapter.QuestionViewHolder holder;
   public final Question question;

   public QuestionClickListener(QuestionAdapter adapter, QuestionAdapter.QuestionViewHolder holder, Question question) {
      this.adapter = adapter;
      this.holder = holder;
      this.question = question;
   }

   @Override
   public final void onClick(View view) {
      QuestionAdapter adapter = this.adapter;
      QuestionAdapter.QuestionViewHolder holder = this.holder;
      Question question = this.question;
      i.m.b.e_2.e(adapter, "this$0");
      i.m.b.e_2.e(holder, "$preguntasViewHolder");
      i.m.b.e_2.e(question, "$pregunta");
      // Refresh the previously expanded item so only one answer stays open
      if (adapter.lastIndex != holder.getAdapterPosition()) {
         int previous = adapter.lastIndex;
         adapter.notifyItemRangeChanged(previous, 1, null);
      }

      // The position is read at click time, not bind time, so it reflects where the row is now
      // after rows have moved.
      adapter.lastIndex = holder.getAdapterPosition();
      holder.answerText.setVisibility(View.VISIBLE);
      holder.answerText.setText(question.answer);
   }
}
