package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.global.fintech.cashier.core.vm.AppToRedirectActionVM;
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
 * The app_to_app_redirect action opens the redirect page (globalcashier://core/redirect): it shows
 * the bank's card and the waiting circle, opens the bank app by the action's deep link, and the
 * header's close leaves the page with the pay still going on, which the cashier hears as a
 * cancelled redirect (2). Left open, the page then syncs the pay status with the pay server (a
 * local stand-in answering the status of the trade it is asked about) and a paid order ends it
 * with the Pix open-banking result 1; when the server asks for the success pop-up, the page first
 * shows the success drawer with the amount the server answers, and its button ends the page.
 */
// Runs under the app's own application (the pay requests carry its language); own sandbox
// (instrumentedPackages, not shared with other tests): the cashier network is a once-per-process
// singleton holding its host, and PixBankStore one holding the last Pix result.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.vm"})
public class AppRedirectPageTest {
    private static HttpServer server;
    private static final List<String> bodies = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getPayStatus", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(sent);
            JsonObject request = new Gson().fromJson(sent, JsonObject.class);
            // trade-77 and trade-78 have been paid (78 with the success pop-up); any other trade is still waiting
            String trade = request.has("out_trade_id") ? request.get("out_trade_id").getAsString() : "";
            boolean paid = "trade-77".equals(trade) || "trade-78".equals(trade);
            byte[] body = ("{\"errno\":0,\"data\":{\"pay_status\":\"" + (paid ? "success" : "pending")
                    + "\",\"show_pop_up_type\":" + ("trade-78".equals(trade) ? 0 : 1)
                    + ",\"show_result_page\":false}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/v1/cashier/getSuccessInfo", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"errno\":0,\"data\":{\"price_info\":{\"actual_amount\":{\"display\":\"R$ 12,00\"}}}}"
                    .getBytes(StandardCharsets.UTF_8);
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

    private static ShadowActivity.IntentForResult redirect(FragmentActivity host) {
        return redirect(host, "trade-77");
    }

    private static ShadowActivity.IntentForResult redirect(FragmentActivity host, String trade) {
        CashierAction action = new Gson().fromJson("{\"action\":\"app_to_app_redirect\",\"action_data\":"
                + "{\"redirect_url\":\"bankapp://pay?order=77\",\"org_id\":\"9\"}}", CashierAction.class);
        CashierParam param = new CashierParam();
        param.setOutTradeId(trade);
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "entry-1"));
        return shadowOf(host).getNextStartedActivityForResult();
    }

    @Test
    public void aPaidOrderEndsTheRedirectPageWithTheOpenBankingResult() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalCashierRedirectActivity page =
                Robolectric.buildActivity(GlobalCashierRedirectActivity.class, redirect(host).intent).setup().get();
        // the status sync starts 5 s after the bank app was opened
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.isFinishing());
        assertTrue(bodies.stream().anyMatch(b -> b.contains("\"out_trade_id\":\"trade-77\"")));
        PixBankStore.PixResult result = PixBankStore.INSTANCE.getResultLiveData().getValue().take();
        assertEquals("pix_openbanking", result.getType());
        assertEquals(1, result.getResult());
    }

    @Test
    public void aPaidOrderWithThePopUpShowsTheSuccessDrawerWhoseButtonEndsThePage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalCashierRedirectActivity page =
                Robolectric.buildActivity(GlobalCashierRedirectActivity.class, redirect(host, "trade-78").intent).setup().get();
        androidx.fragment.app.DialogFragment drawer = null;
        for (int i = 0; i < 200 && drawer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            drawer = (androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("paySuccessDialog");
        }
        assertNotNull(drawer);
        assertTrue(bodies.stream().anyMatch(b -> b.contains("\"out_trade_id\":\"trade-78\"") && b.contains("scene_id")));
        View sheet = drawer.getDialog().getWindow().getDecorView();
        assertEquals("12,00", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(!page.isFinishing());

        sheet.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(1, PixBankStore.INSTANCE.getResultLiveData().getValue().take().getResult());
    }

    @Test
    public void theRedirectPageOpensTheBankAppAndItsCloseTellsTheCashier() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowActivity.IntentForResult started = redirect(host);
        assertEquals(GlobalCashierRedirectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("open", started.intent.getStringExtra("args_status"));

        GlobalCashierRedirectActivity page =
                Robolectric.buildActivity(GlobalCashierRedirectActivity.class, started.intent).setup().get();
        // "open": the route to the bank shows, the download button does not, the circle counts down
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_brand).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_download).getVisibility());
        TextView circle = page.findViewById(R.id.trans_pay_result_circleloading_view);
        assertEquals("30s", circle.getText().toString());

        // the bank app is opened by the deep link a moment later
        Intent bank = null;
        for (int i = 0; i < 80 && bank == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(page).getNextStartedActivity();
            }
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                bank = next;
            }
        }
        assertNotNull(bank);
        assertEquals("bankapp://pay?order=77", bank.getDataString());

        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

        shadowOf(host).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        AppToRedirectActionVM vm = new ViewModelProvider(host).get(AppToRedirectActionVM.class);
        assertEquals(Integer.valueOf(2), vm.getRedirectActionLiveData().getValue().take());
    }
}
