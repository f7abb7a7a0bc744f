/*
 * Downloads a remote feed, turns each item's description into a JSON object and stores the results
 * through the database DAOs. The class is a lazily created singleton, and its init takes both DAOs
 * from the app's database. callNewsBloggerAPI runs on the IO dispatcher and calls parseNews, then
 * clears the stored news, then calls saveNews, then records the API version. parseQuestions and
 * saveQuestions use the same XML-to-JSON approach for questions, but nothing in this file calls
 * them.
 */
package app.repository

import android.util.Log
import android.util.Xml
import app.data.NewsDao
import app.data.QuestionDao
import app.model.blogger.News
import app.model.blogger.NewsJson
import app.model.blogger.Question
import app.model.blogger.QuestionJson
import app.security.ApiConstants
import app.util.saveStringTag
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.drabenor.apps.ingresosolidario.IngresoSolidarioApp
import com.drabenor.apps.ingresosolidario.databases.AppDatabase
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class ManagerRepository {
    /**
     * Null when AppDatabase.getDatabase returns null; every DAO call in this class then becomes a
     * no-op through the safe calls.
     */
    @JvmField
    val newsDao: NewsDao?
    @JvmField
    val questionDao: QuestionDao?

    companion object {
        // Volatile lets the unlocked first check in getInstance see an instance that another
        // thread has fully built.
        @JvmField
        @Volatile
        var managerInstance: ManagerRepository? = null

        /** The shared repository, created on first use under the same lock the Java callers take. */
        @JvmStatic
        fun getInstance(): ManagerRepository =
            managerInstance ?: synchronized(this) {
                // The second check inside the lock stops two racing threads from each building
                // their own repository.
                managerInstance ?: ManagerRepository().also { managerInstance = it }
            }

        // Returns null when news is null or newsDao is null; otherwise it returns what the DAO's
        // insert returns.
        @JvmStatic
        suspend fun insertNews(repository: ManagerRepository, news: News?): Long? =
            news?.let { repository.newsDao?.insert(it) }
    }

    /**
     * Needs IngresoSolidarioApp.app to be set before the first getInstance call, because both DAOs
     * are read from its application context.
     */
    init {
        val db: AppDatabase? = AppDatabase.getDatabase(IngresoSolidarioApp.app.applicationContext)
        newsDao = db?.newsDao()

        val dbQuestion: AppDatabase? = AppDatabase.getDatabase(IngresoSolidarioApp.app.applicationContext)
        questionDao = dbQuestion?.questionDao()
    }

    /**
     * Returns true only when insertAll gives back a non-null, non-empty result, so an empty feed
     * returns false and no version tag is saved.
     */
    suspend fun saveNews(news: List<NewsJson>): Boolean {
        val newsEntity = arrayListOf<News>()
        news.forEach {
            newsEntity.add(
                News(
                    null,
                    it.id,
                    it.title,
                    it.description,
                    it.publicationDate,
                    it.sourceUrl,
                    it.source,
                    it.colorAccent,
                    it.coverImage,
                    it.smallCoverImage
                )
            )
        }

        val ids = newsDao?.insertAll(newsEntity)
        if (ids != null) {
            if (ids.isNotEmpty()) {
                return true
            }
        }

        return false
    }

    /**
     * Unlike saveNews, this returns true even when questionDao is null or the list is empty, so
     * the result says nothing about what was stored.
     */
    fun saveQuestions(questions: List<QuestionJson>): Boolean {
        val newsEntity = arrayListOf<Question>()
        questions.forEach {
            newsEntity.add(
                Question(
                    null,
                    it.id,
                    it.question,
                    it.answer,
                    it.moreInfo,
                    it.cover
                )
            )
        }

        questionDao?.insertAll(newsEntity)
        return true
    }

    /**
     * The use block closes the stream on return or on a thrown error, so the caller must not reuse
     * it afterwards.
     */
    fun parseQuestions(inputStream: InputStream): List<QuestionJson> {
        inputStream.use { inputStream ->
            val questions = mutableListOf<QuestionJson>()
            val parser: XmlPullParser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(inputStream, null)
            // Moves to the root element, so the loop starts inside the document rather than at its
            // start event.
            parser.nextTag()
            var isItemTag = false
            var question: String? = null

            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                val eventType = parser.eventType

                // Text and other nameless events have a null name and are skipped here.
                val name = parser.name ?: continue

                if (eventType == XmlPullParser.END_TAG) {
                    if (name.equals("item", ignoreCase = true)) {
                        isItemTag = false
                    }
                    continue
                } else if (eventType == XmlPullParser.START_TAG && name.equals(
                        "item",
                        ignoreCase = true
                    )
                ) {
                    isItemTag = true
                    continue
                }

                Log.d("MainActivity", "Parsing name ==> $name")

                var result = ""
                // Reads the element's text and then moves to its end tag; an element with no text
                // leaves result as an empty string.
                if (parser.next() == XmlPullParser.TEXT) {
                    result = parser.text
                    parser.nextTag()
                }

                // The description of an item carries its JSON payload.
                if (name.equals("description", ignoreCase = true)) {
                    question = result
                }

                // Because isItemTag is cleared once a description is handled, each item gives at
                // most one entry. A description that appears before the first item, for example a
                // channel description, is dropped because isItemTag is still false at that point.
                question?.let { qn ->
                    if (isItemTag) {
                        val item = Gson().fromJson(qn, QuestionJson::class.java)
                        questions.add(item)
                    }
                    isItemTag = false
                    question = null
                }
            }

            return questions
        }
    }

    /**
     * Uses the same event walk as parseQuestions but decodes each item's description into
     * NewsJson.
     */
    fun parseNews(inputStream: InputStream): List<NewsJson> {
        inputStream.use { inputStream ->
            val news = mutableListOf<NewsJson>()
            val parser: XmlPullParser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(inputStream, null)
            parser.nextTag()
            var isItemTag = false
            var question: String? = null

            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                val eventType = parser.eventType

                val name = parser.name ?: continue

                if (eventType == XmlPullParser.END_TAG) {
                    if (name.equals("item", ignoreCase = true)) {
                        isItemTag = false
                    }
                    continue
                } else if (eventType == XmlPullParser.START_TAG && name.equals(
                        "item",
                        ignoreCase = true
                    )
                ) {
                    isItemTag = true
                    continue
                }

                Log.d("MainActivity", "Parsing name ==> $name")

                var result = ""
                if (parser.next() == XmlPullParser.TEXT) {
                    result = parser.text
                    parser.nextTag()
                }

                // The description of an item carries its JSON payload.
                if (name.equals("description", ignoreCase = true)) {
                    question = result
                }

                question?.let { qn ->
                    if (isItemTag) {
                        // Malformed JSON throws JsonSyntaxException, which the IOException and
                        // XmlPullParserException handlers miss; callNewsBloggerAPI has its own handler for it.
                        val item = Gson().fromJson(qn, NewsJson::class.java)
                        news.add(item)
                    }
                    isItemTag = false
                    question = null
                }
            }

            return news
        }
    }

    /**
     * Returns true only when the fetch, the parse and saveNews all succeed. Any caught error is
     * recorded to Crashlytics and the method returns false.
     */
    suspend fun callNewsBloggerAPI(): Boolean {
        return withContext(Dispatchers.IO) {
            var urlConnection: HttpURLConnection? = null
            var stream: InputStream? = null
            try {
                val url = URL(ApiConstants.newsFeedUrl)
                // No timeouts are set on the connection, so the read blocks for as long as the
                // platform's defaults allow.
                urlConnection = url.openConnection() as HttpURLConnection

                stream = urlConnection.inputStream
                // parseNews closes the stream through use, so the close call further down acts on
                // a stream that is already closed.
                val items: List<NewsJson> = parseNews(stream)
                // Stored news is cleared only after parsing, so no failed request leaves the table
                // empty.
                newsDao?.deleteAll()
                // Runs after deleteAll, so if the feed parses but has zero items, the table ends
                // up empty and this call returns false.
                val result = saveNews(items)
                if (result) {
                    // Record the version of the stored news.
                    saveStringTag(
                        IngresoSolidarioApp.app,
                        "versionDatabaseNews",
                        ApiConstants.apiVersion
                    )
                }
                stream.close()
                urlConnection.disconnect()
                return@withContext result
            } catch (e: IOException) {
                stream?.close()
                urlConnection?.disconnect()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: XmlPullParserException) {
                stream?.close()
                urlConnection?.disconnect()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: JsonSyntaxException) {
                stream?.close()
                urlConnection?.disconnect()
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // Reached only from the catch blocks, because the success path returns earlier.
            return@withContext false
        }
    }
}
