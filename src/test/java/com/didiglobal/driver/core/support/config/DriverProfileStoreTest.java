package com.didiglobal.driver.core.support.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.facade.ClientInfo;
import app.facade.LoginLifecycleProxy;
import app.facade.SessionInfoProxy;

/**
 * With the MMKV switch on (ibt_driver_mmkv_toggle, taken at the next start), the driver's profile
 * that a login stores is what the account info hands on: the profile's writer and its reader use
 * the same store.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverProfileStoreTest {

    /**
     * Stays null if the test fails before creating it, hence the null check in stop.
     */
    private HttpServer server;

    @After
    public void stop() throws Exception {
        ApolloClient.setToggle("ibt_driver_mmkv_toggle", false, null);
        SharedPreferencesHookUtils.setMmkvEnabled(false);
        // Without this, the switch reading left by this test would stay in the static field for
        // later tests in the same process.
        forgetSwitchReading();
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /** The switch is read once per process: forget this process's reading, as a restart does. */
    private static void forgetSwitchReading() throws Exception {
        // Reaches the private static field by reflection; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field cached = SharedPreferencesHookUtils.class.getDeclaredField("mmkvEnabled");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void theLoginProfileReachesTheAccountInfoWithTheMmkvSwitchOn() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        ApolloClient.setToggle("ibt_driver_mmkv_toggle", true, null);
        // Runs only the init job named SharedPreferencesHook, with a minimal host that returns
        // this application and reports debuggable.
        for (InitJob job : ServiceLoader.create(InitJob.class)) {
            if ("SharedPreferencesHook".equals(job.getName())) {
                job.execute(new LifecycleHost() {
                    @Override
                    public Application getApplication() {
                        return app;
                    }

                    @Override
                    public boolean isDebuggable() {
                        return true;
                    }
                });
            }
        }
        // Cleared after the job runs, so the profile's writer and reader take the switch afresh.
        forgetSwitchReading();

        byte[] reply = ("{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"driver_info\":{\"token\":\"driver-token\","
                + "\"name\":\"Ana\",\"car_type\":\"sedan\"}}}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back when fleet.server is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every request path, so whichever endpoint the login calls gets
        // this reply.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length must equal reply.length; closing the body stream in
            // try-with-resources ends the exchange.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Bundle session = new Bundle();
        session.putString("extra_global_phone", "5215550004");
        session.putString("extra_token", "page-ticket");
        session.putString("extra_uid", "2004");
        // Restoring the saved login state, with phone, ticket and uid, is what starts the profile
        // request.
        LoginLifecycleProxy.getInstance().onRestoreInstanceState(session);
        // Polls 40 times, 50 ms apart (about two seconds), draining the main looper each time so
        // callbacks posted from the network thread run.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ClientInfo account = SessionInfoProxy.getInstance().getAccount();
        // The assertions expect name to become userName and car_type to become channel on the
        // account.
        assertEquals("Ana", account.userName);
        assertEquals("sedan", account.channel);
    }
}
