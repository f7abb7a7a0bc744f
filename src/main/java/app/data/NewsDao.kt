/*
 * Declares the news table's operations: suspending inserts, lookup by newsId and clear, plus a
 * LiveData stream of every row.
 */
package app.data

import androidx.lifecycle.LiveData
import app.model.blogger.News

interface NewsDao {
  suspend fun insert(news: News): Long

  suspend fun insertAll(newsList: ArrayList<News>): List<Long>

  suspend fun deleteAll()

  suspend fun findByNewsId(newsId: Long): News?

  fun getAllNews(): LiveData<List<News>>
}
