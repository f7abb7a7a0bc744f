package app.data;

import androidx.lifecycle.LiveData;

import app.model.blogger.Question;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * insertAll is blocking, and the other methods return LiveData or suspend. The pattern passed to
 * search is used as is.
 */
public interface QuestionDao {
  void insertAll(ArrayList<Question> questions);

  LiveData<List<Question>> getAllQuestions();

  LiveData<List<Question>> searchByQuestion(String pattern);

  Object deleteAll(Continuation<? super Unit> continuation);
}
