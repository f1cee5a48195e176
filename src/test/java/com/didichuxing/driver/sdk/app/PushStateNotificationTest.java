/*
 * Starts the push connection through PushClient, takes the service intent it sent, and runs the
 * service by hand. It then checks the foreground notification text equals the "online" string
 * resource for the "show_online" action.
 */
package com.didichuxing.driver.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.didi.sdk.push.tencent.control.PushConnManager;
import com.didi.sdk.push.tencent.control.PushConnParam;
import com.didichuxing.driver.sdk.push.PushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PushStateNotificationTest {

    @Test
    public void pushServiceShowsTheConnectionStateInItsForegroundNotification() {
        Application app = RuntimeEnvironment.getApplication();
        PushClient.getInstance().startPushConnection(app,
                new PushConnParam.Builder().setAction("show_online").build());
        // Robolectric records started services without running them, so the recorded intent is
        // used to build the service here.
        Intent intent = Shadows.shadowOf(app).getNextStartedService();
        ServiceController<PushConnManager.PushService> service =
                Robolectric.buildService(PushConnManager.PushService.class, intent).create().startCommand(0, 1);

        Notification shown = Shadows.shadowOf(service.get()).getLastForegroundNotification();
        // Null means the service never called startForeground.
        assertNotNull("the push service never went to the foreground", shown);
        assertEquals(app.getString(com.didiglobal.driver.core.R.string.push_state_online),
                Shadows.shadowOf(shown).getContentText().toString());
    }
}
