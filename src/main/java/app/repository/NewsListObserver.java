package app.repository;

import d.q.p;
import d.q.q;

import app.model.blogger.News;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NewsListObserver implements q {
   public final p datas;

   public NewsListObserver(p datas) {
      this.datas = datas;
   }

   @Override
   public final void a(Object value) {
      p datas = this.datas;
      List list = (List)value;
      i.m.b.e_2.e(datas, "$datas");
      ArrayList copy = new ArrayList();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         News news = (News)iterator.next();
         copy.add(news);
      }

      datas.j(copy);
   }
}
