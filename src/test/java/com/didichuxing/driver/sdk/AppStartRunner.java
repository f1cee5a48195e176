/*
 * Walks app start-up in Robolectric by following each started-activity intent by hand. Robolectric
 * only records intents and never starts activities from them. After each activity is set up, the
 * main looper runs its posted work, the next intent is taken from the activity's shadow or else
 * the application's, and that class is built with the intent. The loop ends when nothing more is
 * started, the target class is absent, or the hand-on cap is reached. The last activity is then
 * laid out and drawn to a PNG.
 */
package com.didichuxing.driver.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would: the application from the manifest, then LauncherActivity, then
 * each activity it hands on to, until one stays. Prints the activities and saves a screenshot of
 * the last one to target/screenshots/start.png. Run it alone:
 * mvn -o -q verify -Dtest=AppStartRunner -Dsurefire.failIfNoSpecifiedTests=false
 * (it is left out of the test suite's name pattern while the application class is not built).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRunner {

    /**
     * Caps the walk so activities that keep starting one another still end after 8 hand-ons.
     */
    private static final int MAX_HAND_ONS = 8;

    @Test
    public void startsFromTheLauncherAndShowsTheFirstScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + application.getClass().getName());
        // Fails unless the manifest's application class is the named one.
        assertTrue(application.getClass().getName().equals("com.didichuxing.driver.sdk.DriverApplication"));

        List<String> shown = new ArrayList<>();
        // Loaded by name so this test compiles even when the class is absent.
        Class<? extends Activity> launcher =
                Class.forName("com.didichuxing.driver.sdk.LauncherActivity").asSubclass(Activity.class);
        Activity current = Robolectric.buildActivity(launcher).setup().get();
        shown.add(current.getClass().getName());
        System.out.println("[start] launched: " + current.getClass().getName());
        for (int i = 0; i < MAX_HAND_ONS; i++) {
            // Runs posted and delayed main-thread work, where an activity may start the next one,
            // before looking for a started intent.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                // Intents started from the application context are recorded on the application's
                // shadow, not the activity's.
                next = shadowOf(application).getNextStartedActivity();
            }
            // No intent, or one with no component, ends the walk; current stays the last activity
            // built.
            if (next == null || next.getComponent() == null) {
                break;
            }
            String name = next.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("[start] hands on to " + name + ", which is not in the build");
                break;
            }
            System.out.println("[start] hands on to: " + name);
            // Building with the received intent lets the new activity read its extras.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
            current = controller.setup().get();
            shown.add(name);
        }
        // Lets the final activity's posted work run before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[start] shows: " + current.getClass().getName() + " (path " + shown + ")");

        File png = screenshot(current, new File("target/screenshots/start.png"));
        System.out.println("[start] screenshot: " + png.getPath());
        assertNotNull(current);
    }

    private static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view has no real screen here, so it is measured and laid out at a fixed
        // 720x1280 before draw, or it would draw at zero size.
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screenshots if needed; PNG ignores the quality value of 100.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
