package com.didiglobal.driver.core.app.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didiglobal.driver.core.support.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The Lifecycle start-up job keeps the app's foreground state: the first page started brings the
 * app to the foreground, the last page stopped sends it to the background.
 */
// Own sandbox (instrumentedPackages): the activity state manager and the config manager live once
// per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didiglobal.driver.core.app.base", "com.didiglobal.driver.core.support.config"})
public class LifecycleForegroundTest {

    @Test
    public void firstPageStartedIsForegroundLastPageStoppedIsBackground() {
        // the start-up jobs after create run from the main loop
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConfigManager.getInstance().isForeground());

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ConfigManager.getInstance().isForeground());

        page.pause().stop();
        assertFalse(ConfigManager.getInstance().isForeground());
    }
}
