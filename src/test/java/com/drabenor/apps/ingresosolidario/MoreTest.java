/*
 * Checks the More tab rows, the assistance screen, the settings privacy sheet and the rate-app
 * sheet under Robolectric. Each row click is followed by reading the next started activity from
 * the activity shadow. The test also scans Firebase Analytics log lines for an event naming the
 * row's label. Sheets are looked up through AppTestSupport.dialogs and polled with runUntil, both
 * for appearing and for closing, instead of being asserted right after a click.
 */
package com.drabenor.apps.ingresosolidario;

import static com.drabenor.apps.ingresosolidario.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import app.ui.fragment.MoreFragment;
import app.ui.fragment.RateAppFragment;
import app.util.Utils;

import com.drabenor.apps.ingresosolidario.view.ui.AsistenciaActivity;
import com.drabenor.apps.ingresosolidario.view.ui.HomeActivity;
import com.drabenor.apps.ingresosolidario.view.ui.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * The store link that both the More row and the rate sheet must open.
     */
    private static final String RATE_LINK = "https://links.example/rate-app-ingreso-solidario";

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    private static boolean logged(String option) {
        // Matches any log line under the FirebaseAnalytics tag containing Event followed by the
        // label, so it depends on that library logging events and on the log shadow capturing the
        // tag.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("Event " + option));
    }

    @Test
    public void moreTabRowsLogTheOptionAndOpenTheirTargets() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the bottom-navigation item swaps the fragment in the frame; the swap is polled
        // for because the fragment transaction may commit later.
        home.binding.bottomNavigation.setSelectedItemId(R.id.nav_more);
        assertTrue(runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MoreFragment));
        // Discards activities started during setup, so each following getNextStartedActivity
        // returns exactly the intent of the row just clicked.
        shadowOf(home).clearNextStartedActivities();

        // The row with id action_phone is the one expected to open the rate link; each
        // getNextStartedActivity call consumes one started intent, so clicks and checks must stay
        // paired in this order.
        home.findViewById(R.id.action_phone).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(RATE_LINK), rate.getData());
        assertTrue(logged(home.getString(R.string.bt_rate_app)));

        home.findViewById(R.id.action_apps).performClick();
        assertEquals(Uri.parse("https://links.example/more-apps"), shadowOf(home).getNextStartedActivity().getData());
        assertTrue(logged(home.getString(R.string.bt_more_apps)));

        // The row with id action_wallpaper is expected to open AsistenciaActivity.
        home.findViewById(R.id.action_wallpaper).performClick();
        assertEquals(AsistenciaActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logged(home.getString(R.string.bt_sistencia)));

        home.findViewById(R.id.action_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logged(home.getString(R.string.bt_settings)));
    }

    @Test
    public void assistanceShowsItsText() {
        AsistenciaActivity activity = Robolectric.buildActivity(AsistenciaActivity.class).setup().get();
        // visibleTexts gathers the texts the activity shows; the asistencia_message resource must
        // be among them.
        assertTrue(AppTestSupport.visibleTexts(activity).contains(activity.getString(R.string.asistencia_message)));
    }

    @Test
    public void settingsRowOpensThePolicySheetWhichClosesWithItsButton() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.row_privacy_policy).performClick();
        // The sheet appears only after the click's posted work runs; its text is matched by
        // substring because the shown text may hold more than the title.
        assertTrue(runUntil(() -> !AppTestSupport.dialogs(settings).isEmpty()));
        Dialog policy = AppTestSupport.dialogs(settings).get(0);
        assertTrue(AppTestSupport.visibleTexts(settings).stream().anyMatch(text -> text.contains("Política de privacidad")));

        // btnNext closes the sheet: the dialog list must empty and the dialog must report it is no
        // longer showing.
        policy.findViewById(R.id.btnNext).performClick();
        assertTrue(runUntil(() -> AppTestSupport.dialogs(settings).isEmpty()));
        assertFalse(policy.isShowing());
    }

    @Test
    public void rateSheetButtonOpensTheStoreStopsThePromptAndCloses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Shown directly with a tag, without going through the logic that normally decides when to
        // prompt.
        new RateAppFragment().show(home.getSupportFragmentManager(), "rate_app");
        assertTrue(runUntil(() -> !AppTestSupport.dialogs(home).isEmpty()));
        shadowOf(home).clearNextStartedActivities();

        AppTestSupport.dialogs(home).get(0).findViewById(R.id.btnNext).performClick();
        assertEquals(Uri.parse(RATE_LINK), shadowOf(home).getNextStartedActivity().getData());
        // After the tap the couterShowHomeActivity tag must read 9999; 0 is only the default
        // returned when nothing was saved.
        assertEquals(9999, Utils.getIntTag(home, "couterShowHomeActivity", 0));
        assertTrue(runUntil(() -> AppTestSupport.dialogs(home).isEmpty()));
    }
}
