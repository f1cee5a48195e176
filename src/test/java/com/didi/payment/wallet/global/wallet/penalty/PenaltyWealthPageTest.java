/*
 * Drives a penalty flow whose first page is PenaltyWealthActivity. The info handler gives two
 * income sources only when the body holds e7, and the upload handler records every body in
 * uploads. The test first checks "Other" with no comment and expects no upload. It then checks
 * Salary alone and expects one non-submitting upload, after which the flow opens
 * PenaltyIncomeActivity with step 1. waitFor polls the main looper, since the page's requests
 * finish on other threads.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
 * A penalty flow whose first page is the income-source page (ddw_penalty_wealth) opens it; the page
 * loads the sources of the flow's external ids from the wallet server (a local stand-in) and shows
 * one box per source. Confirming the picked source sends it and, accepted, the flow goes on to its
 * next page (the income page). "Other" picked with no comment sends nothing.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.penalty"})
public class PenaltyWealthPageTest {
    // The type the server gives the "Other" row. The empty-comment check below relies on the page
    // treating this row as the one that needs a comment.
    private static final String OTHERS = "Fintech_Payment_collection_YMTK_sYGZ";
    // Started once for the class and stopped in stopServer.
    private static HttpServer server;
    // Written by the handler thread and read by the test thread. It must stay empty until the
    // second confirm.
    private static final List<String> uploads = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/verification/getPenaltyInfoV1", exchange -> {
            // The request body is read so the reply can depend on the external id it carries.
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // only the flow's external id has income sources to ask about
            String data = sent.contains("e7") ? "{\"wealthPageInfo\":{\"wealthDetailList\":["
                    + "{\"display\":\"Salary\",\"type\":\"salary\"},{\"display\":\"Other\",\"type\":\"" + OTHERS + "\"}],"
                    + "\"wealthType\":\"\",\"title\":\"Where does your money come from?\",\"subtitle\":\"Pick all that apply\"}}" : "{}";
            // A body without e7 gets an empty data object, so the page would show no rows.
            reply(exchange, "{\"errno\":0,\"data\":" + data + "}");
        });
        server.createContext("/api/v0/verification/uploadPenaltyInfosV1", exchange -> {
            uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errno\":0,\"data\":{}}");
        });
        server.start();
        // Points the wallet's cached static host at this server by reflection, before any request
        // is made.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    // Sends status 200 with the exact UTF-8 byte length and closes the stream.
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // Checks the condition up to 100 times, 30 ms apart, idling the main looper each round. It
    // returns silently on timeout, so callers must assert afterwards.
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theFlowOpensThePageWhoseConfirmedSourceIsSentAndTheFlowGoesOn() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_penalty_flow")
                .putExtra("penaltyInfo", "{\"penaltyInfo\":{\"externalIdInfoList\":[\"e7\"],\"penaltyListInfos\":[["
                        + "{\"type\":\"3\",\"linkUrl\":\"didiglobal://one/ddw_penalty_wealth\"},"
                        + "{\"type\":\"2\",\"linkUrl\":\"didiglobal://one/penalty_income\"}]]}}")
                .start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(PenaltyWealthActivity.class.getName(), opened.getComponent().getClassName());

        PenaltyWealthActivity page = Robolectric.buildActivity(PenaltyWealthActivity.class, opened).setup().get();
        LinearLayout rows = page.findViewById(R.id.ll_content);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("Where does your money come from?", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        CheckBox salary = (CheckBox) rows.getChildAt(0);
        // Other sits at child index 2, so the group holds another child between the two boxes.
        CheckBox other = (CheckBox) rows.getChildAt(2);
        assertEquals("Salary", salary.getText().toString());
        // The server's wealthType is empty, nothing is preselected, and so confirm starts
        // disabled.
        assertFalse(page.findViewById(R.id.btn_confirm).isEnabled());

        // "Other" without a comment: nothing is sent
        other.setChecked(true);
        page.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep gives any request a background thread may have begun time to reach the server
        // before the empty check.
        Thread.sleep(200);
        assertTrue(uploads.isEmpty());

        other.setChecked(false);
        salary.setChecked(true);
        // Advances the clock one second before the second confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0), uploads.get(0).contains("\"wealthType\":\"salary\"")
                && uploads.get(0).contains("\"externalIds\":[\"e7\"]") && uploads.get(0).contains("\"isSubmit\":false"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PenaltyIncomeActivity.class.getName(), next.getComponent().getClassName());
        // The next page is handed step 1 as a string extra.
        assertEquals("1", next.getStringExtra("step"));
    }
}
