package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
      Intent intent = new Intent(fragment.r0(), BuscadorPreguntarActivity.class);
      d.n.b.z host = fragment.H;
      if (host != null) {
         Context context = host.p;
         Object lock = d.i.c.a.a_4;
         d.i.c.a.a_2.b(context, intent, (Bundle)null);
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Fragment ");
         message.append(fragment);
         message.append(" not attached to Activity");
         throw new IllegalStateException(message.toString());
      }
   }
}
