/*
 * Runs the boleto history page from WalletBoletoHistoryActivity.launch against an HttpServer whose
 * address is written into BaseUrlProvider.cachedHost. The history path always returns one paid and
 * one unpaid boleto, and the e-mail path records request bodies. The test waits for the shimmer
 * placeholder to be hidden, lays out the list and checks the rows. It then clicks each row: the
 * paid one starts nothing, while the unpaid one starts WalletViewBoletoActivity. That page is
 * built and made to send its e-mail.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.wallet_cashier.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/*
 * The boleto top-up history page against the wallet server (a local stand-in): the boletos replace
 * the placeholder; a paid one opens nothing, an unpaid one opens its page, which e-mails it.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.activities"})
public class BoletoHistoryPageTest {
    private static HttpServer server;
    private static final List<String> emails = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Row 0 is the paid boleto and row 1 the unpaid one; the clicks and the status check
        // depend on the list keeping this order.
        server.createContext("/api/v0/cashin/boleto/history", exchange -> reply(exchange, "{\"errno\":0,\"data\":["
                + "{\"status\":\"PAID\",\"amount\":{\"text\":\"R$ 20,00\"},\"typeableLine\":\"11111\"},"
                + "{\"status\":\"unpaid\",\"amount\":{\"text\":\"R$ 50,00\"},\"typeableLine\":\"23790\",\"expiryTime\":\"20/12/2026\","
                + "\"receiverEmail\":\"ana@example.com\"}]}"));
        server.createContext("/api/v0/cashin/email", exchange -> {
            emails.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errno\":0}");
        });
        server.start();
        // Reflection writes the static host field with a null receiver before any request is made.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void reply(HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // Sends the UTF-8 byte count as a fixed length, so the body is not chunked.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 150 rounds of 30 ms, about 4.5 seconds; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anUnpaidBoletoOpensItsPageWhichEmailsIt() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only starts the page from the caller; the test then builds the activity from the
        // recorded intent.
        WalletBoletoHistoryActivity.launch(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WalletBoletoHistoryActivity page = Robolectric.buildActivity(WalletBoletoHistoryActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_boleto_history);
        // The shimmer container turning GONE is taken as the sign that the history answer has been
        // displayed.
        waitUntil(() -> page.findViewById(R.id.ll_boleto_history_shimmer_view_container).getVisibility() == View.GONE);
        // A forced measure and layout turns the adapter's rows into child views so they can be
        // counted and clicked.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        TextView status = list.getChildAt(1).findViewById(R.id.tv_wallet_boleto_history_list_item_status);
        // The label is compared with the unpaid string resource, not the raw status value from the
        // server.
        assertEquals(page.getString(R.string.wallet_boleto_history_list_item_type_unpaid), status.getText().toString());

        list.getChildAt(0).performClick();
        // A click on the paid row must start no activity, so the next started intent is null.
        assertNull(shadowOf(page).getNextStartedActivity());
        list.getChildAt(1).performClick();
        // The unpaid row's intent must carry that boleto, as the built page shows its typeable
        // line.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(WalletViewBoletoActivity.class.getName(), detail.getComponent().getClassName());

        WalletViewBoletoActivity boleto = Robolectric.buildActivity(WalletViewBoletoActivity.class, detail).setup().get();
        assertEquals("23790", ((TextView) boleto.findViewById(R.id.tv_view_boleto_number)).getText().toString());
        boleto.findViewById(R.id.btn_view_boleto_send_email).performClick();
        // The e-mail is sent asynchronously; this waits until the server has recorded a body.
        waitUntil(() -> !emails.isEmpty());
        // The sent body carries the typeable line and receiver e-mail of the clicked boleto.
        assertTrue(emails.get(0), emails.get(0).contains("\"typeableLine\":\"23790\"") && emails.get(0).contains("\"receiverEmail\":\"ana@example.com\""));
    }
}
