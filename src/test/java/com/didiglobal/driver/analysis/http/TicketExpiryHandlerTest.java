/*
 * start() sets the remote toggle with the list of watched abilities. It then starts a local
 * HttpServer on a free port that answers every multi-ability request with errno 101, and points
 * the BFF host at it. Finally it registers a receiver that counts logout broadcasts and saves a
 * logged-in session. call() sends one ability and pumps the main looper until a callback stores
 * the response. The two tests then compare the tip, the broadcast count and the session state for
 * a watched ability and an unwatched one.
 */
package com.didiglobal.driver.analysis.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.didi.bfflib.Bff;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.driver.R;
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.ResponseCallback;
import com.garvidor.didi.tnet.bff.BffAbilityCaller;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Under the app's own application class, the BFF server runs locally. An ability the remote toggle
 * watches answering errno 101 while a session exists logs the driver out: the ticket-expired tip
 * shows, the logout broadcast goes out and the session reads as logged out. Own sandbox
 * (instrumentedPackages): the handler reads the toggle once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didiglobal.driver.analysis.http"})
public class TicketExpiryHandlerTest {

    // The first ability in the toggle's list; the server decides which ability to answer for by
    // whether the request body mentions it.
    private static final String WATCHED = "driver-api/dGetOrderList";

    private HttpServer server;
    // Counts logout broadcasts; JUnit creates a new instance per test, so each test starts at
    // zero.
    private final AtomicInteger logouts = new AtomicInteger();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            logouts.incrementAndGet();
        }
    };

    @Before
    public void start() throws Exception {
        ApolloParams params = new ApolloParams();
        // A comma-separated list naming WATCHED and dGetIncome.
        params.put("login_expired_abilities", WATCHED + ",driver-api/dGetIncome");
        ApolloClient.setToggle("global_driver_optimization_type", true, params);
        // Port 0 lets the system pick a free port; the real port is read after start to build the
        // host address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/halo/v1/multi/ability", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A request naming WATCHED gets its error keyed by WATCHED; any other request gets it
            // keyed as dGetNotice.
            String ability = body.contains(WATCHED) ? WATCHED : "driver-api/dGetNotice";
            // The body looks like {"driver-api/dGetOrderList":{"errno":101,"errmsg":"ticket
            // expired"}}. The HTTP status stays 200, and the error is carried only in the body.
            byte[] answer = ("{\"" + ability + "\":{\"errno\":101,\"errmsg\":\"ticket expired\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Runs any main-looper work already queued before the host and session are set up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Bff.getBffConfig().setHostAddr("http://127.0.0.1:" + server.getAddress().getPort());
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(receiver, new IntentFilter("didi.intent.action.loginOut_success"));
        // Saves a session with a token, a uid and the logged-in flag. The assertion confirms the
        // session counts as valid before any call is made.
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-1");
        config.setUid("1001");
        config.setLoggedIn(true);
        config.save();
        assertTrue(DriverLoginHelper.getInstance().hasValidSession());
    }

    @After
    public void stop() {
        // Stops the server at once so its port is released.
        server.stop(0);
    }

    private NBaseResponse call(String ability) throws InterruptedException {
        // A one-element array lets the anonymous callback hand back either the success model or
        // the failure response.
        final NBaseResponse[] got = new NBaseResponse[1];
        BffAbilityCaller.getInstance().callWithParams(ability, new ResponseCallback<NBaseResponse>() {
            @Override
            public void onSuccess(String tag, NBaseResponse model) {
                got[0] = model;
            }

            @Override
            public void onFailure(String tag, NBaseResponse response) {
                got[0] = response;
            }
        });
        // Up to 100 rounds of 50 ms, about five seconds, ending early once a callback has fired.
        // On timeout the method returns null.
        for (int i = 0; i < 100 && got[0] == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs work posted around the callback, such as the toast or the broadcast,
        // before the test checks them.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return got[0];
    }

    @Test
    public void anExpiredTicketOnAWatchedAbilityLogsTheDriverOut() throws Exception {
        NBaseResponse response = call(WATCHED);

        // The errno still reaches the caller after the logout.
        assertEquals(101, response.getErrno());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.driver_sdk_ticket_expired),
                ShadowToast.getTextOfLatestToast());
        // Exactly one logout broadcast goes out.
        assertEquals(1, logouts.get());
        assertFalse(ConfigManager.getInstance().isLoggedIn());
        assertFalse(DriverLoginHelper.getInstance().hasValidSession());
    }

    @Test
    public void errno101OnAnAbilityNotWatchedKeepsTheSession() throws Exception {
        NBaseResponse response = call("driver-api/dGetNotice");

        assertEquals(101, response.getErrno());
        // No toast has been shown at all, and no broadcast or session change follows.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, logouts.get());
        assertTrue(ConfigManager.getInstance().isLoggedIn());
    }
}
