package com.didiglobal.driver.core.support.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.didiglobal.driver.core.support.config.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's package receiver: for a signed-in driver, another app installed or replaced
 * resets the time of the last config request; this app's own update does not.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageReplacedTest {

    private Application app;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-1");
        config.setUid("1001");
        config.setLastRequestTime(5000L);
    }

    // Robolectric registers the manifest's receivers by action alone (no data scheme), so the
    // receiver the manifest names is found by the action and handed the system's package: intent.
    private void replaced(String pkg) {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.fromParts("package", pkg, null));
        int heard = 0;
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_REPLACED))) {
            if (receiver instanceof PackageReceiver) {
                receiver.onReceive(app, intent);
                heard++;
            }
        }
        assertEquals(1, heard);
    }

    private long lastRequestTime() {
        return app.getSharedPreferences("driver_config", Context.MODE_PRIVATE).getLong("last_request_time", -1L);
    }

    @Test
    public void ownUpdateKeepsTheLastRequestTimeAnotherAppResetsIt() {
        replaced(app.getPackageName());
        assertEquals(5000L, lastRequestTime());

        replaced("com.example.other");
        assertEquals(0L, lastRequestTime());
    }
}
