package com.didi.global.fintech.cashier.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import router.UrlRouter;

/*
 * The fast-pay setting page (route fastpay_setting) shows the fast-pay info the pay server (a local
 * stand-in) answers; its button asks the server to turn fast pay on, and once it is on the page
 * ends telling its caller fast pay was opened.
 */
// Own sandbox (instrumentedPackages): the fast-pay network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.fastpay"})
public class FastPaySettingPageTest {
    private static HttpServer server;
    private static final List<String> switched = new CopyOnWriteArrayList<>();

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/fastpay/getFastPayInfo", exchange -> answer(exchange,
                "{\"errno\":0,\"data\":{\"switch_status\":\"0\",\"show_info\":{\"title\":\"Pagamento automatico\","
                        + "\"button\":\"Ativar\"}}}"));
        server.createContext("/v1/fastpay/setFastPayStatus", exchange -> {
            switched.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, "{\"errno\":0,\"data\":{\"button\":\"Desativar\"}}");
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

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theInfoIsShownAndTurningFastPayOnEndsThePageOpened() throws Exception {
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("99pay://wallet/fastpay_setting").start(wallet);
        ShadowActivity.IntentForResult started = shadowOf(wallet).getNextStartedActivityForResult();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        FastPaySettingActivity page = Robolectric.buildActivity(FastPaySettingActivity.class, started.intent).setup().get();

        View button = null;
        for (int i = 0; i < 100 && button == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            button = withText(page.getWindow().getDecorView(), "Ativar");
        }
        assertNotNull(button);
        assertNotNull(withText(page.getWindow().getDecorView(), "Pagamento automatico"));

        button.performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, switched.size());
        assertTrue(switched.get(0), switched.get(0).contains("\"pilot_switch\":\"1\""));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("is_open_success", false));
    }
}
