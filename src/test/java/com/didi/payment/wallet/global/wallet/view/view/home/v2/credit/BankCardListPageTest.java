/*
 * Checks the bank card list end to end: a local HTTP server answers the card list request with one
 * saved card and one add-card row, and the HTTP layer's base URL is pointed at it by reflection.
 * The route link is then started from a bare activity, and the resulting intent is built into the
 * list page. The test polls the main looper until both rows are bound, checks the expiry text and
 * the red dot, taps the add-card row, and checks that the dot hides and that the stored flag for
 * tag t1 reads false. The server must be up and the host set before any test runs, which the
 * class-level setup does.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.wallet.global.wallet.view.view.home.v2.credit.utils.BankCardSPUtils;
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
 * The card list link opens the bank card list, which loads the cards from the wallet server: a
 * saved card shows its expiry tip, the add-card row its red dot until it is tapped.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.view.view.home.v2.credit"})
public class BankCardListPageTest {
    // Shared by the class-level start and stop methods; it stays null if creation failed, which
    // the stop method checks.
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and the real port is read back from getAddress when
        // the host is set below; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/bankCard/list", exchange -> {
            // A fixed answer with errno 0 and two entries: a saved card with index c1 and an
            // expiry text, then an add-card row whose red-dot control carries tag t1. The
            // assertions in the test match these values.
            byte[] body = ("{\"errno\":0,\"data\":{\"entryList\":[{\"channelId\":150,\"cardIndex\":\"c1\",\"name\":\"Visa 1234\","
                    + "\"expiredDesc\":\"Expired\"},{\"channelId\":150,\"name\":\"Add card\","
                    + "\"addCardReddDotControl\":{\"display_type\":1,\"reddot_tag\":\"t1\"}}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            // Passing the exact byte count sends a fixed-length body rather than a chunked one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Writes the static cachedHost field directly so that wallet requests go to the local
        // server; this must happen before any page makes a request.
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
    public void theListShowsTheServersCards() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/credit_card_list").start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(BankCardListActivity.class.getName(), opened.getComponent().getClassName());

        BankCardListActivity page = Robolectric.buildActivity(BankCardListActivity.class, opened).setup().get();
        RecyclerView list = page.findViewById(com.didi.payment.home.R.id.rv_card_list);
        // The response arrives on another thread, so up to 150 rounds of 30 ms (about 4.5 s) drain
        // the main looper until both rows are laid out; if they never are, the count assertion
        // below fails.
        for (int i = 0; i < 150 && list.getChildCount() < 2; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getChildCount());
        View card = list.getChildAt(0);
        assertEquals("Expired", ((TextView) card.findViewById(com.didi.payment.home.R.id.tv_expired)).getText().toString());
        View addRow = list.getChildAt(1);
        View redDot = addRow.findViewById(com.didi.payment.home.R.id.red_dot);
        assertEquals(View.VISIBLE, redDot.getVisibility());

        // Clicking the add-card row is expected to hide the dot and to record tag t1 as seen,
        // which is checked both in the view and in the stored preferences.
        addRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, redDot.getVisibility());
        assertFalse(BankCardSPUtils.INSTANCE.readAddCardRedDot("t1"));
    }
}
