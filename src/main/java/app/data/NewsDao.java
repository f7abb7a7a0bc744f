package app.data;

import androidx.lifecycle.LiveData;

import app.model.blogger.News;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * Suspend-style accessors take a Continuation and return Object; getAllNews instead returns
 * LiveData that re-queries whenever the news table changes.
 */
public interface NewsDao {
  Object insert(News news, Continuation<? super Long> continuation);

  Object insertAll(ArrayList<News> newsList, Continuation<? super List<Long>> continuation);

  Object deleteAll(Continuation<? super Unit> continuation);

  Object findByNewsId(long newsId, Continuation<? super News> continuation);

  LiveData<List<News>> getAllNews();
}
