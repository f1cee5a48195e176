package com.didiglobal.driver.core.app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didiglobal.driver.core.MmkvHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The Lifecycle start-up job: the app starts as a cold visit; once the driver has granted the
 * app's permissions, the app going to the background (its last page stopped) ends the cold visit:
 * the visit time is kept and the visit is marked as switched to the background.
 */
// Own sandbox (instrumentedPackages): the activity state manager lives once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didiglobal.driver.core.app.base"})
public class LifecycleJobTest {

    private static final String VISIT = "app_visit_info";

    @Test
    public void goingToTheBackgroundEndsTheColdVisit() {
        // the start-up jobs after create run from the main loop
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MmkvHelper.getBoolean(VISIT, "app_visit_is_cold", false));
        // as the splash page records it once the driver has granted the permissions
        MmkvHelper.putBoolean(VISIT, "app_has_permission", true);

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(MmkvHelper.getBoolean(VISIT, "app_visit_is_cold", false));
        assertEquals(0L, MmkvHelper.getLong(VISIT, "app_visit_time", 0L));

        page.pause().stop();
        assertFalse(MmkvHelper.getBoolean(VISIT, "app_visit_is_cold", true));
        assertTrue(MmkvHelper.getBoolean(VISIT, "app_visit_switch_background", false));
        assertTrue(MmkvHelper.getLong(VISIT, "app_visit_time", 0L) > 0L);
    }
}
