package app.repository;

import app.model.blogger.Question;

import d.q.p;
import d.q.q;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuestionListObserver implements q {
   public final p datas;

   public QuestionListObserver(p datas) {
      this.datas = datas;
   }

   @Override
   public final void a(Object value) {
      p datas = this.datas;
      List list = (List)value;
      ArrayList copy = new ArrayList();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Question question = (Question)iterator.next();
         copy.add(question);
      }

      datas.j(copy);
   }
}
