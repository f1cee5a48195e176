package com.didi.payment.wallet.global.wallet.view.view.home.v3.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.didi.payment.utilities.v2.list.BoletoOrderListActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/*
 * The risk-control link (ddw_risk_control) asks the wallet server for the anti-cheating check; with
 * the setting wallet.server pointing at a local server, the check goes there, and an access the
 * server grants opens the link's url.
 */
// Own sandbox (instrumentedPackages): the wallet base URL and the handler's RPC service are once-per-process singletons.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {
        "com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.view.view.home.v3.route"})
public class RiskControlServerSettingTest {
    private static final String TARGET = "didiglobal://one/ddw_boleto_orderlist?product_line=606";
    private HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/didipay/antiCheating", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                asked.add(body.toString(StandardCharsets.UTF_8.name()));
            }
            byte[] bytes = "{\"data\":{\"accessFlag\":true}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("wallet.server");
        server.stop(0);
    }

    @Test
    public void theCheckGoesToTheConfiguredServerAndAGrantedAccessOpensTheLink() throws Exception {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_risk_control?bizparams=" + Uri.encode("{\"scene\":\"s7\"}")
                + "&url=" + Uri.encode(TARGET)).start(top);
        for (int i = 0; i < 100 && shadowOf(top).peekNextStartedActivity() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, asked.size());
        assertTrue(asked.get(0), asked.get(0).contains("s7"));
        Intent next = shadowOf(top).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BoletoOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.parse(TARGET), next.getData());
    }
}
