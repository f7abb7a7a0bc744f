/*
 * Loads the stored news into the given LiveData. When the saved version tag is out of date, it
 * first runs the repository's news download on the IO dispatcher.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.security.ApiConstants
import app.util.getStringTag
import com.drabenor.apps.ingresosolidario.IngresoSolidarioApp
import com.drabenor.apps.ingresosolidario.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsLoadJob(private val repository: ManagerRepository, private val observer: MutableLiveData<List<Any>>) {

    suspend fun run() {
        val versionLocal = getStringTag(IngresoSolidarioApp.app, "versionDatabaseNews", IngresoSolidarioApp.app.getString(R.string.version_database))

        // Refresh the local news only when the stored version is outdated.
        if (versionLocal != ApiConstants.apiVersion) {
            withContext(Dispatchers.IO) {
                repository.callNewsBloggerAPI()
            }
        }
        // LiveData.observeForever requires the main thread, so run must be called there. If the
        // DAO is null, nothing is ever posted.
        repository.newsDao?.getAllNews()?.observeForever(NewsListObserver(observer))
    }
}
