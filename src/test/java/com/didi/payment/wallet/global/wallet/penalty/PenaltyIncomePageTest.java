/*
 * Drives a penalty flow whose first page is PenaltyIncomeActivity against an in-process HTTP
 * server. The info endpoint returns two income ranges with r2 as the default, and the upload
 * endpoint records every request body in uploads. The test routes the flow, builds the activity
 * that was opened, and polls the main looper until the radio rows appear. It then picks the lower
 * range and confirms, and checks the single upload and the next page's intent. The server must be
 * up, and its host written into BaseUrlProvider, before the page makes any request.
 */
package com.didi.payment.wallet.global.wallet.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.home.R;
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
 * A penalty flow whose first page is the income page (penalty_income): the page shows the income
 * ranges the wallet server (a local stand-in) gives, with the server's default picked; the range
 * confirmed is sent and the flow goes on to its next page.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.penalty.income"})
public class PenaltyIncomePageTest {
    // Started once in startServer for the whole class and stopped in stopServer.
    private static HttpServer server;
    // The server's handler thread writes to this list and the test thread reads it, so it is a
    // thread-safe list.
    private static final List<String> uploads = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below through getAddress, so
        // the test needs no fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The default incomeType r2 is the range the page must show as already checked.
        server.createContext("/api/v0/verification/getPenaltyInfoV1", exchange -> reply(exchange,
                "{\"errno\":0,\"data\":{\"incomePageInfo\":{\"incomeDetailList\":[{\"display\":\"Up to 2000\",\"type\":\"r1\"},"
                        + "{\"display\":\"Above 2000\",\"type\":\"r2\"}],\"incomeType\":\"r2\",\"title\":\"Your monthly income\"}}}"));
        server.createContext("/api/v0/verification/uploadPenaltyInfosV1", exchange -> {
            uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errno\":0,\"data\":{}}");
        });
        server.start();
        // Writes the cached host by reflection so every wallet request goes to this server. The
        // field is static, since set is called with a null target.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    // Sends status 200 with the exact byte length of the UTF-8 body, then closes the body stream,
    // which ends the exchange.
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stopServer() {
        // Skips stopping when startServer failed before the server was created.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theConfirmedRangeIsSentAndTheFlowGoesOn() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_penalty_flow")
                .putExtra("penaltyInfo", "{\"penaltyInfo\":{\"externalIdInfoList\":[\"i1\"],\"penaltyListInfos\":[["
                        + "{\"type\":\"1\",\"linkUrl\":\"didiglobal://one/penalty_income\"},"
                        + "{\"type\":\"3\",\"linkUrl\":\"didiglobal://one/ddw_penalty_wealth\"}]]}}")
                .start(caller);
        // The started intent is read right after start, with no looper idling in between.
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(PenaltyIncomeActivity.class.getName(), opened.getComponent().getClassName());

        // Building the page from the routed intent passes it the flow's extras. Its ranges arrive
        // from the server later.
        PenaltyIncomeActivity page = Robolectric.buildActivity(PenaltyIncomeActivity.class, opened).setup().get();
        RadioGroup ranges = page.findViewById(R.id.ll_content);
        // Polls up to 100 times, 30 ms apart (about 3 s), and idles the main looper each round so
        // the posted callbacks that fill the group can run.
        for (int i = 0; i < 100 && ranges.getChildCount() == 0; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Your monthly income", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RadioButton low = (RadioButton) ranges.getChildAt(0);
        // The second range sits at child index 2, so the group holds another child between the two
        // buttons.
        RadioButton high = (RadioButton) ranges.getChildAt(2);
        assertEquals("Up to 2000", low.getText().toString());
        assertTrue(high.isChecked());
        assertTrue(page.findViewById(R.id.btn_confirm).isEnabled());

        // Picks the range that is not the default, then advances the looper clock by one second
        // before the click.
        low.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.btn_confirm).performClick();
        // Uses the same poll, which ends once the page has started its next activity.
        for (int i = 0; i < 100 && shadowOf(page).peekNextStartedActivity() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, uploads.size());
        // The body must carry the picked range r1, not the default r2, and the flow's one external
        // id as a list.
        assertTrue(uploads.get(0), uploads.get(0).contains("\"incomeType\":\"r1\"") && uploads.get(0).contains("\"externalIds\":[\"i1\"]"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PenaltyWealthActivity.class.getName(), next.getComponent().getClassName());
        // The next page receives step 1 as a string extra.
        assertEquals("1", next.getStringExtra("step"));
    }
}
