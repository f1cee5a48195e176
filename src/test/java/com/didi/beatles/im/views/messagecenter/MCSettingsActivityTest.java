/*
 * Checks that the settings page's notification row mirrors the system notification permission and
 * that tapping the row opens the app's own notification settings. The test turns notifications off
 * through the shadowed NotificationManager and launches the page through its own startActivity
 * helper. It reads the row label, clicks the row, then turns the permission on and runs a
 * pause-resume cycle so that the page reads the permission again.
 */
package com.didi.beatles.im.views.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.didi.beatles.im.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The message settings page shows whether notifications are on and leads to the system setting. */
@RunWith(RobolectricTestRunner.class)
public class MCSettingsActivityTest {

    @Test
    public void theNotificationRowFollowsThePermissionAndOpensTheSystemSetting() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        // Starting through the page's helper and taking the intent Robolectric recorded keeps
        // whatever extras the helper adds; the second argument is passed as the helper takes it.
        MCSettingsActivity.startActivity(app, 2);
        Intent start = shadowOf(app).getNextStartedActivity();
        ActivityController<MCSettingsActivity> controller = Robolectric.buildActivity(MCSettingsActivity.class, start).setup();
        MCSettingsActivity page = controller.get();

        TextView state = page.findViewById(R.id.tv_notification_switch);
        assertEquals(app.getString(R.string.im_new_msg_notification_unopen), state.getText().toString());

        page.findViewById(R.id.container_notification).performClick();
        // Robolectric records the settings intent instead of leaving the app, so its action and
        // package extra can be read back.
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // Back from the system setting with notifications allowed.
        shadowOf(nm).setNotificationsEnabled(true);
        // The label is read from the same TextView found before, so the page is expected to
        // refresh that view in place on resume rather than rebuild it.
        controller.pause().resume();
        assertEquals(app.getString(R.string.im_new_msg_notification_open), state.getText().toString());
    }
}
