package app.repository;

@i.k.i.a.e_2(
   c = "com.drabenor.apps.ingresosolidario.repository.ManagerRepository",
   f = "ManagerRepository.kt",
   l = {255},
   m = "insertNews"
)
public final class InsertNewsContinuation extends i.k.i.a.c_2 {
   public int label;
   public Object result;
   public final ManagerRepository repository;

   public InsertNewsContinuation(ManagerRepository repository, i.k.d_2<? super InsertNewsContinuation> continuation) {
      super((i.k.d_2)continuation);
      this.repository = repository;
   }

   @Override
   public final Object f(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ManagerRepository.insertNews(this.repository, null, this);
   }
}
