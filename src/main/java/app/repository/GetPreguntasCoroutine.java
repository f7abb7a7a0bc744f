/*
 * Suspend-lambda body that wires up a question search. It registers a SearchQueryObserver on the
 * query LiveData, so every new query string starts a database search whose matches are posted into
 * datas. create makes a fresh instance over the same three captured objects, and both invoke and
 * invokeSuspend do the same registration directly. The observer is added with observeForever, so
 * it stays attached with no lifecycle owner, and nothing here removes it.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.drabenor.apps.ingresosolidario.repository.ManagerRepository$getPreguntas$2",
   f = "ManagerRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetPreguntasCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableLiveData<String> query;
   public final ManagerRepository repository;
   public final MutableLiveData<List<Object>> datas;

   public GetPreguntasCoroutine(MutableLiveData<String> query, ManagerRepository repository, MutableLiveData<List<Object>> datas, Continuation<? super GetPreguntasCoroutine> continuation) {
      super(2, (Continuation)continuation);
      this.query = query;
      this.repository = repository;
      this.datas = datas;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      return (Continuation<Unit>)(Continuation)(new GetPreguntasCoroutine(this.query, this.repository, this.datas, (Continuation)continuation));
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      Continuation continuation = (Continuation)completion;
      LiveData query = this.query;
      ManagerRepository repository = this.repository;
      if (continuation != null) {
         continuation.getContext();
      }

      Unit unit = Unit.INSTANCE;
      // observeForever must run on the main thread and delivers the current query at once if one
      // is set. Each run of this body adds another observer, so two runs would start two searches
      // per query.
      query.observeForever(new SearchQueryObserver(repository, datas));
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown here before any observer is registered.
      ResultKt.throwOnFailure(result);
      LiveData query = this.query;
      ManagerRepository repository = this.repository;
      query.observeForever(new SearchQueryObserver(repository, datas));
      return Unit.INSTANCE;
   }
}
