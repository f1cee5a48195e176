/*
 * Starts a local server that answers the PayPal cancel path and records each request body. It
 * points the "wallet.server" system property at the server before any test runs, then clears the
 * property and stops the server afterwards. The test hands the presenter a view that records every
 * callback, asks it to cancel with an extra info value, and polls the main looper until three
 * callbacks have arrived. It expects exactly loading, done and a success carrying the server's
 * errmsg, and a request body naming channel 183 and the extra info.
 */
package com.didi.payment.paymethod.sign.channel.paypal.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.payment.paymethod.sign.channel.paypal.contract.PayPalSignDetailContract;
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
import org.robolectric.annotation.Config;

/*
 * Cancelling the PayPal signing goes to the wallet server (the wallet.server setting) for channel
 * 183; a cancel the server confirms without a hint shows its message instead.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.paymethod.sign.channel.paypal.presenter"})
public class PayPalSignDetailPresenterTest {
    // Static because the class-level setup and teardown methods that create and stop it must be
    // static.
    private static HttpServer server;
    // A copy-on-write list, because the server's handler thread appends to it while the test
    // thread reads it.
    private static final List<String> sent = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is handled; a request to any other path finds no handler.
        server.createContext("/web_wallet/passenger/withholdCancel", exchange -> {
            sent.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // errno 0 with an empty hint_msg: a confirmed cancel without a hint, where the view is
            // expected to receive errmsg instead.
            byte[] body = "{\"errno\":0,\"errmsg\":\"PayPal unlinked\",\"hint_msg\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before the presenter is built, so the base URL points at this server's chosen port.
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property and stopping the server keeps later classes in the run from
        // reaching a port that is gone.
        System.clearProperty("wallet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aConfirmedCancelWithoutHintShowsTheServersMessage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> seen = new CopyOnWriteArrayList<>();
        PayPalSignDetailContract.View view = new PayPalSignDetailContract.View() {
            @Override public Activity getActivity() { return activity; }
            @Override public void showLoadingDialog() { seen.add("loading"); }
            @Override public void dismissLoadingDialog() { seen.add("done"); }
            @Override public void onCancelSignSuccess(String hintMsg) { seen.add("ok:" + hintMsg); }
            @Override public void onCancelSignFailure(String errMsg) { seen.add("fail:" + errMsg); }
        };
        new PayPalSignDetailPresenter(view).requestCancelSign("extra-1");
        // Up to 200 rounds of idle-then-sleep-25-ms (about 5 s). The loop stops once three
        // callbacks have been recorded.
        for (int i = 0; i < 200 && seen.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // List equality checks both order and count, so any extra callback, or a different order,
        // fails.
        assertEquals(List.of("loading", "done", "ok:PayPal unlinked"), seen);
        // The body must carry both channel_id=183 and the extra info passed to requestCancelSign.
        // The body text is the failure message.
        assertTrue(sent.get(0), sent.get(0).contains("channel_id=183") && sent.get(0).contains("sign_extra_info=extra-1"));
    }
}
