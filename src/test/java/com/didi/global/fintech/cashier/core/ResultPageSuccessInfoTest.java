/*
 * Checks the result page against an in-process HTTP server that answers getSuccessInfo with a
 * fixed amount and return button, and records each request body. The server starts once for the
 * class, and its address reaches the cashier through the fleet.server system property. The test
 * initialises the cashier facade and opens the result activity with a trade id. It then polls,
 * idling the main looper, until the return button shows the server's text, and checks that exactly
 * one request carried that trade id.
 */
package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.global.fintech.cashier.user.facade.CashierConfig;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.theme.ThemeType;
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

/*
 * The cashier result page (GlobalCashier://core/result) asks the pay server (a local stand-in) for
 * the trade's success info when it opens, and shows the amount paid and the return button.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network",
        "com.didi.global.fintech.cashier.core.view", "com.didi.global.fintech.cashier.core.viewbinder"})
public class ResultPageSuccessInfoTest {
    private static HttpServer server;
    // Written on the server's handler thread and read on the test thread, so a copy-on-write list
    // is used.
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getSuccessInfo", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // These display strings are what the page must show; the length below is counted in
            // UTF-8 bytes, which matters for the accented character.
            byte[] body = ("{\"errno\":0,\"data\":{\"price_info\":{\"actual_amount\":{\"display\":\"R$ 23,50\"}},"
                    + "\"return_button\":{\"show\":true,\"message\":\"Voltar à loja\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set after start, since the port the system chose for port 0 is only known then.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so tests in later classes don't point at a stopped server.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theOpenedResultPageShowsTheTradesSuccessInfo() throws Exception {
        // Initialised before the page is built, so the page opens on a set-up cashier; every
        // config value is fixed.
        CashierFacade.getInstance().init(RuntimeEnvironment.getApplication(), ThemeType.THEME_99, new CashierConfig() {
            public String getUid() { return "7"; }
            public String getCityId() { return "55000199"; }
            public String getLocale() { return "pt-BR"; }
            public String getToken() { return "token"; }
            public String getDeviceId() { return "device"; }
            public String getSUUID() { return "suuid"; }
            public double getLat() { return -23.5; }
            public double getLng() { return -46.6; }
            public String getLanguage() { return "pt-BR"; }
            public String getCountry() { return "BR"; }
            public String getUUID() { return "uuid"; }
        });
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-235");
        // The trade id travels inside the CashierParam extra; the request body is later checked
        // for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalCashierResultActivity.class)
                .putExtra("args_param", param).putExtra("args_unique_id", "entry-235");

        // setup() takes the page through create, start and resume, so by now it has opened and
        // sent its request.
        GlobalCashierResultActivity page = Robolectric.buildActivity(GlobalCashierResultActivity.class, intent).setup().get();
        TextView back = page.findViewById(R.id.btn_back_to_merchant);
        // Polls up to 100 times at 50 ms, about 5 s. contentEquals compares directly with the
        // CharSequence, and idling the looper lets the reply reach the views.
        for (int i = 0; i < 100 && !"Voltar à loja".contentEquals(back.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The request list is the failure message, so a mismatch shows what was sent; size 1 means
        // the page asked only once.
        assertTrue(asked.toString(), asked.size() == 1 && asked.get(0).contains("\"out_trade_id\":\"trade-235\""));
        assertEquals("Voltar à loja", back.getText().toString());
        assertEquals("R$ 23,50", ((TextView) page.findViewById(R.id.tv_total_amount)).getText().toString());
    }
}
