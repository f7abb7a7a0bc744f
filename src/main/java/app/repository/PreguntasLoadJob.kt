/*
 * Loads the stored questions into the given LiveData. When the saved question version tag differs
 * from the legacy API version, it first runs PreguntasBloggerFetchJob on the IO dispatcher.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.security.ApiConstants
import app.util.getStringTag
import com.drabenor.apps.ingresosolidario.IngresoSolidarioApp
import com.drabenor.apps.ingresosolidario.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreguntasLoadJob(private val repository: ManagerRepository, private val observer: MutableLiveData<List<Any>>) {

    suspend fun run() {
        val versionLocal = getStringTag(IngresoSolidarioApp.app, "versionDatabasePreguntas", IngresoSolidarioApp.app.getString(R.string.version_database))

        // Refresh the local questions only when the stored version is outdated.
        if (versionLocal != ApiConstants.legacyApiVersion) {
            withContext(Dispatchers.IO) {
                // The Boolean result is dropped. A failed fetch saves no version tag, so the next
                // run retries, while the rows already stored still load.
                PreguntasBloggerFetchJob(repository).run()
            }
        }
        repository.questionDao?.getAllQuestions()?.observeForever(ValidatedQuestionListObserver(observer))
    }
}
