/*
 * Launches the app's launcher activity in Robolectric against the local BackendServer that
 * ServerTest starts for each test, then follows every screen it opens. open turns each started
 * intent into a set-up activity, and the polling loop in start swaps to the newest controller
 * until no new screen has appeared for SETTLE_MILLIS or MAX_MILLIS has passed in all. The last
 * activity is then reported: printTexts walks its decor view tree depth-first, and writeScreen
 * lays the tree out if needed and draws it into a PNG.
 */
package com.belleria.BCnurse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (README, "Start the app"): the backend stand-in on 127.0.0.1 with the app's
 * server setting pointed at it (ServerTest), then the manifest's launcher activity under
 * Robolectric. Each screen the app opens is followed until none has opened for a while; then the
 * activity on screen and its visible texts are printed and the screen is written to
 * target/screen.png. Surefire's normal run leaves this class out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends ServerTest {
    /**
     * Quiet window: each newly opened screen restarts it, so the loop ends only after two seconds
     * with no further start.
     */
    private static final long SETTLE_MILLIS = 2000;
    /**
     * Hard cap from the first open, so an app that keeps starting screens still stops after 30
     * seconds.
     */
    private static final long MAX_MILLIS = 30000;

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + server.getUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage gives null when no activity is declared as the launcher, which
        // fails the test here instead of with a null pointer below.
        assertNotNull("the manifest names no launcher activity", launch);

        ActivityController<? extends Activity> controller = open(launch);
        long quietSince = System.currentTimeMillis();
        long end = quietSince + MAX_MILLIS;
        // Example: a first screen at t=0 that starts a second at t=1.5 s keeps the loop running to
        // about t=3.5 s, unless the 30 s end comes first.
        while (System.currentTimeMillis() - quietSince < SETTLE_MILLIS && System.currentTimeMillis() < end) {
            // Runs work posted to the main thread, such as replies handed back from network
            // threads, so the current screen can go on to start the next one.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) {
                // The new controller replaces the old one, so the screen reported at the end is
                // the last one opened; the earlier activity is left as it is.
                controller = open(next);
                quietSince = System.currentTimeMillis();
            }
            // The pause gives background threads time to deliver replies between idles.
            Thread.sleep(50);
        }
        // Drains whatever was posted during the last sleep before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        Activity activity = controller.get();
        System.out.println("Activity on screen: " + activity.getClass().getName());
        System.out.println("Visible texts:");
        printTexts(activity.getWindow().getDecorView());
        File png = new File("target", "screen.png");
        writeScreen(activity.getWindow().getDecorView(), png);
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work: the class is loaded from the component name, and the
        // unchecked cast assumes it names an Activity subclass.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Opening " + type.getName());
        // setup() takes the activity through create, start, resume and makes it visible, so its
        // views exist when texts are read.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped in one step.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            // An empty field falls back to its hint in brackets, e.g. an empty field with hint
            // Name prints [Name].
            if (text.isEmpty() && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            // Whitespace-only texts are left out.
            if (!text.trim().isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        // EditText and Button are TextView subclasses, so they are printed too; children go in
        // index order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writeScreen(View decor, File file) throws Exception {
        // A window that never had a layout pass has zero size; it is then measured and laid out at
        // the full display size, e.g. 360dp at xhdpi (density 2) gives 720 by 1280 pixels.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            int width = decor.getResources().getDisplayMetrics().widthPixels;
            int height = decor.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        // The native graphics mode on the class is what makes this draw real pixels instead of an
        // empty bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates the target directory when it is missing.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
