/*
 * Starts an HttpServer on a free loopback port and points the wallet client at it through
 * BaseUrlProvider's static cachedHost field. Each request to the session and upload endpoints goes
 * into one list with a prefix, so their order can be checked. The test starts the flow and polls
 * until the caller has started an activity, which happens only after the session answer. It builds
 * RCVActivity from that intent and destroys it at once. It then polls again for the next start and
 * checks both recorded calls and the wealth page intent.
 */
package com.didi.payment.wallet.global.wallet.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didiglobal.pay.rcv.ui.RCVActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/*
 * A penalty flow whose first step is the face check (ddw_penalty_ato): the step asks the wallet
 * server (a local stand-in) for the check's session, runs the check on the risk-control verify
 * page (the session offers no method, so the page closes and the check fails), reports the failed
 * status for the step's case, and the flow goes on to its next page.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didiglobal.pay.valmerex"})
public class PenaltyFaceCheckRouteTest {
    // Shared by the class: created in @BeforeClass and stopped in @AfterClass.
    private static HttpServer server;
    // Session and upload requests in arrival order, each prefixed with its endpoint; written on
    // server threads and read by the test thread.
    private static final List<String> calls = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The flow asks for the session first; its answer carries the sessionId and the title used
        // for the check.
        server.createContext("/api/v0/verification/registrationSessionId", exchange -> {
            calls.add("session " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errno\":0,\"data\":{\"atoDomain\":{\"sessionId\":\"ato-1\",\"title\":\"Face check\"}}}");
        });
        // Receives the step's status report; the empty data object is enough to let the flow move
        // on.
        server.createContext("/api/v0/verification/uploadPenaltyInfosV1", exchange -> {
            calls.add("upload " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errno\":0,\"data\":{}}");
        });
        server.start();
        // setAccessible lifts Java access checks so the cached host can be overwritten directly.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    // Content-Length is the UTF-8 byte count; closing the stream ends the exchange.
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stopServer() {
        // Null when server creation failed in @BeforeClass.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theFailedCheckIsReportedAndTheFlowGoesOn() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The face-check step carries its own externalIds ["a1"], and the wealth page (type 3)
        // follows it in the same group.
        UrlRouter.build("didiglobal://wallet/ddw_penalty_flow")
                .putExtra("penaltyInfo", "{\"penaltyInfo\":{\"externalIdInfoList\":[\"a1\"],\"penaltyListInfos\":[["
                        + "{\"type\":\"5\",\"linkUrl\":\"didiglobal://one/ddw_penalty_ato\",\"externalIds\":[\"a1\"]},"
                        + "{\"type\":\"3\",\"linkUrl\":\"didiglobal://one/ddw_penalty_wealth\"}]]}}")
                .start(caller);
        // peekNextStartedActivity leaves the intent in place, so the loop can poll up to 100
        // times, about 3 s. getNextStartedActivity then takes the intent.
        for (int i = 0; i < 100 && shadowOf(caller).peekNextStartedActivity() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent check = shadowOf(caller).getNextStartedActivity();
        assertEquals(RCVActivity.class.getName(), check.getComponent().getClassName());
        // setup() followed by destroy() runs the verify page's whole lifecycle, ending the check
        // without a result.
        Robolectric.buildActivity(RCVActivity.class, check).setup().destroy();
        // Polls again, since the upload answer must come back before the next page is started.
        for (int i = 0; i < 100 && shadowOf(caller).peekNextStartedActivity() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly two calls, the session and then the upload, shows that neither was repeated.
        assertEquals(2, calls.size());
        // The session request names one externalId, while the upload sends the list as
        // externalIds.
        assertTrue(calls.get(0), calls.get(0).startsWith("session ") && calls.get(0).contains("\"externalId\":\"a1\""));
        assertTrue(calls.get(1), calls.get(1).startsWith("upload ") && calls.get(1).contains("\"externalIds\":[\"a1\"]")
                && calls.get(1).contains("\"faceVerificationPageInfo\":{\"status\":\"fail\"}"));
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PenaltyWealthActivity.class.getName(), next.getComponent().getClassName());
        // The wealth entry is second in the list, and the flow opens it with step "1".
        assertEquals("1", next.getStringExtra("step"));
    }
}
