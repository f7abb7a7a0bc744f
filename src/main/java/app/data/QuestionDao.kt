/*
 * Declares the questions' operations; insertAll and the two LiveData queries are not suspend
 * functions, unlike deleteAll.
 */
package app.data

import androidx.lifecycle.LiveData
import app.model.blogger.Question

interface QuestionDao {
  fun insertAll(questions: ArrayList<Question>)

  fun getAllQuestions(): LiveData<List<Question>>

  fun searchByQuestion(pattern: String?): LiveData<List<Question>>

  suspend fun deleteAll()
}
