/*
 * Opens the v4 home through the nativewallet route against a loopback JDK HTTP server. The server
 * returns a home with one financeRegion holding an open mxCreditCard. The test then finds the
 * card's button and checks its text size. The xxhdpi qualifier sets density to 3, so 15dp must
 * measure 45 px, with half a pixel allowed either way.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.wallet.global.wallet.view.view.home.v4.WalletSideV4Activity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/*
 * The wallet home (nativewallet -> the v4 home page) shows a finance card the wallet server answers
 * (financeRegion, an open mxCreditCard): outside Brazil its full-width button has 15dp text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi",
        instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.view.view.home.v4"})
public class WalletHomeFinanceCardTest {
    // Shared between setup and teardown; stopServer checks for null in case create failed.
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v4/home", exchange -> {
            // cardStatus 0 and the button text are the only card data; the test waits for Apply
            // now to know the card is bound.
            byte[] body = ("{\"errno\":0,\"data\":{\"account\":{\"kycStatus\":\"2\"},\"framework\":{\"contentUI\":["
                    + "{\"regionType\":\"financeRegion\",\"info\":[{\"type\":\"mxCreditCard\",\"cardName\":\"credit\","
                    + "\"data\":{\"cardStatus\":0,\"button\":{\"text\":\"Apply now\"}}}]}]}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Points the provider's private static host at this server before the page sends its home
        // request.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theFinanceButtonTextIs15dp() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/nativewallet").putExtra("fromId", "menu").start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertNotNull(opened);
        WalletSideV4Activity home = Robolectric.buildActivity(WalletSideV4Activity.class, opened).setup().get();
        // Null until the card is bound; findViewById is repeated each round because the card's
        // views appear only after the home answer is applied.
        TextView button = null;
        // Up to 150 rounds of 30 ms, stopping once the button exists and shows Apply now.
        for (int i = 0; i < 150 && (button == null || !"Apply now".contentEquals(button.getText())); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            button = home.findViewById(com.didi.payment.home.R.id.tv_financial_btn);
        }
        assertNotNull(button);
        assertEquals("Apply now", button.getText().toString());
        float density = home.getResources().getDisplayMetrics().density;
        // getTextSize is in pixels: under xxhdpi, 15 * 3 = 45, with 0.5 px tolerance for rounding.
        assertEquals(15f * density, button.getTextSize(), 0.5f);
    }
}
