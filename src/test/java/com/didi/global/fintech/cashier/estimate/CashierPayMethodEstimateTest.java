/*
 * Starts a JDK HttpServer on a free loopback port and publishes its address in the fleet.server
 * system property. The server answers two paths. The estimate path logs each request body in asked
 * and returns whatever JSON reply holds. The combine-payment path logs bodies in combine and
 * always answers errno 0. Each test opens CashierPayMethodActivity through UrlRouter with an
 * estimate list, sets reply before the page asks, and then polls, sleeping and idling the main
 * looper, until the expected text or state appears, because replies land off the main thread. The
 * lists are static and shared, so tests that count them clear them first.
 */
package com.didi.global.fintech.cashier.estimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import router.UrlRouter;

/*
 * A picker opened with an estimate list asks the estimate server (a local stand-in) for the
 * page and lists its methods; a refused estimate shows the network error, whose retry asks again;
 * a card added from the page loads the list again through the page's presenter. Choosing a card
 * while a combinable balance is checked first turns combined payment off on the pay server.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPayMethodEstimateTest {
    private static HttpServer server;
    /**
     * Request bodies in arrival order; a copy-on-write list because server threads add to it while
     * the test thread reads it.
     */
    private static final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * The body the estimate path returns next; tests swap it between requests, and the handler
     * fails at getBytes if it is null.
     */
    private static final AtomicReference<String> reply = new AtomicReference<>();
    private static final List<String> combine = new CopyOnWriteArrayList<>();

    /**
     * Builds a minimal successful estimate reply: one group that sorts only the card tool, and
     * channel 150 with a single card c1 whose shown suffix is cardName. The tests can then wait
     * for that exact text.
     */
    private static String page(String cardName) {
        return "{\"errno\":\"0\",\"data\":{\"estimate_payment_method\":{\"user_pay_config\":{},"
                + "\"user_pay_group\":[{\"group_common_config\":{\"sorted_pay_tool_index\":[\"card\"]}}],"
                + "\"user_pay_info\":[{\"channelID\":150,\"busi_common_config\":{\"right_select_type\":\"circle\",\"pay_tool_index\":\"card\"},"
                + "\"extraInfoList\":[{\"card_index\":\"c1\",\"card_select_suffix\":\"" + cardName + "\","
                + "\"busi_common_config\":{\"right_select_type\":\"circle\",\"pay_tool_index\":\"card\"}}]}]}}}";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back from getAddress before it is
        // published.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gulfstream/cashier/hulk/outer/estimate/getEstimatePaymentMethod", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = reply.get().getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length, so the client reads a complete,
            // fixed-size body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/web_wallet/international/internal/pay/setCombinePaymentStatus", exchange -> {
            combine.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"errno\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set only after start, since the real port is known only once the server is bound.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that later test classes in the same JVM do not keep pointing at a stopped
        // server.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Goes through the router so the page receives the intent the route really builds. The
     * estimate list carries product ride-7, which the first test later finds in the request body.
     */
    private static CashierPayMethodActivity openPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("GlobalCashier://one/cashier_pay_method_page")
                .putExtra(CashierPayMethodActivity.EXTRA_ESTIMATE_LIST, "[{\"product_id\":\"ride-7\"}]")
                .start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CashierPayMethodActivity.class, intent).setup().get();
    }

    /**
     * Depth-first walk that collects the text of every TextView in the tree, in view order.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The list row (a direct child of a group's container) holding the text. */
    private static View rowWith(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            // Climbs until the parent is a LinearLayoutCompat, the group container; the loop
            // assumes the text has such an ancestor.
            while (!(row.getParent() instanceof androidx.appcompat.widget.LinearLayoutCompat)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 100 rounds of 30 ms, about 3 s. Each round sleeps first so a network reply can
     * land, then idles the looper and re-collects all texts. It returns the last snapshot even if
     * the expected text never appeared, so the failing assert can print what was shown.
     */
    private static List<String> shownOnceIdle(Activity page, String expected) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(expected); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(page.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    @Test
    public void theEstimateServersPageIsListedAndAnAddedCardLoadsItAgain() throws Exception {
        asked.clear();
        reply.set(page("Visa 1234"));
        CashierPayMethodActivity page = openPage();
        List<String> shown = shownOnceIdle(page, "Visa 1234");
        assertTrue(shown.toString(), shown.contains("Visa 1234"));
        // The first request must name the estimate list field and carry the product id taken from
        // the page's extras.
        assertTrue(asked.get(0), asked.get(0).contains("estimate_payment_method_list"));
        assertTrue(asked.get(0), asked.get(0).contains("ride-7"));

        reply.set(page("Mastercard 9999"));
        // Request code 99900001 with RESULT_OK and a card_index reports an added card. The reply
        // was switched just before, so the reload must show the new card name.
        page.onActivityResult(99900001, Activity.RESULT_OK, new Intent().putExtra("card_index", "c9"));
        shown = shownOnceIdle(page, "Mastercard 9999");
        assertTrue(shown.toString(), shown.contains("Mastercard 9999"));
        // Exactly two requests, the first load and the one reload, with no extra fetches.
        assertEquals(2, asked.size());
    }

    @Test
    public void aRefusedEstimateShowsTheNetworkErrorWhoseRetryAsksAgain() throws Exception {
        // A non-zero errno is treated as a refused estimate.
        reply.set("{\"errno\":\"1\",\"errmsg\":\"busy\"}");
        CashierPayMethodActivity page = openPage();
        View retry = null;
        // Polls for the retry control of the network-error overlay, which appears only after the
        // refused reply is handled.
        for (int i = 0; i < 100 && retry == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            retry = page.findViewById(com.didi.global.fintech.cashier.ui.R.id.net_error_view_tv_retry);
        }
        assertNotNull(retry);
        assertTrue(retry.isShown());

        // A good reply is set before the click, so the retry's new request gets a listable page
        // and the overlay goes away.
        reply.set(page("Visa 1234"));
        retry.performClick();
        List<String> shown = shownOnceIdle(page, "Visa 1234");
        assertTrue(shown.toString(), shown.contains("Visa 1234"));
        assertFalse(retry.isShown());
    }

    @Test
    public void choosingACardOverACheckedCombinableBalanceTurnsCombinedPaymentOff() throws Exception {
        combine.clear();
        // Balance channel 120 is pre-selected and lists combination type 1; card channel 150 sits
        // in the same group after it.
        reply.set("{\"errno\":\"0\",\"data\":{\"estimate_payment_method\":{\"user_pay_config\":{},"
                + "\"user_pay_group\":[{\"group_common_config\":{\"sorted_pay_tool_index\":[\"bal\",\"card\"]}}],"
                + "\"user_pay_info\":[{\"channelID\":120,\"isSelected\":1,\"payment_select_name\":\"Saldo\","
                + "\"can_combination_pay_type\":[1],\"busi_common_config\":{\"right_select_type\":\"circle\",\"pay_tool_index\":\"bal\"}},"
                + "{\"channelID\":150,\"tag\":5,\"extraInfoList\":[{\"card_index\":\"c1\",\"card_select_suffix\":\"Visa 1234\","
                + "\"busi_common_config\":{\"right_select_type\":\"circle\",\"pay_tool_index\":\"card\"}}]}]}}}");
        CashierPayMethodActivity page = openPage();
        shownOnceIdle(page, "Visa 1234");
        // The card's row is clicked, not its text view.
        rowWith(page.getWindow().getDecorView(), "Visa 1234").performClick();
        // Waits for the page to finish; the combine request is checked only afterwards, so it is
        // expected to have been sent by then.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, combine.size());
        // The single combine request body must carry an enable field set to false.
        assertTrue(combine.get(0), combine.get(0).contains("enable") && combine.get(0).contains("false"));
        assertTrue(page.isFinishing());
        com.didi.sdk.global.DidiGlobalPayMethodListData.PayMethodListResult result =
                (com.didi.sdk.global.DidiGlobalPayMethodListData.PayMethodListResult) shadowOf(page).getResultIntent()
                        .getSerializableExtra(CashierPayMethodActivity.EXTRA_RESULT);
        // Only the card, channel 150, is returned; the previously checked balance is not part of
        // the result.
        assertEquals(1, result.selectedPayMethods.size());
        assertEquals(150, result.selectedPayMethods.get(0).channelId);
    }
}
