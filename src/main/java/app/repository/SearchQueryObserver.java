package app.repository;

import androidx.lifecycle.LiveData;

import app.data.QuestionDao;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Turns each new search text into a question search and sends the latest matches into result
 * through one shared QuestionListObserver.
 */
public final class SearchQueryObserver implements Observer {
   public final ManagerRepository repository;
   public final MutableLiveData result;
   private final QuestionListObserver matchesObserver;
   private LiveData matches;

   public SearchQueryObserver(ManagerRepository manager, MutableLiveData result) {
      this.repository = manager;
      this.result = result;
      this.matchesObserver = new QuestionListObserver(result);
   }

   @Override
   public final void onChanged(Object value) {
      ManagerRepository repository = this.repository;
      String query = (String)value;
      QuestionDao questionDao = repository.questionDao;
      // With no DAO, the query is dropped and result keeps its last value.
      if (questionDao != null) {
         // Runs a LIKE search that matches the query anywhere in the text
         LiveData matches = questionDao.searchByQuestion('%' + query + '%');
         if (matches != null) {
            // Only the latest query stays observed, so an earlier one cannot overwrite its results
            if (this.matches != null) {
               this.matches.removeObserver(matchesObserver);
            }
            this.matches = matches;
            matches.observeForever(matchesObserver);
         }
      }

   }
}
