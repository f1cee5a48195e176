/*
 * Drives the DDA manager route end to end under Robolectric against an in-process HTTP server.
 * Class setup starts the server on a free loopback port, registers canned JSON replies for the
 * status and register paths, and points the wallet.server system property at it before any page is
 * built. The test routes from a plain activity and builds the DDA page from the captured intent.
 * It then idles the main looper until the title shows the server's text, clicks activate, and
 * checks the new title and the exact order of paths the server recorded.
 */
package com.didi.payment.utilities.v2.managerdda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.payment.utilities.R;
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
import org.robolectric.shadows.ShadowSystemClock;

import router.UrlRouter;

/*
 * The boleto DDA page (/ddw_dda_manager) shows the DDA status the wallet server (the wallet.server
 * setting) gives; for a user who may activate DDA its button registers it and the page shows the
 * server's new state.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.utilities.v2.managerdda"})
public class ManagerDdaRouteTest {
    // Created on port 0 so the OS picks a free port; the chosen port is read back to build the
    // base URL.
    private static HttpServer server;
    // Request paths in arrival order. It is a copy-on-write list because server handler threads
    // append while the test thread reads it in the final assertion. It is never cleared.
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Contexts are registered before start. HttpServer routes a request to the longest
        // matching context prefix, so the status path is answered here and not by the shorter
        // register context.
        answer("/api/v0/dda/register/status", "{\"errno\":0,\"data\":{\"status\":0,\"ddaGuide\":{\"title\":\"Activate DDA\","
                + "\"desc\":\"See your boletos\",\"buttons\":[{\"button\":\"Activate\"}]}}}");
        answer("/api/v0/dda/register", "{\"errno\":0,\"data\":{\"status\":1,\"ddaGuide\":{\"title\":\"Activating DDA\","
                + "\"buttons\":[{\"button\":\"Got it\"}]}}}");
        server.start();
        // Set only after start, because the port is unknown until then.
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void answer(String path, String json) {
        // Each reply is a 200 with the exact body length. The path is logged before anything is
        // written, so the order assertion sees every request that arrived.
        server.createContext(path, exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so the property does not carry over into other test classes in the same JVM.
        System.clearProperty("wallet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    // Polls up to 200 times at 25 ms, about five seconds, running queued main-looper tasks each
    // round so callbacks posted from network threads reach the views. On timeout it returns
    // quietly and the caller's assertEquals reports the failure.
    private static void waitFor(TextView view, String text) throws Exception {
        for (int i = 0; i < 200 && !text.contentEquals(view.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void aUserWhoMayActivateDdaRegistersItFromThePage() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_dda_manager").start(wallet);
        // The router only records the start on the shadow. The page exists only once it is built
        // from this intent below.
        Intent opened = shadowOf(wallet).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ManagerDdaActivity.class.getName(), opened.getComponent().getClassName());

        ManagerDdaActivity page = Robolectric.buildActivity(ManagerDdaActivity.class, opened).setup().get();
        TextView title = page.findViewById(R.id.boleto_dda_title_view);
        waitFor(title, "Activate DDA");
        assertEquals("Activate DDA", title.getText().toString());

        // The click sends the register request. The following wait needs its reply to be posted
        // back to the main thread.
        page.findViewById(R.id.activate_dda_btn).performClick();
        waitFor(title, "Activating DDA");
        assertEquals("Activating DDA", title.getText().toString());
        // Exact list equality: the status path must be asked once, before register, and nothing
        // else may be requested.
        assertEquals(List.of("/api/v0/dda/register/status", "/api/v0/dda/register"), asked);
    }
}
