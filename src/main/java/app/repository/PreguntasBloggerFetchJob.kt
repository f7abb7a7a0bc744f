package app.repository

import app.security.ApiConstants
import app.util.saveStringTag
import com.drabenor.apps.ingresosolidario.IngresoSolidarioApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.URL
import org.xmlpull.v1.XmlPullParserException

class PreguntasBloggerFetchJob(private val repository: ManagerRepository) {

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun run(): Boolean {
        try {
            val url = URL(ApiConstants.questionsFeedUrl)
            val connection = url.openConnection()
            val ins = connection.getInputStream()
            val questions = repository.parseQuestions(ins)
            // The local questions are cleared only after parsing, so no failed fetch leaves
            // the table empty until the next successful run.
            repository.questionDao?.deleteAll()
            repository.saveQuestions(questions)
            // The stored version is written only after the save succeeds, so any failure makes the
            // next load fetch again.
            saveStringTag(IngresoSolidarioApp.app, "versionDatabasePreguntas", ApiConstants.legacyApiVersion)
        } catch (e: IOException) {
            // I/O, XML and JSON parse errors are caught and turned into false; other exceptions
            // reach the caller.
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        } catch (e: XmlPullParserException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        } catch (e: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }
        return true
    }

}
