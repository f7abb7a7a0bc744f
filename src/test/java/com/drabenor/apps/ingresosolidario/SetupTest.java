/*
 * Robolectric tests of first-run setup, where SettingUpAppActivity reads a news feed and a
 * question feed, stores their rows in the app database, subscribes messaging topics, saves its
 * flags and opens HomeActivity. A failed run shows the message_warning_4 toast, leaves
 * isSetupCompleted false and opens nothing. The last test feeds RSS text straight to
 * ManagerRepository's parsers, with no activity involved.
 */
package com.drabenor.apps.ingresosolidario;

import static com.drabenor.apps.ingresosolidario.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import app.model.blogger.NewsJson;
import app.model.blogger.QuestionJson;
import app.repository.ManagerRepository;
import app.util.Utils;

import com.drabenor.apps.ingresosolidario.databases.AppDatabase;
import com.drabenor.apps.ingresosolidario.view.ui.HomeActivity;
import com.drabenor.apps.ingresosolidario.view.ui.SettingUpAppActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    /**
     * Runs after every test, pass or fail, so whatever AppTestSupport.reset clears does not reach
     * the next test.
     */
    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    /**
     * Counts through the raw open helper, so it sees every row in the table. The name is pasted
     * into the SQL, so pass only fixed table names. COUNT(*) always yields one row, so moveToFirst
     * then column 0 is enough, and try-with-resources closes the cursor.
     */
    static long count(String table) {
        try (Cursor cursor = AppDatabase.instance.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void setupStoresBothFeedsSubscribesAndOpensHome() throws Exception {
        // The news feed comes first, then the question feed: two news items (one with image
        // "none", one with a URL; times 1000 and 2000) and one question.
        AppTestSupport.serveFeeds(
            AppTestSupport.feed(AppTestSupport.newsJson(1, "Primer giro", "none", 1000), AppTestSupport.newsJson(2, "Segundo giro", "https://img.example/2.png", 2000)),
            AppTestSupport.feed(AppTestSupport.questionJson(7, "¿Quién recibe el ingreso?", "Los hogares inscritos.")));
        // setup() runs create, start and resume, which is where the activity begins its setup
        // work.
        SettingUpAppActivity activity = Robolectric.buildActivity(SettingUpAppActivity.class).setup().get();

        // runUntil gives false when it times out, so assertTrue fails instead of the test hanging.
        assertTrue(runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, count("news"));
        assertEquals(1, count("preguntas"));
        // Copying the set to a list also checks the order of subscription: the general topic
        // first, then the news topic.
        assertEquals(Arrays.asList("ingresolidario", "ingresolidario_news"), List.copyOf(FirebaseMessaging.getInstance().subscribedTopics));
        assertTrue(Utils.getBoolTag(activity, "isSetupCompleted", false));
        assertEquals("1A", Utils.getStringTag(activity, "versionDatabaseNews", ""));
        assertEquals("1A", Utils.getStringTag(activity, "versionDatabasePreguntas", ""));
        // After starting Home, the activity also finishes itself.
        assertTrue(runUntil(activity::isFinishing));
    }

    @Test
    public void setupWithNothingListeningWarnsAndKeepsTheFlagOff() {
        // Nothing listens on port 1 of the loopback address, so the news request fails at connect.
        // serveFeeds is never called in this test.
        app.security.ApiConstants.newsFeedUrl = "http://127.0.0.1:1/news";
        SettingUpAppActivity activity = Robolectric.buildActivity(SettingUpAppActivity.class).setup().get();

        assertTrue(runUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals(activity.getString(R.string.message_warning_4), ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.getBoolTag(activity, "isSetupCompleted", false));
        // Nothing started means the person stays on the setup screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void setupWithABrokenQuestionWarns() throws Exception {
        // The news feed is valid and only the question text is broken, yet the whole setup still
        // fails and the flag stays off.
        AppTestSupport.serveFeeds(AppTestSupport.feed(AppTestSupport.newsJson(1, "Primer giro", "none", 1000)), AppTestSupport.feed("{not json"));
        SettingUpAppActivity activity = Robolectric.buildActivity(SettingUpAppActivity.class).setup().get();

        assertTrue(runUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals(activity.getString(R.string.message_warning_4), ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.getBoolTag(activity, "isSetupCompleted", false));
    }

    @Test
    public void parserKeepsOneRowPerItemAndDropsDescriptionsOutsideItems() {
        // The channel's own description holds question 99 outside any item; only descriptions
        // inside item elements may become rows.
        String feed = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss><channel><title>Feed</title><description>"
            + AppTestSupport.questionJson(99, "fuera", "x") + "</description><item><title>a</title><description>"
            + AppTestSupport.questionJson(1, "una", "1") + "</description></item><item><title>b</title><description>"
            + AppTestSupport.questionJson(2, "dos", "2") + "</description></item></channel></rss>";
        ManagerRepository repository = ManagerRepository.getInstance();

        List<QuestionJson> questions = repository.parseQuestions(new ByteArrayInputStream(feed.getBytes(StandardCharsets.UTF_8)));
        // Two rows in feed order: "una" then id 2, and question 99 is dropped.
        assertEquals(2, questions.size());
        assertEquals("una", questions.get(0).question);
        assertEquals(2L, questions.get(1).id);

        // The same parser path for news, checking the count and the source field of the single
        // item.
        List<NewsJson> news = repository.parseNews(new ByteArrayInputStream(AppTestSupport.feed(
            AppTestSupport.newsJson(5, "Noticia", "none", 10)).getBytes(StandardCharsets.UTF_8)));
        assertEquals(1, news.size());
        assertEquals("Prosperidad Social", news.get(0).source);
    }
}
