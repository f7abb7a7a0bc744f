/*
 * Inserts the article unless a stored news row already has the same newsId.
 */
package app.repository

import app.model.blogger.News

class SaveNewsJob(private val repository: ManagerRepository, private val article: News) {

    suspend fun run() {
        if (repository.newsDao?.findByNewsId(article.newsId) == null) {
            repository.newsDao?.insert(article)
        }
    }

}
