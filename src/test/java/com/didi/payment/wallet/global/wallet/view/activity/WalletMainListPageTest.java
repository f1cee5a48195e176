/*
 * Routes to WalletMainListActivity with the home-version toggle set to 1 and checks the
 * payment-method page it builds from a local HttpServer's /api/v1/home reply. startServer binds
 * the server once for the class and writes its address into BaseUrlProvider's static cachedHost by
 * reflection. The single test starts the route from a plain Activity, builds the page from the
 * recorded intent, waits for the rows and clicks the first one. defaultHomeVersion switches the
 * toggle back off after each test so the setting does not leak into later ones.
 */
package com.didi.payment.wallet.global.wallet.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import router.UrlRouter;

/*
 * With the wallet_home_version toggle naming version 1, the wallet home link opens the payment-method
 * page, which loads its sections from the wallet server (/api/v1/home): the payment methods, the
 * enabled financial services and the enterprise entry show; picking a method answers the caller
 * with its channel; channels 190 and 120 can't be picked.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.view.activity",
        "com.didi.payment.wallet.global.wallet.view.view.home.version"})
public class WalletMainListPageTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One fixed reply for every request: two payment items (channels 150 and 190), one enabled
        // and one disabled finance entry, and an enterprise title.
        server.createContext("/api/v1/home", exchange -> {
            byte[] body = ("{\"errno\":0,\"data\":{\"payMethodSection\":{\"payMethodItems\":["
                    + "{\"channelId\":150,\"title\":\"Balance\",\"desc\":\"R$ 10,00\"},{\"channelId\":190,\"title\":\"Cash\"}]},"
                    + "\"financeSection\":{\"title\":\"Services\",\"entryList\":[{\"enabled\":true,\"title\":\"Savings\"},"
                    + "{\"enabled\":false,\"title\":\"Loans\"}]},\"enterpriseEntrySection\":{\"title\":\"Enterprise pay\"}}}")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count of the JSON; closing the stream in
            // try-with-resources ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Guarded because startServer may have thrown before server was assigned, and the
        // @AfterClass method still runs in that case.
        if (server != null) {
            server.stop(0);
        }
    }

    @After
    public void defaultHomeVersion() {
        // An off toggle with empty params restores the default home version for the tests that
        // follow.
        ApolloClient.setToggle("wallet_home_version", false, new ApolloParams());
    }

    @Test
    public void thePageListsTheMethodsAndAnswersThePickedOne() throws Exception {
        // Set before routing, since which page the wallet link opens depends on this toggle and
        // its version param.
        ApolloParams params = new ApolloParams();
        params.put("version", 1);
        ApolloClient.setToggle("wallet_home_version", true, params);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // requestCode 7 as an extra makes the router start the page for a result with that code,
        // as the next asserts check.
        UrlRouter.build("didiglobal://wallet/nativewallet").putExtra("requestCode", 7).start(caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(WalletMainListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);

        WalletMainListActivity page = Robolectric.buildActivity(WalletMainListActivity.class, started.intent).setup().get();
        ViewGroup rows = page.findViewById(com.didi.payment.home.R.id.ll_paymethod_entry_container);
        // Rows are added only after the reply is handled on the main looper: up to 150 rounds of a
        // 30 ms sleep then an idle, about 4.5 s, stopping once the container has a child.
        for (int i = 0; i < 150 && rows.getChildCount() == 0; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two rows with one divider between them.
        assertEquals(3, rows.getChildCount());
        // Child 0 is the first item, channel 150, titled Balance.
        assertEquals("Balance", ((TextView) rows.getChildAt(0).findViewById(com.didi.payment.home.R.id.tv_paymethod_name)).getText().toString());
        // Child 2 is the Cash row (channel 190), which is left without a click listener.
        assertFalse(rows.getChildAt(2).hasOnClickListeners());
        RecyclerView services = page.findViewById(com.didi.payment.home.R.id.wallet_consume_enter_rl);
        // Only the finance entry with enabled true becomes an item; Loans is dropped.
        assertEquals(1, services.getAdapter().getItemCount());
        assertEquals("Enterprise pay", ((TextView) page.findViewById(com.didi.payment.home.R.id.v_enterprise_entry_section)
                .findViewById(com.didi.payment.home.R.id.tv_paymethod_name)).getText().toString());

        // Clicking Balance finishes the page with RESULT_OK and its channel id 150 in the
        // channel_id extra; the default 0 passed to getIntExtra would come back if the extra were
        // missing.
        rows.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(150, shadowOf(page).getResultIntent().getIntExtra("channel_id", 0));
    }
}
