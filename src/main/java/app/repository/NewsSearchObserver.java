package app.repository;

import androidx.lifecycle.LiveData;

import app.data.QuestionDao;

import d.q.p;
import d.q.q;

public final class NewsSearchObserver implements q {
   public final ManagerRepository repository;
   public final p result;

   public NewsSearchObserver(ManagerRepository manager, p result) {
      this.repository = manager;
      this.result = result;
   }

   @Override
   public final void a(Object value) {
      ManagerRepository repository = this.repository;
      p result = this.result;
      String query = (String)value;
      QuestionDao questionDao = repository.questionDao;
      if (questionDao != null) {
         // Runs a LIKE search that matches the query anywhere in the text
         LiveData matches = questionDao.searchByQuestion('%' + query + '%');
         if (matches != null) {
            matches.e(new QuestionListObserver(result));
         }
      }

   }
}
