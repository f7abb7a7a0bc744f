/*
 * Robolectric tests for the home screen's tabs and the news detail screens, run against a real
 * Room database and, where needed, the loopback feed server from AppTestSupport. Rows are written
 * straight into the news table and HomeActivity is started. The tests then poll with runUntil
 * until the NewsFragment adapter's items reach the expected count, because loading is
 * asynchronous. Feed behaviour is steered through the stored version tag and
 * ApiConstants.newsFeedUrl, and tearDown restores all of it.
 */
package com.drabenor.apps.ingresosolidario;

import static com.drabenor.apps.ingresosolidario.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.blogger.News;
import app.ui.fragment.MoreFragment;
import app.ui.fragment.NewsFragment;
import app.ui.fragment.QuestionsFragment;
import app.ui.fragment.RateAppFragment;
import app.util.Utils;

import com.drabenor.apps.ingresosolidario.databases.AppDatabase;
import com.drabenor.apps.ingresosolidario.view.ui.HomeActivity;
import com.drabenor.apps.ingresosolidario.view.ui.NewsDetailActivity;
import com.drabenor.apps.ingresosolidario.view.ui.PageNewsDetailActivity;
import com.drabenor.apps.ingresosolidario.view.ui.SplashScreenActivity;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest {
    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    /** Stores news rows as the feed would, newest last. */
    static void storeNews(int count) {
        for (int i = 1; i <= count; i++) {
            // getDatabase returns the same instance for every row. The raw SQL bypasses NewsDao,
            // so the rows exist before any screen starts. Row i gets newsId i and publicationDate
            // i*1000, so row 12 is the newest; even rows have coverImage none and odd rows an
            // image address.
            AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO news (newsId, title, description, publicationDate, urlFuente, fuente, colorAccent, coverImage, smallCoverImage) VALUES (?,?,?,?,?,?,?,?,?)",
                new Object[]{i, "Noticia " + i, "Detalle " + i, i * 1000L, "https://news.example/" + i, "Fuente " + i, "#000000", i % 2 == 0 ? "none" : "https://img.example/" + i + ".png", ""});
        }
    }

    static List<Object> newsItems(HomeActivity home) {
        NewsFragment fragment = (NewsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame);
        // The cast holds only while the news tab is selected; items mixes News rows with AdView
        // banners.
        return fragment.newsAdapter.items;
    }

    @Test
    public void newsTabShowsStoredNewsWithBannersAndOpensTheirDetail() {
        Utils.saveStringTag(RuntimeEnvironment.getApplication(), "versionDatabaseNews", "1A");
        // Nothing listens on loopback port 1, so any refresh the fragment attempts fails at once.
        app.security.ApiConstants.newsFeedUrl = "http://127.0.0.1:1/news";
        storeNews(12);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();

        // The version matches, so the stored rows stay: 12 news and a banner at every fifth slot.
        assertTrue(runUntil(() -> newsItems(home).size() == 16));
        List<Object> items = newsItems(home);
        // One banner comes before each run of four news: slots 1-4, 6-9 and 11-14 hold the 12
        // news, which with 4 banners makes 16 items.
        for (int slot : new int[]{0, 5, 10, 15}) {
            assertTrue(items.get(slot) instanceof AdView);
        }
        // Row 12, the newest, comes first, right after the opening banner.
        assertEquals("Noticia 12", ((News) items.get(1)).title);
        // Polled, because the banner's child is added after the list is filled.
        assertTrue(runUntil(() -> ((AdView) newsItems(home).get(15)).getChildCount() == 1));

        RecyclerView list = home.findViewById(R.id.rvDatas);
        // Waits until layout has bound position 2, which also covers position 1 used next.
        runUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Noticia 12", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The byline puts "By" in front of the row's source.
        assertEquals("By Fuente 12", ((TextView) first.findViewById(R.id.tv_by)).getText().toString());
        // Row 12 has coverImage none, so it opens NewsDetailActivity; row 11 at position 2 has an
        // image and opens PageNewsDetailActivity.
        first.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Noticia 12", new Gson().fromJson(detail.getStringExtra("news"), News.class).title);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(PageNewsDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AdView banner = (AdView) items.get(0);
        // Banners follow the activity: paused when it pauses and running again when it resumes.
        controller.pause();
        assertTrue(banner.isPaused());
        controller.resume();
        assertFalse(banner.isPaused());
    }

    @Test
    public void newsTabRefreshesFromTheFeedWhenTheVersionDiffers() throws Exception {
        // With no matching version tag stored, the tab refreshes from the served feed. Its single
        // item replaces the three stored rows, giving one banner plus one news, size 2.
        storeNews(3);
        AppTestSupport.serveFeeds(AppTestSupport.feed(AppTestSupport.newsJson(40, "Desde el feed", "none", 5)), AppTestSupport.feed());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertTrue(runUntil(() -> newsItems(home).size() == 2));
        assertEquals("Desde el feed", ((News) newsItems(home).get(1)).title);
    }

    @Test
    public void newsTabKeepsStoredNewsWhenTheRefreshFails() throws Exception {
        storeNews(3);
        // With the feed unreachable, the three stored rows stay: one banner and three news, size
        // 4.
        app.security.ApiConstants.newsFeedUrl = "http://127.0.0.1:1/news";
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(runUntil(() -> newsItems(offline).size() == 4));

        // A reachable feed whose item is not valid JSON also leaves the stored rows in place.
        AppTestSupport.serveFeeds(AppTestSupport.feed("{not json"), AppTestSupport.feed());
        HomeActivity broken = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(runUntil(() -> newsItems(broken).size() == 4));
    }

    @Test
    public void tabsSwapTheirFragments() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof NewsFragment);
        // Polled, because the fragment swap is committed asynchronously.
        home.binding.bottomNavigation.setSelectedItemId(R.id.nav_questions);
        assertTrue(runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof QuestionsFragment));
        home.binding.bottomNavigation.setSelectedItemId(R.id.nav_more);
        assertTrue(runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MoreFragment));
    }

    @Test
    public void rateSheetShowsOnTheFifthStartOnly() {
        // Starting from 3, the first launch stores 4 and shows nothing; the second stores 5 and
        // shows the sheet.
        Utils.saveIntTag(RuntimeEnvironment.getApplication(), "couterShowHomeActivity", 3);
        HomeActivity fourth = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A condition that never holds turns runUntil into a 200 ms wait, giving a late sheet time
        // to appear before the test asserts there is none.
        runUntil(() -> false, 200);
        assertNull(fourth.getSupportFragmentManager().findFragmentByTag("rate_app"));

        HomeActivity fifth = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(runUntil(() -> fifth.getSupportFragmentManager().findFragmentByTag("rate_app") instanceof RateAppFragment));
        assertEquals(5, Utils.getIntTag(fifth, "couterShowHomeActivity", 0));
    }

    @Test
    public void detailBackGoesToTheSplashOnlyWhenOpenedFromANotification() {
        News news = new News(null, 3, "Titular", "Cuerpo", 1L, "https://news.example/3", "Fuente", "#000000", "https://img.example/3.png", "");
        // The extra is produced by Gson from a News, so the detail screens decode exactly what
        // they are given.
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), PageNewsDetailActivity.class)
            .putExtra("news", new Gson().toJson(news)).putExtra("goSplashScreen", true);
        PageNewsDetailActivity page = Robolectric.buildActivity(PageNewsDetailActivity.class, fromNotification).setup().get();
        // The source, title and description all come from the decoded extra.
        assertTrue(AppTestSupport.visibleTexts(page).containsAll(List.of("Fuente", "Titular", "Cuerpo")));
        page.onBackPressed();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Not finishing yet: the finisher was posted with a 1 s delay on the main looper, which
        // only advances when the test idles it.
        assertFalse(page.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());

        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("news", new Gson().toJson(news));
        NewsDetailActivity plain = Robolectric.buildActivity(NewsDetailActivity.class, fromList).setup().get();
        // NewsDetailActivity hides the cover whatever coverImage holds, here an image address.
        assertEquals(View.GONE, plain.binding.imageView.getVisibility());
        plain.onBackPressed();
        // Without goSplashScreen, back takes the default path: no activity is started and this one
        // finishes.
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertTrue(plain.isFinishing());
    }
}
