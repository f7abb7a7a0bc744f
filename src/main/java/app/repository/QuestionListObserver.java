/*
 * Forwards question lists into a target LiveData. Each delivery is copied element by element into
 * a fresh ArrayList of Question and posted, which is how SearchQueryObserver passes search matches
 * to its result.
 */
package app.repository;

import app.model.blogger.Question;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuestionListObserver implements Observer {
   public final MutableLiveData datas;

   public QuestionListObserver(MutableLiveData datas) {
      this.datas = datas;
   }

   @Override
   public final void onChanged(Object value) {
      List list = (List)value;
      ArrayList copy = new ArrayList();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Question question = (Question)iterator.next();
         copy.add(question);
      }

      datas.postValue(copy);
   }
}
