/*
 * Drives the Firebase messaging service under Robolectric and checks the notifications it posts.
 * Each message is delivered by starting the service with a messaging-event intent whose extras
 * carry the message fields. The tests then read the posted notifications from the
 * NotificationManager shadow and unwrap the intent each notification's PendingIntent would launch.
 * The news cases poll the app database with runUntil instead of reading it once, because the
 * stored row may only appear after deliver returns. AppTestSupport.reset runs after every test,
 * and the row counts and notifications().get(0) assume a fresh start.
 */
package com.drabenor.apps.ingresosolidario;

import static com.drabenor.apps.ingresosolidario.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.model.blogger.News;

import com.drabenor.apps.ingresosolidario.databases.AppDatabase;
import com.drabenor.apps.ingresosolidario.services.IngresoSolidarioFirebaseMessaging;
import com.drabenor.apps.ingresosolidario.view.ui.NewsDetailActivity;
import com.drabenor.apps.ingresosolidario.view.ui.PageNewsDetailActivity;
import com.drabenor.apps.ingresosolidario.view.ui.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    /** Delivers a message as the system does: the service started with the message's extras. */
    private static void deliver(String... keysAndValues) {
        // The from extra names a topic, in the form topic messages carry; every other field
        // arrives as a plain string extra.
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "/topics/ingresolidario_news");
        // Arguments are read as key, value pairs, so the count must be even; an odd count reads
        // past the end and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // startCommand hands the intent to the service as a system start would, so the message
        // goes through the library's own dispatch rather than a direct onMessageReceived call.
        Robolectric.buildService(IngresoSolidarioFirebaseMessaging.class, intent).create().startCommand(0, 1);
    }

    private static List<Notification> notifications() {
        // The list keeps growing across deliveries within one test, which is why later checks pick
        // a notification by its text rather than by index.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent opens(Notification notification) {
        // The saved intent is the one the PendingIntent was built from, so its component and
        // extras show where a tap would go.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void dataMessageShowsANotificationThatOpensTheSplash() {
        // With saveNews set to 0 nothing is stored, and the expected tap target is the splash
        // screen.
        deliver("messageTitle", "Nuevo pago", "messageBody", "Ya puedes cobrar", "saveNews", "0");
        Notification notification = notifications().get(0);
        assertEquals("Nuevo pago", shadowOf(notification).getContentTitle().toString());
        assertEquals("Ya puedes cobrar", shadowOf(notification).getContentText().toString());
        assertEquals(SplashScreenActivity.class.getName(), opens(notification).getComponent().getClassName());
    }

    @Test
    public void newsMessageStoresTheNewsOnceAndOpensItsDetail() {
        String withCover = AppTestSupport.newsJson(21, "Giro nuevo", "https://img.example/21.png", 100);
        deliver("messageTitle", "Noticia", "messageBody", "Giro nuevo", "saveNews", "1", "dataToSave", withCover);
        assertTrue(runUntil(() -> AppDatabase.instance != null && SetupTest.count("news") == 1));
        Intent detail = opens(notifications().get(0));
        assertEquals(PageNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The news travels as Gson JSON in the news extra, next to a goSplashScreen flag that must
        // be true.
        assertTrue(detail.getBooleanExtra("goSplashScreen", false));
        assertEquals("Giro nuevo", new Gson().fromJson(detail.getStringExtra("news"), News.class).title);

        // Same id 21 delivered again; runUntil with a condition that is never true just lets
        // background work run for 500 ms, after which the count must still be 1.
        deliver("messageTitle", "Noticia", "messageBody", "Otra vez", "saveNews", "1", "dataToSave", withCover);
        runUntil(() -> false, 500);
        assertEquals(1, SetupTest.count("news"));

        // The cover value none, instead of an image link, is expected to select NewsDetailActivity
        // rather than PageNewsDetailActivity.
        deliver("messageTitle", "Noticia", "messageBody", "Sin portada", "saveNews", "1",
            "dataToSave", AppTestSupport.newsJson(22, "Sin portada", "none", 200));
        assertTrue(runUntil(() -> SetupTest.count("news") == 2));
        Notification withoutCover = notifications().stream()
            .filter(shown -> "Sin portada".contentEquals(shadowOf(shown).getContentText())).findFirst().get();
        assertEquals(NewsDetailActivity.class.getName(), opens(withoutCover).getComponent().getClassName());
    }

    @Test
    public void eachNewsNotificationOpensItsOwnNews() {
        deliver("messageTitle", "Noticia", "messageBody", "Uno", "saveNews", "1", "dataToSave", AppTestSupport.newsJson(31, "Uno", "https://img.example/31.png", 1));
        // The first PendingIntent is captured before the second delivery; if both notifications
        // shared one PendingIntent whose extras were replaced, it would read Dos instead of Uno.
        PendingIntent first = notifications().get(0).contentIntent;
        assertTrue(runUntil(() -> AppDatabase.instance != null && SetupTest.count("news") == 1));
        deliver("messageTitle", "Noticia", "messageBody", "Dos", "saveNews", "1", "dataToSave", AppTestSupport.newsJson(32, "Dos", "https://img.example/32.png", 2));
        Notification second = notifications().stream().filter(shown -> "Dos".contentEquals(shadowOf(shown).getContentText())).findFirst().get();
        assertEquals("Uno", new Gson().fromJson(shadowOf(first).getSavedIntent().getStringExtra("news"), News.class).title);
        assertEquals("Dos", new Gson().fromJson(opens(second).getStringExtra("news"), News.class).title);
    }

    @Test
    public void messageWithoutDataShowsNothing() {
        // Only a notification-payload key is present, with none of messageTitle, messageBody or
        // saveNews, so nothing may be posted.
        deliver("gcm.notification.body", "Solo aviso");
        assertTrue(notifications().isEmpty());
    }
}
