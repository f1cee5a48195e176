/*
 * Starts an HttpServer on a free loopback port and writes its address into BaseUrlProvider's
 * static cachedHost field, so the wallet HTTP client calls this server. Then it drives the penalty
 * flow through Robolectric. Handlers run on the server's own threads, so request bodies go into a
 * CopyOnWriteArrayList that the test thread reads. The test polls the main looper until the page
 * has loaded and advances the paused clock past the button's wait. It then clicks, and checks the
 * recorded query and the activity started next.
 */
package com.didi.payment.wallet.global.wallet.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.home.R;
import com.didi.payment.wallet_ui.WalletLoadingButton;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
 * A penalty flow whose first page is the CPF status page (ddw_penalty_cpf_status): the page shows
 * the CPF step the wallet server (a local stand-in) gives for the flow's external ids, lets the
 * user ask after a five-second wait, sends the status query and, answered, goes on to the flow's
 * next page and closes.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.penalty.cpf"})
public class PenaltyCpfStatusPageTest {
    // Shared by the class: created in @BeforeClass and stopped in @AfterClass.
    private static HttpServer server;
    // Bodies of getCpfStatus requests in arrival order, added on server threads and read by the
    // test thread.
    private static final List<String> queries = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port; the second 0 keeps the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/verification/getPenaltyInfoV1", exchange -> reply(exchange,
                "{\"errno\":0,\"data\":{\"cpfPageInfo\":{\"title\":\"Regularize your CPF\",\"subtitle\":\"Then check again\","
                        + "\"button\":\"Check status\",\"tryButton\":\"Try again\"}}}"));
        // The body is recorded before replying, so it is in the list by the time the page acts on
        // the answer.
        server.createContext("/api/v0/verification/getCpfStatus", exchange -> {
            queries.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errno\":0,\"data\":{\"cpfStatus\":\"REGULAR\",\"toast\":\"CPF regular\"}}");
        });
        server.start();
        // getDeclaredField with setAccessible lifts Java access checks, so the cached host can be
        // overwritten without going through BaseUrlProvider's own lookup.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    // Content-Length must be the UTF-8 byte count, not the character count; closing the response
    // stream ends the exchange.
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
            // A delay of 0 stops at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void theStatusQueriedAfterTheWaitMovesTheFlowOn() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // One external id, "c1", and one group of two steps: the CPF status page (type 7), then
        // the wealth page (type 3).
        UrlRouter.build("didiglobal://wallet/ddw_penalty_flow")
                .putExtra("penaltyInfo", "{\"penaltyInfo\":{\"externalIdInfoList\":[\"c1\"],\"penaltyListInfos\":[["
                        + "{\"type\":\"7\",\"linkUrl\":\"didiglobal://one/ddw_penalty_cpf_status\"},"
                        + "{\"type\":\"3\",\"linkUrl\":\"didiglobal://one/ddw_penalty_wealth\"}]]}}")
                .start(caller);
        // Robolectric only records started activities, so the page is built by hand from the
        // recorded intent.
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(PenaltyCpfValidationActivity.class.getName(), opened.getComponent().getClassName());

        PenaltyCpfValidationActivity page = Robolectric.buildActivity(PenaltyCpfValidationActivity.class, opened).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        // The page info arrives on another thread; each pass sleeps 30 ms and drains the main
        // looper, for at most 100 passes (about 3 s).
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Regularize your CPF", title.getText().toString());
        WalletLoadingButton button = page.findViewById(R.id.btn_confirm);
        // Disabled while the wait runs.
        assertFalse(button.isEnabled());

        // Moves the paused main looper's clock 6 s ahead, past the 5 s wait, and runs the delayed
        // tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(button.isEnabled());
        assertEquals("Check status", String.valueOf(button.getText()));
        button.performClick();
        // The query's answer comes back off the main thread, so this polls the same way until the
        // page finishes.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, queries.size());
        // The message argument prints the body when the check fails.
        assertTrue(queries.get(0), queries.get(0).contains("\"externalIds\":[\"c1\"]"));
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PenaltyWealthActivity.class.getName(), next.getComponent().getClassName());
        // The wealth entry is second in the step list, and the flow opens it with step "1".
        assertEquals("1", next.getStringExtra("step"));
    }
}
