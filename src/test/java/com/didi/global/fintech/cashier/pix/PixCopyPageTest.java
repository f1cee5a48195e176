/*
 * Runs two copy-page scenarios against one loopback status server started for the class. Each
 * status answer depends only on the out_trade_id in the request: trade-51 reads success, trade-52
 * reads failed, and anything else reads pending. Each test enters through the handler registry
 * with a pix_code action and builds the started copy page. It then taps copy after moving the
 * clock past the tap guard. Finally it loops, stepping the fake clock and idling the main looper,
 * until the page's polling yields a result in the PixBankStore singleton or an alert dialog.
 */
package com.didi.global.fintech.cashier.pix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.core.vm.PixBankStore;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.ui.R;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import cashier.handlers.CashierHandlerRegistry;

/*
 * A Pix action of version 1 opens the copy-code page (GlobalCashier://pix/pix_copy) with the
 * action: the page shows the amount and the code, the copy button puts the code on the clipboard,
 * and a second later the page polls the pay status of its trade; a paid status (pop-up type 1)
 * ends the page with the Pix code result 1, and a refused one shows the server's reason, whose
 * button ends it with result 2. The pay server is a local stand-in answering the
 * status of the trade it is asked about.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding
// its host, and PixBankStore one holding the last Pix result.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.vm", "com.didi.global.fintech.cashier.pix.presenter"})
public class PixCopyPageTest {
    // Asserted unchanged both in the code view and on the clipboard.
    private static final String CODE = "00020126580014br.gov.bcb.pix0136f00d";
    private static HttpServer server;
    // Status request bodies from the server threads, shared by both tests and never cleared. The
    // first test only asks whether any body names trade-51.
    private static final List<String> bodies = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every answer carries show_pop_up_type 1 and the same failed_info. Only pay_status varies
        // with the trade.
        server.createContext("/v1/cashier/getPayStatus", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(sent);
            JsonObject request = new Gson().fromJson(sent, JsonObject.class);
            // trade-51 has been paid, trade-52 was refused; any other trade is still waiting
            String trade = request.has("out_trade_id") ? request.get("out_trade_id").getAsString() : "";
            String status = "trade-51".equals(trade) ? "success" : "trade-52".equals(trade) ? "failed" : "pending";
            byte[] body = ("{\"errno\":0,\"data\":{\"pay_status\":\"" + status + "\",\"show_pop_up_type\":1,"
                    + "\"failed_info\":{\"title\":\"Pagamento recusado\",\"message\":\"Tente outro banco\"}}}").getBytes(StandardCharsets.UTF_8);
            // A fixed-length 200 reply, whose stream is closed by try-with-resources to end the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Published after start so the ephemeral port is known, and cleared again in stopServer.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("fleet.server");
        // Null if startServer threw before create returned.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aVersion1PixActionOpensTheCopyPageWhichCopiesTheCodeAndEndsOnThePaidStatus() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_code\",\"action_data\":{"
                + "\"pix_version\":\"1\",\"qr_code_data\":\"" + CODE + "\","
                + "\"pay_amount\":{\"display\":\"R$ 23,40\"}}}", CashierAction.class);
        CashierParam param = new CashierParam();
        // trade-51 is the trade the server reports as success, so this page's polling ends paid.
        param.setOutTradeId("trade-51");
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "pix-entry"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GlobalCashierPixCopyActivity.class.getName(), started.intent.getComponent().getClassName());

        GlobalCashierPixCopyActivity page =
                Robolectric.buildActivity(GlobalCashierPixCopyActivity.class, started.intent).setup().get();
        assertEquals(CODE, ((TextView) page.findViewById(R.id.tv_code)).getText().toString());
        // The amount view holds only "23,40": the "R$ " from the display string is not in it.
        assertEquals("23,40", ((TextView) page.findViewById(R.id.tv_actually_received_amount)).getText().toString());

        // the button drops taps within a second of the clock's start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.findViewById(R.id.btn_copy).performClick();
        // The copy tap is checked synchronously through the clipboard's first item, before any
        // polling.
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CODE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        PixBankStore.PixResult result = null;
        // Up to 200 rounds. The 50 ms sleep lets the HTTP round trip run in real time, the 500 ms
        // step moves the fake clock across the page's one-second wait before polling, and the idle
        // runs whatever became due. In total the rounds can move the fake clock 100 s.
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            shadowOf(Looper.getMainLooper()).idle();
            if (PixBankStore.INSTANCE.getResultLiveData().getValue() != null) {
                result = PixBankStore.INSTANCE.getResultLiveData().getValue().take();
            }
        }
        assertNotNull(result);
        // Confirms that the poll named this test's trade, the only one the server answers as
        // success.
        assertTrue(bodies.stream().anyMatch(b -> b.contains("\"out_trade_id\":\"trade-51\"")));
        assertEquals("pix_code", result.getType());
        assertEquals(1, result.getResult());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRefusedPayShowsTheReasonAndEndsThePageWithResult2() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_code\",\"action_data\":{"
                + "\"pix_version\":\"1\",\"qr_code_data\":\"" + CODE + "\"}}", CashierAction.class);
        CashierParam param = new CashierParam();
        // trade-52 is the trade the server answers as failed.
        param.setOutTradeId("trade-52");
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "pix-entry"));
        GlobalCashierPixCopyActivity page = Robolectric.buildActivity(GlobalCashierPixCopyActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.findViewById(R.id.btn_copy).performClick();
        com.didi.global.fintech.cashier.lib.ui.GlobalCashierAlertDialog alert = null;
        // Each round looks for an alert-dialog fragment whose view already exists, so a dialog
        // that was added but not yet created is passed over.
        for (int i = 0; i < 200 && alert == null; i++) {
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            shadowOf(Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.didi.global.fintech.cashier.lib.ui.GlobalCashierAlertDialog && f.getView() != null) {
                    alert = (com.didi.global.fintech.cashier.lib.ui.GlobalCashierAlertDialog) f;
                }
            }
        }
        assertNotNull(alert);
        // The title comes from failed_info in the status reply.
        assertEquals("Pagamento recusado", ((TextView) alert.requireView().findViewById(
                com.didi.global.fintech.cashier.lib.ui.R.id.text_title)).getText().toString());
        // The refused status alone leaves the page open; it ends only once the dialog button is
        // tapped.
        assertTrue(!page.isFinishing());

        // A single idle after the tap is enough for the store to hold the page's result.
        alert.requireView().findViewById(com.didi.global.fintech.cashier.lib.ui.R.id.button_top_bottom_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PixBankStore.PixResult result = PixBankStore.INSTANCE.getResultLiveData().getValue().take();
        assertEquals("pix_code", result.getType());
        assertEquals(2, result.getResult());
        assertTrue(page.isFinishing());
    }
}
