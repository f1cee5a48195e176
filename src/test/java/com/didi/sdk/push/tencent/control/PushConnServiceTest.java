/*
 * Starts PushConnManager.PushService the way PushClient does: it takes the intent PushClient sends
 * and runs it through a Robolectric service controller. Results are read from three places: the
 * service's static lastParam, the request params of the TpushController singleton, and services
 * restarted by PushReconnector on the main looper. Controller and lastParam outlive a test, so
 * tearDown resets both.
 */
package com.didi.sdk.push.tencent.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.didi.sdk.tpush.contrl.TpushController;
import com.didichuxing.driver.sdk.push.PushClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sdk.request.RequestParams;

@RunWith(RobolectricTestRunner.class)

public class PushConnServiceTest {

    /**
     * The controller is a singleton and lastParam is static, so leftovers would leak into the next
     * test.
     */
    @After
    public void tearDown() {
        TpushController.getInstance().stop();
        PushConnManager.PushService.lastParam = null;
    }

    /** PushClient.startPushConnection (what PushManager calls) sends an intent; returns the running service. */
    private ServiceController<PushConnManager.PushService> deliver(PushConnParam param) {
        Application app = RuntimeEnvironment.getApplication();
        PushClient.getInstance().startPushConnection(app, param);
        Intent intent = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(PushConnManager.PushService.class.getName(), intent.getComponent().getClassName());
        // The app can only start it if the manifest declares it.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        // create then startCommand with flags 0 and start id 1 runs the service's start handling
        // with the intent.
        return Robolectric.buildService(PushConnManager.PushService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void startActionKeepsTheParamAndStartsTheControllerOnThePushHost() throws Exception {
        PushConnParam param = new PushConnParam.Builder()
                .setAction("start_push").setPhone("5511999").setToken("tk").setRole(1)
                .setPushUrl("push.example").setPushPort("4443").setCityId(55000199).build();
        deliver(param);

        assertSame(param, PushConnManager.PushService.lastParam);
        RequestParams sent = null;
        // The controller starts asynchronously, so this polls up to 100 times at 50 ms, about five
        // seconds.
        for (int i = 0; i < 100 && (sent = TpushController.getInstance().getRequestParams()) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull("the controller was never started", sent);
        // The push URL becomes the tag name, the port string "4443" is parsed to 4443, and the int
        // city id arrives as the string "55000199".
        assertEquals("push.example", sent.tag.getName());
        assertEquals(4443, sent.tag.getCount());
        assertEquals("tk", sent.token);
        assertEquals("5511999", sent.phone);
        assertEquals("55000199", sent.cityId);
    }

    @Test
    public void stopActionStopsTheServiceAndAPortThatIsNoNumberStartsNothing() throws Exception {
        ServiceController<PushConnManager.PushService> stopped =
                deliver(new PushConnParam.Builder().setAction("stop_push").build());
        assertTrue(Shadows.shadowOf(stopped.get()).isStoppedBySelf());
        // A stop also clears the static lastParam.
        assertNull(PushConnManager.PushService.lastParam);

        deliver(new PushConnParam.Builder().setAction("start_push").setPushUrl("push.example")
                .setPushPort("none").build());
        // The port "none" cannot be parsed; after half a second the controller has still not been
        // given request params.
        Thread.sleep(500);
        assertNull(TpushController.getInstance().getRequestParams());
    }

    @Test
    public void anOnlineStartRestartsTheGoneServiceFiveMinutesLater() {
        Application app = RuntimeEnvironment.getApplication();
        // The restart check as PushManager.stopPush leaves it: not armed.
        PushReconnector.startReconnect(app);
        PushConnParam param = new PushConnParam.Builder().setAction("start_push").setOffline(false)
                .setPushUrl("push.example").setPushPort("4443").build();
        deliver(param);

        // Four minutes in, nothing has been restarted; one more minute makes five and brings the
        // restart.
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        assertNull(Shadows.shadowOf(app).getNextStartedService());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        Intent restart = Shadows.shadowOf(app).getNextStartedService();
        assertNotNull("the service was not restarted", restart);
        assertEquals(PushConnManager.PushService.class.getName(), restart.getComponent().getClassName());
        // Compared by equality, not identity, since the param travels as a serializable extra
        // under conn_param.
        assertEquals(param, restart.getSerializableExtra("conn_param"));

        // A stop disarms the check: no further restart.
        PushReconnector.startReconnect(app);
        // Ten minutes after the disarming call, no service is started.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertNull(Shadows.shadowOf(app).getNextStartedService());
    }
}
