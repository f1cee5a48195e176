/*
 * Walks the app's start-up screens under Robolectric. Each step takes the started intent, builds
 * the next activity from it, and drains the main looper so posted navigation runs. A session is
 * seeded through ConfigManager before any screen is built, because both the launcher and splash
 * paths are expected to reach the main page with it. A separate check drives the tips queue
 * directly: a tab tip with no tab view must not leave the queue busy.
 */
package com.didiglobal.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.didichuxing.driver.sdk.LauncherActivity;
import com.didiglobal.driver.core.gsui.main.StartActivity;
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.fleet.view.tips.TabTipsItem;
import com.didiglobal.fleet.view.tips.TabTipsModel;
import com.didiglobal.fleet.view.tips.TipsQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start job with a session: the session is stored as the login flow stores it (uid and token
 * in ConfigManager), the launcher hands on to the launch page, which goes straight to the main
 * page, and the main page comes up with its tab bar. The splash page, with location already
 * granted (no disclosure dialog, no permission request), hands on to the main page too.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void theLauncherReachesTheMainPageWithASession() {
        ConfigManager config = ConfigManager.getInstance();
        // Token and uid are set and then saved, and hasValidSession is asserted to confirm the
        // saved pair counts as a session before any screen reads it.
        config.setToken("ticket-1");
        config.setUid("1001");
        config.save();
        assertTrue(DriverLoginHelper.getInstance().hasValidSession());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Draining the looper lets the launcher's posted hand-off run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toStart = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(toStart);
        assertEquals(StartActivity.class.getName(), toStart.getComponent().getClassName());

        // Building from toStart gives the launch page whatever extras the launcher put on the
        // intent.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, toStart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toMain = shadowOf(start).getNextStartedActivity();
        assertNotNull(toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.main_activity_container));
        assertNotNull(main.findViewById(R.id.main_activity_tab));
        assertNotNull(main.findViewById(R.id.fragment_viewPaper));
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.main_activity_tab);
        // Four tabs are expected, and each custom tab view must hold the text item; only the first
        // tab is checked for it.
        assertEquals(4, tabs.getTabCount());
        assertNotNull(tabs.getTabAt(0).getCustomView().findViewById(R.id.item_main_tab_text));

        android.view.View root = main.getWindow().getDecorView();
        // The decor view is measured and laid out at 720x1280 by hand so the pager has a size and
        // attaches its first page, which is then looked up under tag f0.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f0")
                instanceof com.didiglobal.fleet.fusion.ui.MainWebFragment);
    }

    @Test
    public void theSplashPageHandsOnToTheMainPageWithASession() {
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-1");
        config.setUid("1001");
        config.save();
        // Granting both location permissions beforehand keeps the splash page from showing the
        // disclosure or a permission request, so it moves on by itself.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time are run, so any delay the splash page posts before handing on
        // must fit within that.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertNotNull(toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The splash page must finish itself as it hands on to the main page.
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertNotNull(main.findViewById(R.id.main_activity_tab));
    }

    @Test
    public void aTipForATabWithoutViewLetsTheTipQueueMoveOn() {
        // The queue is driven by hand: enqueue adds the item and runNext tries to show it.
        TipsQueue queue = new TipsQueue();
        android.widget.FrameLayout host =
                new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
        // null takes the place of the tab view, so the tip cannot be shown. isBusy returning false
        // then shows the queue released the item rather than waiting on it.
        queue.enqueue(new TabTipsItem(queue, host, null, new TabTipsModel()));
        queue.runNext();
        assertFalse(queue.isBusy());
    }
}
