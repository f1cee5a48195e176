package com.didi.global.fintech.cashier.pix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.lib.ui.GlobalCashierDrawer;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.ui.R;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

/*
 * A Pix open-banking payment that the pay server reports failed: the confirm page shows the
 * failure drawer (no status icon) with the server's title and message. The pay server is a local stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.vm", "com.didi.global.fintech.cashier.pix.viewbinder"})
public class PixOpenBankFailedPayTest {
    private static HttpServer server;

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/prePay", exchange ->
                answer(exchange, "{\"errno\":0,\"data\":{\"polling_times\":5,\"polling_frequency\":1}}"));
        server.createContext("/v1/cashier/getPayStatus", exchange ->
                answer(exchange, "{\"errno\":0,\"data\":{\"pay_status\":\"failed\","
                        + "\"failed_info\":{\"title\":\"Pagamento recusado\",\"message\":\"Tente outro banco\"}}}"));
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
    public void aFailedPaymentShowsTheFailureDrawerWithTheServersText() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_openbanking_confirm\",\"action_data\":{"
                + "\"org_id\":\"341\",\"org_name\":\"Banco Azul\",\"cpf\":\"enc-cpf-77\",\"encrypted\":true,"
                + "\"pix_confirm_button\":\"Pagar\"}}", CashierAction.class);
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-900");
        GPayMethodItemV2 pix = new GPayMethodItemV2();
        pix.setChannelId(192);
        param.extrasMap().put("default_payment", Collections.singletonList(pix));
        assertTrue(cashier.handlers.CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "pix-entry"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        GlobalCashierPixConfirmActivity page =
                Robolectric.buildActivity(GlobalCashierPixConfirmActivity.class, started.intent).setup().get();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.findViewById(R.id.btn_pay).performClick();

        GlobalCashierDrawer drawer = null;
        for (int i = 0; i < 200 && drawer == null; i++) {
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof GlobalCashierDrawer && f.getView() != null) drawer = (GlobalCashierDrawer) f;
            }
        }
        assertNotNull(drawer);
        View root = drawer.getView();
        assertEquals("Pagamento recusado", ((TextView) root.findViewById(com.didi.global.fintech.cashier.lib.ui.R.id.drawer_title)).getText().toString());
        assertEquals(View.GONE, root.findViewById(com.didi.global.fintech.cashier.lib.ui.R.id.drawer_status_iv).getVisibility());
    }
}
