/*
 * Tests WalletBoletoHistoryPresenter and WalletViewBoletoPresenter directly. The view is a Screen
 * that implements both view contracts and the loading contract and logs each call as a word in
 * events. An HttpServer on a free loopback port is written into BaseUrlProvider.cachedHost. Its
 * history handler returns whatever the test put in history, and its e-mail handler records the
 * request body and answers errno 0. waitFor pumps the main looper until the screen has a given
 * number of events. Each test then compares the exact order: loading, loaded, then the outcome.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.commonsdk.constants.WalletLoadingContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.contract.WalletBoletoHistoryContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.contract.WalletViewBoletoContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletBoletoResp;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowToast;

/*
 * The boleto presenters against the wallet server (a local stand-in): the history reaches the
 * screen on errno 0, an error answer ends in the server's message and the screen's network error;
 * e-mailing a boleto sends its amount's text and tells the screen the e-mail went out.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.useraccount.topup.boleto.regular.presenter"})
public class WalletBoletoPresenterTest {
    private static HttpServer server;
    // Set by each history test before its request and read on the server thread, hence volatile;
    // the e-mail test leaves it alone.
    private static volatile String history;
    // Bodies of the e-mail requests; only the e-mail test posts, so it reads the first entry.
    private static final List<String> emails = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/cashin/boleto/history", exchange -> reply(exchange, history));
        server.createContext("/api/v0/cashin/email", exchange -> {
            emails.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errno\":0}");
        });
        server.start();
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    // Writes a fixed-length body from the UTF-8 bytes, so history must be non-null whenever the
    // history path is called.
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** The screen: records what the presenter tells it. */
    private static class Screen implements WalletBoletoHistoryContract.View, WalletViewBoletoContract.View, WalletLoadingContract {
        /**
         * The order of calls the presenter made. Tests assert the whole list, so an extra or
         * repeated call fails them.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * The last list passed to displayBoletoHistory; null until the presenter shows one.
         */
        List<WalletBoletoResp> boletos;

        @Override public void displayBoletoHistory(List<WalletBoletoResp> boletos) { this.boletos = boletos; events.add("history"); }
        @Override public void onNetworkError() { events.add("error"); }
        @Override public void onEmailSentSuccess() { events.add("sent"); }
        /**
         * The presenters get the activity through their constructors; this returns null.
         */
        @Override public Context getContext() { return null; }
        @Override public void showLoadingDialog() { events.add("loading"); }
        @Override public void dismissLoadingDialog() { events.add("loaded"); }
    }

    // Up to 100 rounds of 30 ms. Unlike waitUntil elsewhere it does not fail on timeout, leaving
    // that to the event-list assertion that follows.
    private static void waitFor(Screen screen, int count) throws InterruptedException {
        for (int i = 0; i < 100 && screen.events.size() < count; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theHistoryReachesTheScreen() throws Exception {
        history = "{\"errno\":0,\"data\":[{\"currency\":\"BRL\",\"typeableLine\":\"23790.50400\",\"amount\":{\"text\":\"R$ 50,00\"}}]}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Screen screen = new Screen();
        // The same Screen is passed as both the view and the loading contract, so loading calls
        // and results land in one ordered list.
        new WalletBoletoHistoryPresenter(activity, screen, screen).requestData();
        waitFor(screen, 3);
        assertEquals(List.of("loading", "loaded", "history"), screen.events);
        assertEquals("23790.50400", screen.boletos.get(0).typeableLine);
        // The amount's text field is read back through getContent.
        assertEquals("R$ 50,00", screen.boletos.get(0).amount.getContent());
    }

    @Test
    public void anErrorAnswerShowsTheServersMessage() throws Exception {
        history = "{\"errno\":1,\"errmsg\":\"history closed\"}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Screen screen = new Screen();
        new WalletBoletoHistoryPresenter(activity, screen, screen).requestData();
        waitFor(screen, 3);
        assertEquals(List.of("loading", "loaded", "error"), screen.events);
        // The server's errmsg is expected to appear as a toast; only that some toast was shown is
        // checked.
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void anEmailedBoletoSendsItsAmountText() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Screen screen = new Screen();
        // Built with Gson from JSON, so the fields are set as parsing would set them, without a
        // constructor.
        WalletBoletoResp boleto = new Gson().fromJson("{\"currency\":\"BRL\",\"amount\":{\"text\":\"R$ 50,00\"},"
                + "\"receiverEmail\":\"ana@example.com\"}", WalletBoletoResp.class);
        new WalletViewBoletoPresenter(activity, screen, screen).sendEmail(boleto);
        waitFor(screen, 3);
        assertEquals(List.of("loading", "loaded", "sent"), screen.events);
        // The sent body must carry the amount as an object with its text, and the receiver e-mail;
        // the first recorded body is checked.
        assertTrue(emails.get(0), emails.get(0).contains("\"amount\":{\"text\":\"R$ 50,00\"}")
                && emails.get(0).contains("\"receiverEmail\":\"ana@example.com\""));
    }
}
