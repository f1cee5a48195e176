/*
 * Exercises the penalty_index route. The link's query reaches a getGovernanceInfo handler that
 * returns a two-page case only for governanceId g5 and errno 1 for anything else, and every raw
 * query is recorded in asked. open() initialises WalletComponent and routes from a fresh activity.
 * It then polls until a request is seen and an activity has started, and checks that exactly one
 * request was made. A known case must open the account-status page with the step and ids on its
 * link, while an unknown case starts nothing.
 */
package com.didi.payment.wallet.global.wallet.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.wallet.global.wallet.WalletComponent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/*
 * The penalty centre link (penalty_index) asks the wallet server (a local stand-in) for the case's
 * governance info and opens the case's first page from the top activity, the link carrying the
 * step and the case's ids; a case the server does not know opens nothing.
 */
// Own sandbox (instrumentedPackages): the wallet base URL and the top-activity tracker are once-per-process singletons.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet_ui.push"})
public class PenaltyIndexRouteTest {
    // Started once for the class and stopped in stopServer.
    private static HttpServer server;
    // Holds each request's raw query in arrival order. The handler thread writes to it and the
    // test thread reads it.
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/verification/getGovernanceInfo", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            asked.add(query);
            // Only a query containing governanceId=g5 gets a case. Any other query, or a missing
            // one, gets errno 1.
            String body = query != null && query.contains("governanceId=g5")
                    ? "{\"errno\":0,\"data\":{\"governanceId\":\"g5\",\"externalId\":\"x5\",\"penaltyPageList\":["
                    + "{\"type\":\"6\",\"linkUrl\":\"didiglobal://one/ddw_penalty_accountstatus\"},"
                    + "{\"type\":\"3\",\"linkUrl\":\"didiglobal://one/ddw_penalty_wealth\"}]}}"
                    : "{\"errno\":1,\"errmsg\":\"no case\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Points the wallet's cached static host at this server by reflection, before any request
        // is made.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private Intent open(String ids) throws InterruptedException {
        // Runs on every open, so the wallet component is initialised with the Robolectric
        // application before each routing.
        WalletComponent.INSTANCE.initSDK(RuntimeEnvironment.getApplication());
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // Counting from the current size keeps the request check correct when both tests run
        // against the same list.
        int before = asked.size();
        UrlRouter.build("didiglobal://wallet/penalty_index?" + ids).start(top);
        // Waits for both a new request and a started activity, for about 3 s at most. For an
        // unknown case no activity ever starts, so the loop runs to its limit.
        for (int i = 0; i < 100 && (asked.size() == before || shadowOf(top).peekNextStartedActivity() == null); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one request per open, whether the case is known or not.
        assertEquals(before + 1, asked.size());
        return shadowOf(top).getNextStartedActivity();
    }

    @Test
    public void theCaseOpensItsFirstPageWithStepAndIds() throws Exception {
        Intent first = open("governanceId=g5&externalId=x5");
        assertNotNull(first);
        // The expected class is compared by its full name as a string.
        assertEquals("com.didi.payment.wallet.global.wallet.penalty.account.PenaltyAccountStatusActivity",
                first.getComponent().getClassName());
        Uri link = first.getData();
        assertEquals("0", link.getQueryParameter("step"));
        assertEquals("g5", link.getQueryParameter("governanceId"));
        assertEquals("x5", link.getQueryParameter("externalId"));
        // After the page for step 0 opens, the router's current step reads 1.
        assertEquals(1, PenaltyRouter.Companion.getCurrentStep());
    }

    @Test
    public void anUnknownCaseOpensNothing() throws Exception {
        assertNull(open("governanceId=g6&externalId=x6"));
        // The last recorded query shows that the unknown ids did reach the server.
        assertTrue(asked.get(asked.size() - 1).contains("governanceId=g6"));
    }
}
