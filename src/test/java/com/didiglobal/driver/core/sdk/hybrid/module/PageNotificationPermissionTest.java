/*
 * Drives all three calls through the JavaScript bridge entry point on a real hybrid page,
 * switching the shadow NotificationManager between the checks. Each call has its own callback id,
 * so the last evaluated JavaScript can be matched to the call that produced it. The main looper is
 * idled after each call before the answer is read. The order is an enabled check, a disabled
 * check, then the request, whose result is an activity start rather than a callback.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page asks about notifications through the bridge (DidiBridgeAdapter, handed on to the
 * info module's permission bridge): checkNotificationPermission answers isGranted 1 or 0 as the
 * system says; requestNotificationPermission opens the app's notification settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PageNotificationPermissionTest {

    @Test
    public void thePageReadsAndOpensTheNotificationSetting() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class,
                new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://fleet.example/alerts")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // This is the same NotificationManager the app gets from the system service. Switching it
        // changes what the next check sees without reopening the page.
        shadowOf(notifications).setNotificationsEnabled(true);
        page.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "checkNotificationPermission", "[{}]", "cb-on");
        shadowOf(Looper.getMainLooper()).idle();
        String on = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        // The grant is reported in the callback JSON as the number 1, not as true.
        assertTrue(on, on.contains("cb-on") && on.contains("\"isGranted\":1"));

        // With notifications off, the same call under a new id must report 0.
        shadowOf(notifications).setNotificationsEnabled(false);
        page.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "checkNotificationPermission", "[{}]", "cb-off");
        shadowOf(Looper.getMainLooper()).idle();
        String off = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        assertTrue(off, off.contains("cb-off") && off.contains("\"isGranted\":0"));

        page.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "requestNotificationPermission", "[{}]", "cb-ask");
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // EXTRA_APP_PACKAGE carries this app's own package name, which selects whose notification
        // settings open.
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
