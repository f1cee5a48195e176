/*
 * Runs a local HTTP server for the operators endpoint and points the wallet.server system property
 * at it. Each test opens the top-up page through the URL router with a fixed longitude and its own
 * latitude. The server keeps every request body in asked and answers with two operators when the
 * body carries a latitude beginning 19.4, and with an error code otherwise. open waits for a new
 * request to arrive and then idles the main looper for a while, so the answer reaches the page
 * before its list is checked.
 */
package com.didi.consume.phone.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.consume.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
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
import org.robolectric.annotation.Config;

import router.UrlRouter;

/*
 * The phone top-up page (/consume/enter_phone) asks the wallet server (the wallet.server setting)
 * for the operators at the route's position and lists them; an error answer leaves no list.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.consume.phone"})
public class PhoneRefillRouteTest {
    // Shared by both tests: started once before the class runs and stopped once after it.
    private static HttpServer server;
    // Written from the server's handler thread and read by the test thread, hence a list that is
    // safe for concurrent use.
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the property is set
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // operators serve the area north of the equator; elsewhere the server has none to offer
        server.createContext("/api/v0/didipay/phone/operators", exchange -> {
            String body = read(exchange.getRequestBody());
            asked.add(body);
            // The match is on the raw JSON text, so the page has to send lat as a quoted string:
            // 19.43 matches "lat":"19.4 and -23.55 does not.
            String json = body.contains("\"lat\":\"19.4")
                    ? "{\"errno\":0,\"data\":{\"operators\":[{\"name\":\"Telcel\",\"icon\":\"\"},{\"name\":\"AT&T\",\"icon\":\"\"}]}}"
                    : "{\"errno\":40001,\"errmsg\":\"No operators here\"}";
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            // Both answers use status 200; the failure is signalled only by errno in the body, so
            // the page has to read the body to tell the two apart.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(out);
            }
        });
        server.start();
        // Set before any test opens the page, so the base URL the page reads points at this
        // server.
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that later test classes in the same JVM do not see this server's address.
        System.clearProperty("wallet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    private static CsPhoneRefillActivity open(String lat) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The route carries lng and lat in its query; the router starts the page from caller, and
        // Robolectric records the intent instead of launching it.
        UrlRouter.build("wallet://one/consume/enter_phone?lng=-99.13&lat=" + lat).start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(CsPhoneRefillActivity.class.getName(), intent.getComponent().getClassName());
        // Counted before the page is built, so the wait below can tell this page's request from
        // those of earlier tests.
        int before = asked.size();
        CsPhoneRefillActivity page = Robolectric.buildActivity(CsPhoneRefillActivity.class, intent).setup().get();
        // Polls for up to about 5 seconds (200 × 25 ms) until a new body appears, since the server
        // handles requests on its own thread.
        for (int i = 0; i < 200 && asked.size() == before; i++) {
            Thread.sleep(25);
        }
        // Then idles the main looper 20 times over about half a second, so that any work the
        // answer posts to the main thread runs before the views are checked.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return page;
    }

    @Test
    public void theOperatorsOfTheAreaAreListed() throws Exception {
        CsPhoneRefillActivity page = open("19.43");
        RecyclerView list = page.findViewById(R.id.rv_operator_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        // The last body the server saw is the one this page sent, and it must carry taskType 0.
        assertTrue(asked.get(asked.size() - 1).contains("\"taskType\":0"));
    }

    @Test
    public void anErrorAnswerLeavesNoList() throws Exception {
        // A latitude south of the equator gets the error answer, so the operator list stays
        // hidden.
        CsPhoneRefillActivity page = open("-23.55");
        assertEquals(View.GONE, page.findViewById(R.id.rv_operator_list).getVisibility());
    }
}
