package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowActivity;

import cashier.handlers.CashierHandlerRegistry;

/*
 * A paid status whose show_result_page is set opens the cashier result page
 * (GlobalCashier://core/result) from the redirect page, with the pay's param and entry, instead of
 * ending the pay at once; the result page keeps the user (back does nothing), and once it is left
 * the redirect page ends the pay with the Pix open-banking result 1. The pay server is a local
 * stand-in answering the status of the trade it is asked about. The result page closes once its
 * presenter sets the result.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding
// its host, and PixBankStore one holding the last Pix result.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.vm", "com.didi.global.fintech.cashier.core.view"})
public class PayResultPageTest {
    private static HttpServer server;
    private static final List<String> bodies = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getPayStatus", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(sent);
            JsonObject request = new Gson().fromJson(sent, JsonObject.class);
            // trade-88 has been paid and asks for the result page; any other trade is still waiting
            boolean paid = request.has("out_trade_id") && "trade-88".equals(request.get("out_trade_id").getAsString());
            byte[] body = ("{\"errno\":0,\"data\":{\"pay_status\":\"" + (paid ? "success" : "pending")
                    + "\",\"show_pop_up_type\":1,\"show_result_page\":" + paid + "}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aPaidStatusWithTheResultPageOpensItAndLeavingItEndsThePay() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"app_to_app_redirect\",\"action_data\":"
                + "{\"redirect_url\":\"bankapp://pay?order=88\",\"org_id\":\"9\"}}", CashierAction.class);
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-88");
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "entry-8"));
        GlobalCashierRedirectActivity redirect = Robolectric.buildActivity(GlobalCashierRedirectActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        // the status sync starts 5 s after the bank app was opened
        ShadowActivity.IntentForResult result = null;
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(redirect).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && GlobalCashierResultActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                result = next;
            }
        }
        assertTrue(result != null);
        assertTrue(bodies.stream().anyMatch(b -> b.contains("\"out_trade_id\":\"trade-88\"")));
        assertFalse(redirect.isFinishing());
        assertEquals("entry-8", result.intent.getStringExtra("args_unique_id"));
        assertEquals("trade-88", ((CashierParam) result.intent.getSerializableExtra("args_param")).getOutTradeId());

        GlobalCashierResultActivity page =
                Robolectric.buildActivity(GlobalCashierResultActivity.class, result.intent).setup().get();
        assertTrue(page.findViewById(R.id.btn_back_to_merchant) != null);
        page.onBackPressed();
        assertFalse(page.isFinishing());

        shadowOf(redirect).receiveResult(result.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(redirect.isFinishing());
        PixBankStore.PixResult pix = PixBankStore.INSTANCE.getResultLiveData().getValue().take();
        assertEquals("pix_openbanking", pix.getType());
        assertEquals(1, pix.getResult());
    }

    @Test
    public void theResultPageClosesWhenItsPresenterSetsTheResult() {
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-89");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalCashierResultActivity.class)
                .putExtra("args_param", param).putExtra("args_unique_id", "entry-9");
        GlobalCashierResultActivity page = Robolectric.buildActivity(GlobalCashierResultActivity.class, intent).setup().get();

        page.setResultCode(1);

        assertTrue(page.isFinishing());
    }
}
