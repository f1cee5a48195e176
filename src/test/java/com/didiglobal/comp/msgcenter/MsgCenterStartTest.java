/*
 * Checks that walking the app's launch chain reuses the message store opened at application start.
 * It counts the message store's worker threads, walks LauncherActivity → StartActivity →
 * SplashActivity, and expects the count to be unchanged at the end. The chain follows each
 * next-started intent, so it breaks if a page stops launching the next one.
 */
package com.didiglobal.comp.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.didichuxing.driver.sdk.LauncherActivity;
import com.didiglobal.driver.core.gsui.main.StartActivity;
import com.didiglobal.fleet.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The message center's set-up at start: the app's init job opens the store, and the splash page
 * sets the center up again; the store keeps its one database and worker pool.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterStartTest {

    /**
     * Counts live threads with the store pool's first-worker name; a second pool would add another
     * thread of that name.
     */
    private static int storePools() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("msgcenter-MsgDbHelper-1")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theSplashPageDoesNotOpenASecondStore() {
        int pools = storePools();
        // A pool already exists before any activity runs, so the application's own start must have
        // opened the store.
        assertTrue(pools > 0);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Idling runs the launcher's posted work, so the intent it starts is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toStart = shadowOf(launcher).getNextStartedActivity();
        StartActivity start = Robolectric.buildActivity(StartActivity.class, toStart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toSplash = shadowOf(start).getNextStartedActivity();
        // The start page must hand on to the splash page, or the check below would not cover the
        // splash set-up.
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, toSplash).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Same count as before the chain: the splash page's repeated set-up did not create a new
        // pool.
        assertEquals(pools, storePools());
    }
}
