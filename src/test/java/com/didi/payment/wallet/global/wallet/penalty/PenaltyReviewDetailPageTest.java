/*
 * Routes the ddw_penalty_reviewdetail link with ids g1/x1 and checks PenaltyReviewDetailActivity,
 * built from the routed intent. The page posts to queryAuditProgressPageInfo and shows the title,
 * subtitle and button text it gets back. The handler records each JSON body in asked and fills
 * data only for g1 with x1, sending null otherwise. The button is polled until it becomes visible,
 * and clicking it after a one-second idle must finish the page.
 */
package com.didi.payment.wallet.global.wallet.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.home.R;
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
 * The review-progress link (ddw_penalty_reviewdetail) opens the page for its case; the page asks
 * the wallet server (a local stand-in) for the review progress of the case's ids and shows its
 * title, text and button; the button closes the page.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.penalty.resp"})
public class PenaltyReviewDetailPageTest {
    // Started once for the class and stopped in stopServer.
    private static HttpServer server;
    // Collects request bodies from the handler thread for the test thread to count.
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/verification/queryAuditProgressPageInfo", exchange -> {
            // The ids are sent in a JSON body, not in the query, so the handler matches quoted
            // keys in the text.
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            asked.add(sent);
            // only case g1/x1 is under review
            String data = sent.contains("\"governanceId\":\"g1\"") && sent.contains("\"externalId\":\"x1\"")
                    ? "{\"title\":\"Under review\",\"subtitle\":\"We will reply within 72 hours\",\"jumpButton\":{\"text\":\"Got it\"}}"
                    : "null";
            // The envelope always carries errno 0. An unmatched case differs only in that data is
            // JSON null.
            byte[] body = ("{\"errno\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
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

    @Test
    public void theLinkOpensTheCaseReviewWhoseButtonClosesThePage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_penalty_reviewdetail?governanceId=g1&externalId=x1").start(caller);
        // The intent is read straight after start, with no looper idling.
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(PenaltyReviewDetailActivity.class.getName(), opened.getComponent().getClassName());

        PenaltyReviewDetailActivity page = Robolectric.buildActivity(PenaltyReviewDetailActivity.class, opened).setup().get();
        View button = page.findViewById(R.id.review_konw_btn);
        // Polls the button's visibility up to 100 times, 30 ms apart, idling the main looper so
        // the response can be applied.
        for (int i = 0; i < 100 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        // A single request shows the page asked only once while it was set up.
        assertEquals(1, asked.size());
        assertEquals("Under review", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("We will reply within 72 hours", ((TextView) page.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("Got it", ((TextView) button).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // past the double-tap guard
        button.performClick();
        // isFinishing is already true right after the click, so finishing happens inside the click
        // handling.
        assertTrue(page.isFinishing());
    }
}
