/*
 * Runs the risk-control route against an in-process JDK HTTP server that answers the anti-cheating
 * path, and checks both outcomes. Class setup starts the server on a free loopback port and
 * publishes its address as a system property before any test routes. Each test builds a plain host
 * activity, fires the route through check, and inspects what the host started or which toast
 * appeared. The server decides from the request body alone, so the sku each test passes is what
 * picks allowed or refused.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.payment.base.view.webview.WalletWebActivity;
import com.didi.payment.base.view.webview.WebModel;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import router.UrlRouter;

/*
 * The wallet home's risk check (ddw_risk_control): the route's bizparams go to the anti-cheating
 * server that the wallet.server setting names; an allowed user is taken on to the route's url, a refused one gets a toast and stays.
 */
// Own sandbox (instrumentedPackages): the wallet base URL and the handler's RPC service are once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.view.view.home.v3.route"})
public class HomeRiskRouteTest {
    // Shared by both tests and by the teardown; it is null only if startServer failed before
    // create returned, which is why stopServer checks it.
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and the real one is read back from getAddress
        // after start; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/didipay/antiCheating", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // accessFlag is true exactly when the raw request body contains sku-ok: bizparams with
            // productId sku-ok gives true, and sku-risky gives false.
            byte[] body = ("{\"errno\":0,\"data\":{\"accessFlag\":" + sent.contains("sku-ok") + "}}")
                    .getBytes(StandardCharsets.UTF_8);
            // The declared length must equal body.length; closing the stream in the
            // try-with-resources ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // the wallet server setting, read through the wallet's HostProvider at the first request
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so a later test class in the same JVM does not read this port.
        System.clearProperty("wallet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    // Routes through ddw_risk_control with URL-encoded JSON bizparams and a target url. It then
    // polls up to 100 times with 30 ms sleeps (about 3 s), running the main looper each round. It
    // stops as soon as an activity was started or a toast shown, and returns the next started
    // intent, or null when none was started.
    private static Intent check(Activity activity, String sku) throws Exception {
        String biz = URLEncoder.encode("{\"productId\":\"" + sku + "\"}", "UTF-8");
        UrlRouter.build("didiglobal://wallet/ddw_risk_control?bizparams=" + biz
                + "&url=" + URLEncoder.encode("dhttps://wallet.example/sku", "UTF-8")).start(activity);
        // The server answers on its own thread, so the result reaches the main looper only after
        // real time passes; idle() then runs whatever the callback posted.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null
                && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unlike peekNextStartedActivity in the loop, this consumes the recorded intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anAllowedUserIsTakenOnToTheProduct() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent opened = check(activity, "sku-ok");
        assertNotNull(opened);
        assertEquals(WalletWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://wallet.example/sku", ((WebModel) opened.getSerializableExtra(WalletWebActivity.WEB_MODEL)).url);
    }

    @Test
    public void aRefusedUserGetsAToastAndStays() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Null means the host started nothing; the loop still ended, either because a toast
        // appeared or after its 100 tries.
        assertNull(check(activity, "sku-risky"));
        assertTrue(ShadowToast.shownToastCount() > 0);
    }
}
