/*
 * Holds the suspended state of ManagerRepository.insertNews between suspensions, keeping label and
 * result here. Resuming re-enters insertNews with a null news argument and this object, so
 * anything that method needs after resuming must come from this object's fields.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.drabenor.apps.ingresosolidario.repository.ManagerRepository",
   f = "ManagerRepository.kt",
   l = {255},
   m = "insertNews"
)
public final class InsertNewsContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ManagerRepository repository;

   public InsertNewsContinuation(ManagerRepository repository, Continuation<? super InsertNewsContinuation> continuation) {
      super((Continuation)continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ManagerRepository.insertNews(this.repository, null, this);
   }
}
