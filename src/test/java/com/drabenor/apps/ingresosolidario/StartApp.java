package com.drabenor.apps.ingresosolidario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher activity as a person's tap would, and for each screen that
 * opens prints its activity, its visible texts and any toast, and saves a picture under
 * target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Makes no assertions; it passes unless writing a picture fails, and its output is the printed
     * log and the PNG files.
     */
    @Test
    public void start() throws IOException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File pictures = new File("target/screens");
        // The mkdirs result is ignored because an existing folder is fine; same-named pictures
        // from an earlier run are overwritten.
        pictures.mkdirs();
        // The loop ends when there is no launcher intent or a screen starts nothing. The cap of 10
        // stops screens that keep opening each other.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Activity activity = AppTestSupport.start(intent);
            // Lets the screen do its work until it opens the next one (3 s at most).
            AppTestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 3_000);
            // runUntil's result is ignored, so a screen that opens nothing within 3 s is still
            // printed and saved, and then ends the loop.
            System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName());
            for (String text : AppTestSupport.visibleTexts(activity)) {
                System.out.println("  text: " + text.replace('\n', ' '));
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                // Clearing it keeps a toast from this screen from being printed again under the
                // next one.
                ShadowToast.reset();
            }
            // %02d zero-pads the number, so screen 3 of SplashScreenActivity is saved as
            // 03-SplashScreenActivity.png and the files sort in screen order.
            File picture = new File(pictures, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
            save(activity, picture);
            System.out.println("  picture: " + picture.getPath());
            // getNextStartedActivity removes the intent it returns; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Draws onto a fixed 1080x1920 bitmap, whatever the emulated display is, starting with a white
     * background for views that leave pixels unpainted.
     */
    private static void save(Activity activity, File file) throws IOException {
        int width = 1080;
        int height = 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(activity.getWindow().getDecorView(), canvas, width, height, 0);
        for (Dialog dialog : AppTestSupport.dialogs(activity)) {
            View sheet = dialog.getWindow().getDecorView();
            // The width is exact and the height at most the full screen, which gives each dialog's
            // natural height.
            sheet.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            // Alpha 0x66 (about 40%) black dims everything drawn so far; with a second dialog, the
            // first is dimmed too.
            canvas.drawColor(0x66000000);
            // Pins the dialog to the bottom edge: a sheet 600 px tall gets top 1920 - 600 = 1320.
            draw(sheet, canvas, width, sheet.getMeasuredHeight(), height - sheet.getMeasuredHeight());
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Measures and lays the view out at exactly width by height from the origin, then shifts only
     * the drawing down by top. save and restore undo that shift before the next draw.
     */
    private static void draw(View view, Canvas canvas, int width, int height, int top) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        canvas.save();
        canvas.translate(0, top);
        view.draw(canvas);
        canvas.restore();
    }
}
