package com.didichuxing.driver.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.didiglobal.driver.core.gsui.main.StartActivity;
import com.didiglobal.fleet.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start job: the manifest's application starts, the launcher hands on to the launch page (the
 * fleet app's splash layout), and with no session the launch page goes on to the splash page
 * (privacy notice, location).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void theLauncherReachesTheSplashPageWithoutASession() {
        assertEquals(DriverApplication.class, RuntimeEnvironment.getApplication().getClass());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toStart = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(toStart);
        assertEquals(StartActivity.class.getName(), toStart.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, toStart).setup().get();
        assertNotNull(start.findViewById(com.didiglobal.driver.core.R.id.activity_start_logo));
        shadowOf(Looper.getMainLooper()).idle();
        Intent toSplash = shadowOf(start).getNextStartedActivity();
        assertNotNull(toSplash);
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
    }
}
