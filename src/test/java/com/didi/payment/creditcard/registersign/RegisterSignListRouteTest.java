/*
 * Runs the register-sign page against a local HTTP server. A JDK HttpServer on a free loopback
 * port answers the payment-method-list path with a fixed JSON body. Its address is published as
 * the wallet.server system property before any test runs. The test routes to the page, waits for
 * the list to fill from that response, lays the list out and reads the title and channel rows.
 */
package com.didi.payment.creditcard.registersign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.creditcard.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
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
 * The register-sign page (/global_register_sign_page) lists the channels the wallet server (the
 * wallet.server setting) offers a new rider, under the server's title.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.creditcard.registersign"})
public class RegisterSignListRouteTest {
    // Shared by the whole class: started once before the tests and stopped after all of them.
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/web_wallet/passenger/paymentMethodList", exchange -> {
            // Two channels and a title; the test expects each to appear as its own row.
            byte[] body = ("{\"errno\":0,\"data\":{\"title\":\"Choose how to pay\",\"items\":["
                    + "{\"view_type\":2,\"name\":\"Card\",\"desc\":\"Visa, Master\",\"channel_id\":150},"
                    + "{\"view_type\":2,\"name\":\"Cash\",\"channel_id\":153}]}}").getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length before the body is written and
            // the stream closed.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The property must be set before the page makes its first request.
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property keeps the local address out of later test classes in the same
        // process.
        System.clearProperty("wallet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void thePageListsTheServersChannelsUnderItsTitle() throws Exception {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("globalOneTravel://one/global_register_sign_page")
                .putExtra(GlobalRegisterSignListActivity.PARAM_RESOURCE_ID, "r-1")
                .start(login);
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(GlobalRegisterSignListActivity.class.getName(), opened.getComponent().getClassName());

        GlobalRegisterSignListActivity page = Robolectric.buildActivity(GlobalRegisterSignListActivity.class, opened)
                .setup().get();
        RecyclerView list = page.findViewById(R.id.register_sign_recyclerview);
        // The list fills only after the response arrives, so the loop polls up to 200 times, 25 ms
        // apart, idling the main looper each time.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Three items: the title row plus the two channels.
        assertEquals(3, list.getAdapter().getItemCount());
        // measure(0, 0) is an UNSPECIFIED spec; the layout call then gives the bounds that let the
        // rows be created.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Choose how to pay", ((TextView) list.getChildAt(0).findViewById(R.id.tv_register_sign_list_title)).getText().toString());
        assertEquals("Card", ((TextView) list.getChildAt(1).findViewById(R.id.sign_item_title)).getText().toString());
        assertEquals("Cash", ((TextView) list.getChildAt(2).findViewById(R.id.sign_item_title)).getText().toString());
        // The promo-code view must stay hidden for this response.
        assertTrue(page.findViewById(R.id.register_promocode_view).getVisibility() != android.view.View.VISIBLE);
    }
}
