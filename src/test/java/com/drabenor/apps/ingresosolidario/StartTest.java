/*
 * Robolectric tests of the launch path: the splash picks Intro, SettingUp or Home from the saved
 * flags and from its sign-in and version read, and the intro shows a policy dialog before Continue
 * leads to setup. Some tests call the splash's navigation and listeners directly on an activity
 * that was built but never created, so its own startup work does not run first. The new-version
 * screen's button is checked for the store link it opens.
 */
package com.drabenor.apps.ingresosolidario;

import static com.drabenor.apps.ingresosolidario.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import app.ui.fragment.SplashTaskListener;
import app.util.Utils;

import com.drabenor.apps.ingresosolidario.view.ui.HomeActivity;
import com.drabenor.apps.ingresosolidario.view.ui.IntroActivity;
import com.drabenor.apps.ingresosolidario.view.ui.NewVersionActivity;
import com.drabenor.apps.ingresosolidario.view.ui.SettingUpAppActivity;
import com.drabenor.apps.ingresosolidario.view.ui.SplashScreenActivity;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    /**
     * Resolves the activity the manifest marks as launcher, so the test starts exactly where a tap
     * on the icon does.
     */
    private static Intent launcherIntent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void freshInstallFromLauncherReachesIntroAndContinuesToSetup() {
        Activity splash = AppTestSupport.start(launcherIntent());
        assertTrue(splash instanceof SplashScreenActivity);
        assertTrue(runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes only after main-looper work has run; idling one second runs it
        // before isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());

        Activity intro = AppTestSupport.start(next);
        // The policy dialog shows later; get(0) below fails if none appeared.
        runUntil(() -> !AppTestSupport.dialogs(intro).isEmpty());
        Dialog policy = AppTestSupport.dialogs(intro).get(0);
        assertTrue(AppTestSupport.visibleTexts(intro).contains("Aceptar"));
        // Dismissing the dialog is required first, or it would still be on screen while Continue
        // is pressed.
        policy.findViewById(R.id.btnNext).performClick();
        runUntil(() -> AppTestSupport.dialogs(intro).isEmpty());
        assertFalse(policy.isShowing());

        // Continue saves showHome true, opens setup and finishes the intro.
        intro.findViewById(R.id.btn_continue).performClick();
        assertEquals(SettingUpAppActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Utils.getBoolTag(intro, "showHome", false));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void navigateToNextScreenFollowsTheSavedFlags() {
        // Built without setup(), so onCreate never runs and only the call below navigates.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).get();
        // showHome alone leads to SettingUp; once isSetupCompleted is also true, the target is
        // Home. Each getNextStartedActivity removes its intent, so the second check sees only the
        // second start.
        Utils.saveBoolTag(splash, "showHome", true);
        SplashScreenActivity.navigateToNextScreen(splash);
        assertEquals(SettingUpAppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Utils.saveBoolTag(splash, "isSetupCompleted", true);
        SplashScreenActivity.navigateToNextScreen(splash);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nullSnapshotGoesOnAsAReadFailureDoes() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).get();
        // The listener fetchRemoteVersion registers; the stand-in database never reports data.
        java.lang.reflect.Constructor<?> created = Class.forName(SplashScreenActivity.class.getName() + "$fetchRemoteVersion$1")
            .getDeclaredConstructor(SplashScreenActivity.class);
        // The constructor is not public, so it must be made accessible before newInstance.
        created.setAccessible(true);
        ValueEventListener listener = (ValueEventListener) created.newInstance(splash);
        // A snapshot whose value is null must lead to Intro, the same target as a failed read.
        listener.onDataChange(new DataSnapshot(null));
        assertEquals(IntroActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInResultDecidesBetweenWarningAndVersionRead() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).get();
        // Listener on an activity that was never set up, so only onComplete drives navigation.
        SplashTaskListener listener = new SplashTaskListener(splash);

        // A failed sign-in must show the warning and start nothing.
        listener.onComplete(Tasks.forException(new Exception("sign-in refused")));
        // The condition is never true, so this only runs the looper for 300 ms to let the toast
        // post.
        runUntil(() -> false, 300);
        assertEquals(splash.getString(R.string.message_warning_4), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A successful sign-in goes on to the version read, which ends at Intro when no flags are
        // saved.
        listener.onComplete(Tasks.forResult(null));
        assertTrue(runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(IntroActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newVersionButtonOpensTheStoreLink() {
        NewVersionActivity activity = Robolectric.buildActivity(NewVersionActivity.class).setup().get();
        activity.findViewById(R.id.btn_update).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://links.example/rate-app-ingreso-solidario"), browser.getData());
    }
}
