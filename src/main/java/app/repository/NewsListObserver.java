/*
 * Copies each delivered list into a new ArrayList of News and posts it to datas. postValue may be
 * called from any thread, and if several posts land before the main thread dispatches, only the
 * last one is delivered.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.model.blogger.News;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NewsListObserver implements Observer {
   public final MutableLiveData datas;

   public NewsListObserver(MutableLiveData datas) {
      this.datas = datas;
   }

   @Override
   public final void onChanged(Object value) {
      List list = (List)value;
      i.m.b.e_2.e(datas, "$datas");
      ArrayList copy = new ArrayList();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         News news = (News)iterator.next();
         copy.add(news);
      }

      datas.postValue(copy);
   }
}
