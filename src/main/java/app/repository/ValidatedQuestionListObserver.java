/*
 * Does the same copy-and-post step as the other list observers, for Question lists. The copy is a
 * new mutable ArrayList, so a receiver may add to it without touching the source list, and any
 * element that is not a Question fails the cast.
 */
package app.repository;

import app.model.blogger.Question;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ValidatedQuestionListObserver implements Observer {
   public final MutableLiveData datas;

   public ValidatedQuestionListObserver(MutableLiveData datas) {
      this.datas = datas;
   }

   @Override
   public final void onChanged(Object value) {
      List list = (List)value;
      i.m.b.e_2.e(datas, "$datas");
      ArrayList copy = new ArrayList();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Question question = (Question)iterator.next();
         copy.add(question);
      }

      datas.postValue(copy);
   }
}
