/*
 * Stores a session, drives the launch page with a VIEW intent for a link, then collects every
 * activity start to check that the link routed to both the home page and the linked page.
 */
package com.didiglobal.driver.core.gsui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.didiglobal.driver.core.support.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The launch screen's deep links: a logged-in driver who opens the app through a link lands on
 * the home page and on the page the link's route names (here the fleet about page).
 */
@RunWith(RobolectricTestRunner.class)
public class StartDeepLinkTest {

    @Test
    public void aDeepLinkOpensItsPageForALoggedInDriver() {
        // A saved token and uid make the launch page treat the driver as logged in; save()
        // persists them before the page reads them.
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-1");
        config.setUid("1001");
        config.save();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fleet://com.app.fleet/about"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        // Six seconds of main-looper time lets the launch page's delayed steps run, so its
        // forwarding to other pages happens inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Application app = RuntimeEnvironment.getApplication();
        List<String> opened = new ArrayList<>();
        // Starts can be recorded on the activity or on the application context, so both queues are
        // drained; matching against the joined component strings ignores order and which context
        // started each page.
        for (Intent next; (next = shadowOf(start).getNextStartedActivity()) != null; ) {
            opened.add(String.valueOf(next.getComponent()));
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(String.valueOf(next.getComponent()));
        }
        // The list doubles as the failure message, showing what was opened instead.
        assertTrue(opened.toString(), opened.toString().contains("com.didiglobal.fleet.MainActivity"));
        assertTrue(opened.toString(), opened.toString().contains("com.didiglobal.fleet.fusion.ui.settings.AboutActivity"));
    }
}
