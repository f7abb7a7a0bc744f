/*
 * Support for Robolectric tests. It runs a real HTTP server on loopback that serves RSS feeds
 * built from JSON strings, and points the app's feed settings at it. It offers a polling loop that
 * advances the main looper alongside wall-clock time, and a walk over the visible view tree,
 * dialogs included, that collects the displayed text. reset restores the static state that
 * serveFeeds and the tests change (server, repository, database, settings, topics); HomeNewsTest
 * calls it after each test.
 */
package com.drabenor.apps.ingresosolidario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.repository.ManagerRepository;
import app.security.ApiConstants;

import com.drabenor.apps.ingresosolidario.databases.AppDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Helpers shared by the tests and the start runner. */
public final class AppTestSupport {
    /**
     * Captured when the class loads, before any test repoints the settings, so reset can restore
     * the URLs in force at that moment.
     */
    private static final String NEWS_URL = ApiConstants.newsFeedUrl;
    private static final String QUESTIONS_URL = ApiConstants.questionsFeedUrl;
    /**
     * Assigned by serveFeeds and stopped by reset.
     */
    private static HttpServer server;

    private AppTestSupport() {}

    /** Runs the main looper and its clock along with real time, so background threads work too, until the condition holds (10 s at most). */
    public static boolean runUntil(BooleanSupplier condition) {
        return runUntil(condition, 10_000);
    }

    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Each round advances the paused looper's clock by 20 ms and runs whatever is due,
            // then sleeps 20 ms of real time. Both steps are needed: posted delays follow the fake
            // clock, while database and HTTP threads follow the real one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The deadline is checked after the condition, so a condition that is already true
            // wins even when millis is 0. runUntil(() -> false, 200) works as a wait of about 200
            // ms that returns false.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The sandbox keeps static state between tests: stop the feeds, drop the shared repository and database, restore the settings. */
    public static void reset() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        // Without this, the next test in the same sandbox would reuse this test's repository and
        // database.
        ManagerRepository.managerInstance = null;
        if (AppDatabase.instance != null) {
            // Closed before it is cleared, so its connection is released; the next getDatabase
            // call builds a new instance.
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        ApiConstants.apiVersion = "1A";
        ApiConstants.legacyApiVersion = "1A";
        ApiConstants.newsFeedUrl = NEWS_URL;
        ApiConstants.questionsFeedUrl = QUESTIONS_URL;
        // Topics subscribed during a test are cleared, so the next test starts with none.
        FirebaseMessaging.getInstance().subscribedTopics.clear();
    }

    /** An RSS feed shaped as the real one: one line, an element with text before the items, JSON in each description. */
    public static String feed(String... itemJsons) {
        StringBuilder feed = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>Noticias y preguntas</title>");
        for (String json : itemJsons) {
            // Only & and < are escaped, and & goes first so that the &lt; added afterwards is not
            // escaped again; "a<b&c" becomes "a&lt;b&amp;c". Text content needs nothing more.
            feed.append("<item><title>item</title><description>").append(json.replace("&", "&amp;").replace("<", "&lt;")).append("</description></item>");
        }
        return feed.append("</channel></rss>").toString();
    }

    public static String newsJson(long id, String title, String coverImage, long publicationDate) {
        // Values are pasted in unescaped, so title and coverImage must not contain a double quote
        // or a backslash. For example, newsJson(40, "Desde el feed", "none", 5) gives id 40,
        // publicationDate 5, a urlFuente ending in /40 and the description "Detalle de Desde el
        // feed".
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"description\":\"Detalle de " + title + "\",\"publicationDate\":" + publicationDate
            + ",\"urlFuente\":\"https://news.example/" + id + "\",\"fuente\":\"Prosperidad Social\",\"colorAccent\":\"#1565C0\",\"coverImage\":\""
            + coverImage + "\",\"smallCoverImage\":\"\"}";
    }

    public static String questionJson(long id, String question, String answer) {
        // Uses the same unescaped concatenation as newsJson, so question and answer must not
        // contain a double quote or a backslash.
        return "{\"id\":" + id + ",\"pregunta\":\"" + question + "\",\"respuesta\":\"" + answer + "\",\"masInformacion\":\"\",\"portada\":\"\"}";
    }

    /** Serves the two feeds on 127.0.0.1 and points the settings at them. */
    public static void serveFeeds(String newsFeed, String questionsFeed) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below; backlog 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve(server, "/news", newsFeed);
        serve(server, "/questions", questionsFeed);
        // The contexts are registered before start, and the settings are repointed only once the
        // port is known.
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ApiConstants.newsFeedUrl = base + "/news";
        ApiConstants.questionsFeedUrl = base + "/questions";
    }

    private static void serve(HttpServer server, String path, String body) {
        server.createContext(path, exchange -> {
            // The length is the UTF-8 byte count, because sendResponseHeaders needs the exact body
            // size; "é" is one character but two bytes.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/rss+xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            // Closing the body stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** Starts the activity that the intent names, as the system would. */
    public static Activity start(android.content.Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must be explicit: an
            // implicit intent has a null component, and this line throws NullPointerException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the returned activity
            // is fully shown.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a person sees: the activity's window, then each dialog fragment's. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Window texts come first, then each dialog's in fragment order; duplicates are kept.
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : dialogs(activity)) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    public static List<Dialog> dialogs(Activity activity) {
        List<Dialog> dialogs = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            // Only a FragmentActivity has a support fragment manager, so any other activity yields
            // an empty list.
            collectDialogs(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), dialogs);
        }
        return dialogs;
    }

    private static void collectDialogs(List<Fragment> fragments, List<Dialog> dialogs) {
        for (Fragment fragment : fragments) {
            // A dialog counts only while it is showing; a dismissed DialogFragment that is still
            // attached is skipped.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing()) {
                dialogs.add(((DialogFragment) fragment).getDialog());
            }
            // Only added fragments are searched for children, because getChildFragmentManager
            // throws IllegalStateException on a fragment that is not attached.
            if (fragment.isAdded()) {
                collectDialogs(fragment.getChildFragmentManager().getFragments(), dialogs);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view ends the walk for its whole subtree, so a visible child under
        // it is not collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped; buttons and edit texts are collected too, since they extend
        // TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
