package app.repository;

import androidx.lifecycle.LiveData;

import b.a.x;

import d.q.p;

import java.util.List;

@i.k.i.a.e_2(
   c = "com.drabenor.apps.ingresosolidario.repository.ManagerRepository$getPreguntas$2",
   f = "ManagerRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetPreguntasCoroutine extends i.k.i.a.h_2 implements i.m.a.c_2 {
   public final p<String> query;
   public final ManagerRepository repository;
   public final p<List<Object>> datas;

   public GetPreguntasCoroutine(p<String> query, ManagerRepository repository, p<List<Object>> datas, i.k.d_2<? super GetPreguntasCoroutine> continuation) {
      super(2, (i.k.d_2)continuation);
      this.query = query;
      this.repository = repository;
      this.datas = datas;
   }

   @Override
   public final i.k.d_2<i.i_2> a(Object value, i.k.d_2<?> continuation) {
      return (i.k.d_2<i.i_2>)(i.k.d_2)(new GetPreguntasCoroutine(this.query, this.repository, this.datas, (i.k.d_2)continuation));
   }

   @Override
   public Object d(Object scope, Object completion) {
      x coroutineScope = (x)scope;
      i.k.d_2 continuation = (i.k.d_2)completion;
      LiveData query = this.query;
      ManagerRepository repository = this.repository;
      p<List<Object>> datas = this.datas;
      if (continuation != null) {
         continuation.getContext();
      }

      i.i_2 unit = i.i_2.a;
      g.c.y.a.e0(unit);
      query.e(new NewsSearchObserver(repository, datas));
      return unit;
   }

   @Override
   public final Object f(Object result) {
      g.c.y.a.e0(result);
      LiveData query = this.query;
      ManagerRepository repository = this.repository;
      p<List<Object>> datas = this.datas;
      query.e(new NewsSearchObserver(repository, datas));
      return i.i_2.a;
   }
}
