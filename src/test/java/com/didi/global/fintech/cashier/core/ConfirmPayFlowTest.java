/*
 * Drives the confirm_pay action against an in-process HTTP server on a loopback port. Class setup
 * registers canned JSON answers for getPayInfo and prePay and points the fleet.server property at
 * that server, and each request is logged in asked with its path. The test handles the action from
 * a caller activity, builds the confirm page from the intent it launched, clicks pay, polls the
 * main looper until the page starts the web page for a result, then feeds RESULT_OK back.
 */
package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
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
import org.robolectric.shadows.ShadowActivity;

import cashier.handlers.CashierHandlerRegistry;

/*
 * The confirm-pay page pays on its pay button: the trade's pay info is loaded and paid (a prepay
 * with the selected payment); the prepay's next step opens the pay web page, and when that page
 * ends well the confirm page ends with RESULT_OK. The pay server is a local stand-in.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.spi"})
public class ConfirmPayFlowTest {
    // Parsed by Gson into a CashierAction; the page built from it is expected to have a
    // btn_confirm view.
    private static final String CONFIRM = "{\"action\":\"confirm_pay\",\"action_data\":{"
            + "\"page_title\":\"Confirm\",\"buttons\":[{\"type\":\"1\",\"text\":\"Pay now\"}]}}";
    private static HttpServer server;
    // CopyOnWriteArrayList because the server's handler thread appends while the test thread
    // reads.
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    // Each request is logged as its path, a space and its body, and always answered with HTTP 200
    // and the fixed body.
    private static void answer(String path, String body) {
        server.createContext(path, exchange -> {
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The byte length, not the character count, is sent as the response length, so
            // non-ASCII text would still be counted right.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, read back later through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The only payment, channel 190, is marked selected, so it is the one the prepay request
        // is expected to carry.
        answer("/v1/cashier/getPayInfo", "{\"errno\":0,\"data\":{\"payment_groups\":[{\"payments\":["
                + "{\"channel_id\":190,\"selected\":true}]}]}}");
        // The prepay's next step is an open_url action; the test expects it to launch
        // GlobalCashierWebActivity.
        answer("/v1/cashier/prePay", "{\"errno\":0,\"data\":{\"next_step\":{\"action\":\"open_url\",\"action_data\":"
                + "{\"url\":\"https://wallet.example/pay/balance\",\"close_cashier_when_open_h5\":true}}}}");
        server.start();
        // Set only after start, when the chosen port is known.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later test classes in the same JVM do not aim at a stopped server.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void payingOpensThePrepaysNextStepAndItsGoodEndEndsThePage() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-63");
        // handleAction must return true; the confirm page is then started for a result from
        // caller.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(caller, caller, caller,
                new Gson().fromJson(CONFIRM, CashierAction.class), param, "entry-63"));
        GlobalCashierConfirmPayActivity page = Robolectric.buildActivity(GlobalCashierConfirmPayActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        page.findViewById(R.id.btn_confirm).performClick();
        ShadowActivity.IntentForResult web = null;
        // Up to 100 tries 50 ms apart, about 5 s, since the network answers arrive on other
        // threads and are posted back to the main looper.
        for (int i = 0; i < 100 && web == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            web = shadowOf(page).getNextStartedActivityForResult();
        }

        // Empty string when no prepay was asked, so the next assertion fails and prints every
        // logged request.
        String prepay = asked.stream().filter(a -> a.startsWith("/v1/cashier/prePay")).findFirst().orElse("");
        assertTrue(asked.toString(), prepay.contains("trade-63") && prepay.contains("\"channel_id\":190"));
        assertTrue(web != null);
        assertEquals(GlobalCashierWebActivity.class.getName(), web.intent.getComponent().getClassName());
        // 201 is the request code the page is expected to use when starting the web page.
        assertEquals(201, web.requestCode);

        // Delivers RESULT_OK as the web page's result; the page must then finish with RESULT_OK
        // itself.
        shadowOf(page).receiveResult(web.intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
