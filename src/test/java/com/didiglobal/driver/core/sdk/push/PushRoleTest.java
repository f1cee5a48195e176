/*
 * Stores driver role 2 in DriverPreferences, starts push through PushManager, and waits for the
 * service start that produces. It then runs PushConnManager.PushService on that intent. The
 * connection parameter the service keeps in its static lastParam must report role 2. tearDown
 * stops the TpushController and clears lastParam, so neither carries into later tests.
 */
package com.didiglobal.driver.core.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.push.tencent.control.PushConnManager;
import com.didi.sdk.push.tencent.control.PushConnParam;
import com.didi.sdk.tpush.contrl.TpushController;
import com.didiglobal.driver.core.support.config.DriverPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The push connection introduces the driver with the role login stored ("driver_role"). */
@RunWith(RobolectricTestRunner.class)
public class PushRoleTest {

    @After
    public void tearDown() {
        TpushController.getInstance().stop();
        PushConnManager.PushService.lastParam = null;
    }

    @Test
    public void pushStartsWithTheRoleLoginStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DriverPreferences.getInstance().putInt2("driver_role", 2);

        PushManager.getInstance(app).startPush("5511999", "tk");
        Intent intent = null;
        // The service start may be requested from another thread. Each round idles the main
        // looper, checks for a started service and sleeps 50 ms. There are up to 100 rounds, about
        // five seconds.
        for (int i = 0; i < 100 && intent == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            intent = Shadows.shadowOf(app).getNextStartedService();
            if (intent == null) Thread.sleep(50);
        }
        assertNotNull("push was never started", intent);
        // create followed by startCommand with flags 0 and start id 1 runs the service's start
        // path, after which lastParam is read.
        Robolectric.buildService(PushConnManager.PushService.class, intent).create().startCommand(0, 1);

        assertEquals(2, ((PushConnParam) PushConnManager.PushService.lastParam).getRole());
    }
}
