/*
 * Opens WalletChangeLimitResultActivity through its route and checks its texts against a local
 * HttpServer whose two JSON endpoints read the shared nightQuota and schedules fields. startServer
 * must run first: it binds the server and writes its address into BaseUrlProvider's static
 * cachedHost by reflection, so the page's requests reach it. open turns a route into the intent
 * the router records and builds the page from that intent. waitUntil pumps the main looper until a
 * text arrives, and each test then compares the page's TextViews with the values the server sent.
 */
package com.didi.payment.wallet.global.wallet.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet_ui.edit.watch.WalletElvishUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/*
 * The change-limit result page from its route, against the wallet server (a local stand-in that
 * keeps the night limit and the scheduled changes): without a schedule it shows the limit now set,
 * with one it shows that change's pending notice.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.view.activity"})
public class ChangeLimitResultPageTest {
    // Shared by both tests: created once in startServer and stopped once in stopServer.
    private static HttpServer server;
    // Volatile so a value written on the test thread is seen by the server's handler threads that
    // read it.
    private static volatile long nightQuota = 100000L;
    /** Scheduled changes by id: the new quota and the type of change. */
    private static final Map<String, long[]> schedules = new ConcurrentHashMap<>(Map.of("s1", new long[]{500000L, 2}));

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress(); a backlog
        // of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every query gets errno 0 and the current nightQuota, so with 100000 the limit text
        // equals formatAmount("100000") and tv_desc shows the desc string.
        server.createContext("/api/v0/limit/nightly/query", exchange -> reply(exchange,
                "{\"errno\":0,\"data\":{\"nightQuota\":{\"quota\":" + nightQuota + ",\"desc\":\"From 20:00 to 06:00\"}}}"));
        server.createContext("/api/v0/limit/amount/detail", exchange -> {
            // The handler keeps the change whose id and type both appear in the query; for
            // scheduleId=s1&type=2 that is s1 = {500000, 2}. With no match it answers errno 1 with
            // an error message and no data.
            String q = exchange.getRequestURI().getQuery();
            long[] change = null;
            for (Map.Entry<String, long[]> e : schedules.entrySet()) {
                if (q.contains("scheduleId=" + e.getKey()) && q.contains("type=" + e.getValue()[1])) change = e.getValue();
            }
            // The notice title divides the new quota by 100: 500000 / 100 = 5000 gives "Raising to
            // 5000", which the second test expects in tv_limit_result.
            reply(exchange, change == null ? "{\"errno\":1,\"errmsg\":\"no such change\"}"
                    : "{\"errno\":0,\"data\":{\"curVal\":" + nightQuota + ",\"pendingNotice\":{\"resTitle\":\"Raising to "
                    + change[0] / 100 + "\",\"resDesc\":\"Takes effect in 24 hours\",\"resButtonLabel\":\"Got it\"}}}");
        });
        // Started before cachedHost is set, so the address written below is already live when a
        // page requests it.
        server.start();
        // cachedHost is static, so set(null, ...) writes it for the whole sandbox, pointing the
        // base URL at this server's loopback address and chosen port.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void reply(HttpExchange exchange, String text) throws java.io.IOException {
        // The content length is the UTF-8 byte count, not the string length. sendResponseHeaders
        // must come before the body is written, and closing the stream ends the exchange.
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stopServer() {
        // stop(0) closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    // Polls up to 150 rounds of 30 ms, about 4.5 s. Each round sleeps so the HTTP reply can arrive
    // on another thread, then idles the main looper so the posted UI update runs. The final
    // assertTrue fails the test if the condition never held.
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // Routes from a throwaway Activity. Robolectric records the started intent instead of
    // launching it, so the test reads it back, checks its target, and builds the result page with
    // it, so the page gets whatever the router put in it.
    private static WalletChangeLimitResultActivity open(String uri) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build(uri).start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(WalletChangeLimitResultActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WalletChangeLimitResultActivity.class, intent).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutAScheduleTheLimitNowSetIsShown() throws Exception {
        // No scheduleId in the route, so the page is expected to show the night limit from the
        // query endpoint.
        WalletChangeLimitResultActivity page = open("one://one/nightly_limit_result");
        // tv_desc starts empty and fills only once the reply is handled.
        waitUntil(() -> !text(page, R.id.tv_desc).isEmpty());
        assertEquals("From 20:00 to 06:00", text(page, R.id.tv_desc));
        assertEquals(WalletElvishUtil.Companion.formatAmount("100000"), text(page, R.id.tv_limit_result));
    }

    @Test
    public void aScheduledChangeShowsItsPendingNoticeAndItsButtonCloses() throws Exception {
        // scheduleId=s1 and type=2 match the one entry in schedules, so the detail endpoint
        // answers with that change's notice.
        WalletChangeLimitResultActivity page = open("one://one/nightly_limit_result?scheduleId=s1&type=2");
        waitUntil(() -> !text(page, R.id.tv_limit_result).isEmpty());
        assertEquals("Raising to 5000", text(page, R.id.tv_limit_result));
        assertEquals("Takes effect in 24 hours", text(page, R.id.tv_desc));
        assertEquals("Got it", text(page, R.id.tv_submit));
        // performClick runs the listener synchronously, so isFinishing can be checked right after
        // without idling the looper.
        page.findViewById(R.id.tv_submit).performClick();
        assertTrue(page.isFinishing());
    }
}
