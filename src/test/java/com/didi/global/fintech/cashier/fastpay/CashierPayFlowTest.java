/*
 * Drives one full cashier payment against a local HTTP server. The server answers getPayInfo with
 * two payments, of which only channel 150 is selected. It answers prePay with order trade-42 and
 * getPayStatus with success. The test starts the cashier from a caller activity and builds the
 * page from the intent it started. It then pumps the main looper until the page finishes, and
 * checks the recorded prePay body and the page's result intent.
 */
package com.didi.global.fintech.cashier.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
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

/*
 * The cashier page that CashierFacade.startCashier opens pays once the pay info is in: it prepays
 * with the payment the pay info selected, and with no next step the pay status ends the page for
 * its caller with the success code 1. The pay server is a local stand-in.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network",
        "com.didi.global.fintech.cashier.fastpay.presenter", "com.didi.global.fintech.cashier.core.presenter.sync"})
public class CashierPayFlowTest {
    // Bound to an OS-chosen port in the class setup; the same instance is stopped in the teardown.
    private static HttpServer server;
    // Each request is stored as "path body". Entries are added from the server's handler threads
    // while the test thread reads them, which is why a copy-on-write list is used.
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    // Registers a fixed reply for one path. The handler records the request before it answers, so
    // the assertions can inspect what the page sent whatever the page does with the reply.
    private static void answer(String path, String body) {
        server.createContext(path, exchange -> {
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, not the character count; the response
            // body must be exactly this long.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port; a backlog of 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/v1/cashier/getPayInfo", "{\"errno\":0,\"data\":{\"payment_groups\":[{\"payments\":["
                + "{\"channel_id\":121,\"selected\":false},"
                + "{\"channel_id\":150,\"selected\":true,\"extra_info\":{\"card_index\":\"card-7\"}}]}]}}");
        answer("/v1/cashier/prePay", "{\"errno\":0,\"data\":{\"order_info\":{\"out_trade_id\":\"trade-42\"}}}");
        answer("/v1/cashier/getPayStatus", "{\"errno\":0,\"data\":{\"pay_status\":\"success\"}}");
        server.start();
        // Points the cashier's requests at this server through fleet.server, built from the port
        // the server actually bound.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that test classes run later in the same JVM do not inherit this server's
        // address.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theLoadedPayInfoIsPaidAndAPaidStatusEndsThePageWithSuccess() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-42");
        // Request code 42. The callback is empty because the outcome is read from the page's
        // result intent instead.
        CashierFacade.getInstance().startCashier(caller, 42, param, ok -> { });
        // Runs the work startCashier posted to the main looper, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;

        // Robolectric only records started activities, so the page is built by hand from the
        // captured intent.
        FastPaySyncActivity page = Robolectric.buildActivity(FastPaySyncActivity.class, intent).setup().get();
        // Replies arrive on network threads. The loop sleeps and idles the main looper up to 200
        // times (about 10 s) and stops as soon as the page is finishing.
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // orElse("") makes a missing prePay fail the next assertion, with the whole request list
        // as its message.
        String prepay = asked.stream().filter(a -> a.startsWith("/v1/cashier/prePay")).findFirst().orElse("");
        assertTrue(asked.toString(), prepay.contains("trade-42"));
        // The selected payment (channel 150, card-7) must be the one sent, and the unselected
        // channel 121 must be absent.
        assertTrue(prepay, prepay.contains("\"channel_id\":150") && prepay.contains("card-7"));
        assertTrue(prepay, !prepay.contains("\"channel_id\":121"));
        assertTrue(page.isFinishing());
        // The default -1 separates a missing code extra from a wrong one.
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("code", -1));
    }
}
