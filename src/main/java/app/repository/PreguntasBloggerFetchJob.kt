package app.repository

import app.security.ApiConstants
import com.drabenor.apps.ingresosolidario.IngresoSolidarioApp
import java.io.IOException
import java.net.URL
import org.xmlpull.v1.XmlPullParserException

class PreguntasBloggerFetchJob(private val repository: ManagerRepository) {

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun run(): Boolean {
        try {
            // The local questions are cleared before the download starts, so a failed fetch leaves
            // the table empty until the next successful run.
            repository.questionDao?.deleteAll()
            val url = URL("https://feeds.example/feeds/posts/default/-/ingreso-solidario-app/preguntas-frecuentes/?alt=rss")
            val connection = url.openConnection()
            val ins = connection.getInputStream()
            val questions = repository.parseRss(ins)
            repository.saveQuestions(questions)
            // The stored version is written only after the save succeeds, so any failure makes the
            // next load fetch again.
            f.c.b.c.a.F0(IngresoSolidarioApp.app, "versionDatabasePreguntas", ApiConstants.LEGACY_API_VERSION)
        } catch (e: IOException) {
            // Only I/O and XML parse errors are caught and turned into false; other exceptions
            // reach the caller.
            f.c.e.s.i_2.a().b(e)
            return false
        } catch (e: XmlPullParserException) {
            f.c.e.s.i_2.a().b(e)
            return false
        }
        return true
    }

}
