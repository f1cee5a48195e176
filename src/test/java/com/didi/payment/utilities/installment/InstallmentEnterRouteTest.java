/*
 * Runs the installment entry route against a local HTTP server whose select endpoint sends
 * whatever JSON a test put in reply, and counts each answer in asked. The class setup starts that
 * server on a free port and writes its address into BaseUrlProvider's cached host by reflection.
 * open() routes from a blank activity and waits until the request was answered and a started
 * activity or a toast appeared, then returns the next started intent. text() pulls the toast's
 * message out of its view tree.
 */
package com.didi.payment.utilities.installment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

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
 * The installment entry link (ddw_installment_enter) asks the installment server (a local
 * stand-in) which page to open and opens the jump link it answers; a refused selection shows the
 * server's message and opens nothing.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.utilities.installment"})
public class InstallmentEnterRouteTest {
    private static HttpServer server;
    // The body the select endpoint sends. open() sets it before routing, so each test chooses its
    // own answer.
    private static final AtomicReference<String> reply = new AtomicReference<>();
    // Incremented only after the body has been written, so a rise seen by open() means the reply
    // has gone out.
    private static final AtomicInteger asked = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port; the real port is read back from getAddress() below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/installment/select", exchange -> {
            byte[] bytes = reply.get().getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, not the string length, so multi-byte
            // characters keep the length header correct.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            asked.incrementAndGet();
        });
        server.start();
        // Sets the static cachedHost field, which is why the target passed to set is null. It must
        // be set before any test routes so that requests go to this server.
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

    private Intent open(String answer) throws InterruptedException {
        reply.set(answer);
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        int before = asked.get();
        UrlRouter.build("wallet://one/ddw_installment_enter").start(wallet);
        // Keeps waiting while the server has not answered, or while neither a started activity nor
        // a toast has shown up. peek leaves the intent in place for the return below. The wait is
        // capped at 100 rounds of 30 ms.
        for (int i = 0; i < 100 && (asked.get() == before || (shadowOf(wallet).peekNextStartedActivity() == null
                && ShadowToast.getLatestToast() == null)); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Five more rounds let late work settle, so a second request or a second started activity
        // would show in the checks below.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one select call per open(); a repeated request fails here.
        assertEquals(before + 1, asked.get());
        // Returns null when nothing was started, which the refused-selection test expects.
        return shadowOf(wallet).getNextStartedActivity();
    }

    // Searches depth-first and returns the first non-empty TextView text, or null when there is
    // none.
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = text(((ViewGroup) view).getChildAt(i));
                if (t != null && !t.isEmpty()) return t;
            }
        }
        return null;
    }

    @Test
    public void theSelectedPageIsOpened() throws Exception {
        // errno 0 with a jumpLink to the installment home route, so the started component is
        // expected to be the home activity.
        Intent intent = open("{\"errno\":0,\"data\":{\"jumpLink\":\"wallet://one/ddw_installment_home\"}}");
        assertNotNull(intent);
        assertEquals(InstallmentMainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aRefusedSelectionShowsTheServersMessageAndOpensNothing() throws Exception {
        // A non-zero errno with an errmsg. open() returns null because nothing was started, and
        // the message is read from the latest toast instead.
        assertNull(open("{\"errno\":1,\"errmsg\":\"Not available\"}"));
        assertNotNull(ShadowToast.getLatestToast());
        // text() accepts either a TextView or a layout that holds one, so this check does not
        // depend on how the toast view is built.
        assertEquals("Not available", text(ShadowToast.getLatestToast().getView()));
    }
}
