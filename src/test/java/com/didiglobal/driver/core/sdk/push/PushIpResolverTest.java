/*
 * Writes a push host and an underscore-joined IP string into the driver_config preferences, then
 * checks resolveIps. The stored host gets "edge-a_edge-b" split into two entries in order, while
 * any other host, or null, gets an empty list. The plain Application keeps the app's own
 * Application class out of the test.
 */
package com.didiglobal.driver.core.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushIpResolverTest {

    @Test
    public void onlyThePushHostGetsItsStoredIps() {
        // commit writes synchronously, so the values are in place before resolveIps is first
        // called.
        RuntimeEnvironment.getApplication().getSharedPreferences("driver_config", Context.MODE_PRIVATE).edit()
                .putString("push_host", "push.driver.example")
                .putString("push_ip", "edge-a_edge-b")
                .commit();
        assertEquals(Arrays.asList("edge-a", "edge-b"), PushIpResolver.resolveIps("push.driver.example"));
        assertTrue(PushIpResolver.resolveIps("api.driver.example").isEmpty());
        assertTrue(PushIpResolver.resolveIps(null).isEmpty());
    }
}
