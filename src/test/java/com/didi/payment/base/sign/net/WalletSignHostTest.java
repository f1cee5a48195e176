/*
 * Runs a local HTTP server with two canned endpoints, each recording its requests as path, raw
 * query and body in the shared asked list. Two flows are driven against it. A cashier
 * expire_resign action must start an activity, which is then built from the captured intent, and
 * its view model's render LiveData must hold the title the server produced for channel 245. The
 * add-PayPal delegate call must send a withholdSign request that mentions channel_id and 152.
 * waitFor pumps the main looper between short sleeps so that the network callbacks can land.
 */
package com.didi.payment.base.sign.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.payment.base.sign.response.ChannelSignRenderResp;
import com.didi.payment.base.sign.ui.guide.ChannelSignRenderActivity;
import com.didi.payment.base.sign.ui.guide.ChannelSignRenderVM;
import com.didi.sdk.global.GlobalPayDelegate;
import com.google.gson.Gson;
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

import cashier.handlers.CashierHandlerRegistry;

/*
 * The channel sign requests and the PayPal sign reach the wallet server (the wallet.server
 * setting): the cashier's expire_resign step opens the channel authorization page, which renders
 * what the server answers for the channel; adding PayPal asks the server to sign channel 152.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "cashier.handlers",
        "com.didi.global.fintech.cashier.user.facade", "com.didi.payment.base.sign.ui.guide"})
public class WalletSignHostTest {
    private static HttpServer server;
    // Static and never cleared, so entries from both tests pile up; its text is also used as the
    // assertion message, to show which requests reached the server.
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    // Each registered path fills its body template per request, replacing $channel according to
    // the query.
    private static void answer(String path, String body) {
        server.createContext(path, exchange -> {
            // String.valueOf turns a missing query into the text "null", so the contains check
            // below never meets a null.
            String query = String.valueOf(exchange.getRequestURI().getRawQuery());
            asked.add(path + "?" + query + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Only the query is examined. A render request with channel_id=245 gets "Link WeChat
            // Pay", which the first test expects; any other query gets "Link ?".
            String reply = body.replace("$channel", query.contains("channel_id=245") ? "WeChat Pay" : "?");
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 reply, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/globalpay/walletapi/authority/render", "{\"errno\":0,\"data\":{\"titleTxt\":\"Link $channel\"}}");
        answer("/web_wallet/passenger/withholdSign", "{\"errno\":0,\"newSginUrl\":\"https://sign.example/p\"}");
        server.start();
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("wallet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    // Up to 100 rounds of a 30 ms sleep followed by a looper idle, about three seconds. On timeout
    // it returns silently and leaves the assertions that follow to fail.
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theExpireResignPageRendersWhatTheWalletServerAnswersForTheChannel() throws Exception {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The action is parsed with Gson from JSON, in the same form a server answer takes.
        CashierAction action = new Gson().fromJson("{\"action\":\"expire_resign\",\"action_data\":{"
                + "\"channel_id\":245,\"biz_scope\":\"ride\"}}", CashierAction.class);
        // handleAction must return true, or the test stops here.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(cashier, cashier, cashier, action, new CashierParam(), null));
        // A one-element array lets the lambda store the intent, since captured locals must be
        // effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so it is kept inside the
        // condition instead of being fetched twice.
        waitFor(() -> (started[0] = shadowOf(cashier).getNextStartedActivity()) != null);

        ChannelSignRenderActivity page = Robolectric.buildActivity(ChannelSignRenderActivity.class, started[0]).setup().get();
        // The provider is scoped to the page, so it returns the instance the page holds when the
        // page asks its own store for the same class.
        ChannelSignRenderVM vm = new ViewModelProvider(page).get(ChannelSignRenderVM.class);
        waitFor(() -> vm.getRenderLD().getValue() != null);

        ChannelSignRenderResp rendered = vm.getRenderLD().getValue();
        assertNotNull(asked.toString(), rendered);
        assertEquals("Link WeChat Pay", rendered.getData().getTitleTxt());
    }

    @Test
    public void addingPayPalAsksTheWalletServerToSignChannel152() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new GlobalPayDelegate().startAddPayPalFromActivity(host, 7, null);
        // Requests are recorded on the server's thread, which is why the list is thread-tolerant
        // and the test polls it.
        waitFor(() -> asked.stream().anyMatch(a -> a.startsWith("/web_wallet/passenger/withholdSign")));

        String sign = asked.stream().filter(a -> a.startsWith("/web_wallet/passenger/withholdSign")).findFirst().orElse("");
        // A loose check: channel_id and 152 may appear anywhere in the recorded query or body.
        assertTrue(asked.toString(), sign.contains("channel_id") && sign.contains("152"));
    }
}
