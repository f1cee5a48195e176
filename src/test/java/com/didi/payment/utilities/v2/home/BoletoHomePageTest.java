/*
 * Routes the boleto home link, builds the home page from the started intent, and lets the page
 * fetch its data from a local HTTP server. That server's home endpoint always answers one unpaid
 * bill with hasMoreUnpaidBill true and counts each call. The test waits for the content list,
 * collects every TextView text under it, and taps the more view to check the order list intent. It
 * then starts the pull-to-refresh layout and waits until a second home request has been answered
 * and the layout is back at its idle state.
 */
package com.didi.payment.utilities.v2.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.utilities.R;
import com.didi.payment.utilities.v2.list.BoletoOrderListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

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
 * The boleto home (route /boleto) asks the boleto server (a local stand-in) for its home data and
 * lists the unpaid bills on its first tab; when the server says there are more, "more" opens the
 * order list on its unpaid tab. Its pull-to-refresh layout (SmartRefreshLayout) asks again.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.utilities.v2.home"})
public class BoletoHomePageTest {
    private static HttpServer server;
    // Incremented as each call arrives, before the body is written. The refresh check compares it
    // with the count taken just before refreshing.
    private static final AtomicInteger homeRequests = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/boleto/home", exchange -> {
            homeRequests.incrementAndGet();
            // One unpaid bill, so the list adapter should hold exactly one item. hasMoreUnpaidBill
            // true is the reply under which the more view is expected to be visible.
            byte[] bytes = ("{\"errno\":0,\"data\":{\"hasMoreUnpaidBill\":true,\"unPaidList\":["
                    + "{\"payeeName\":\"Energia SP\",\"amount\":\"R$ 120,00\",\"buttonText\":\"Pagar\"}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        // Sets the static field, hence the null target, so the page's home request reaches this
        // server.
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // Collects the text of every TextView under view in depth-first order, including empty ones.
    // Unlike a first-match search, it keeps walking after a hit, so contains() checks see every
    // row.
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theUnpaidBillsAreListedAndMoreOpensTheOrderList() throws Exception {
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://one/boleto").start(wallet);
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        // a device has been up for a while: the double-tap guards let the taps through
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The clock has already been advanced, so the page's guards see time well past their
        // window from the first tap.
        BoletoHomeActivity page = Robolectric.buildActivity(BoletoHomeActivity.class, intent).setup().get();
        RecyclerView list = null;
        // Stops as soon as rv_content can be found, with at most 100 rounds of a 30 ms sleep plus
        // a main-looper idle.
        for (int i = 0; i < 100 && list == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            list = page.findViewById(R.id.rv_content);
        }
        // One adapter item for the single bill in the server reply.
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("Energia SP"));
        assertTrue(shown.toString(), shown.contains("Pagar"));

        View more = page.findViewById(R.id.fl_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The click starts the order list synchronously, so the intent is read without idling.
        more.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(BoletoOrderListActivity.class.getName(), opened.getComponent().getClassName());
        // type "0" opens the order list on its unpaid tab, the same value the order list test's
        // default open() passes.
        assertEquals("0", opened.getStringExtra("type"));

        // Snapshot of the request count before refreshing, so exactly one more call is expected
        // afterwards.
        int asked = homeRequests.get();
        SmartRefreshLayout refresh = page.findViewById(R.id.srl_content);
        // autoRefresh must report that it started a refresh; the refresh then asks the home
        // endpoint again.
        assertTrue(refresh.autoRefresh());
        // Waits until the server has seen another call and the layout is back at
        // RefreshState.None. Each round advances the looper clock by 100 ms so the layout's timed
        // steps can end, with at most 100 rounds.
        for (int i = 0; i < 100 && (homeRequests.get() == asked || refresh.getState() != RefreshState.None); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Exactly one extra call; a refresh that asked twice fails here.
        assertEquals(asked + 1, homeRequests.get());
        assertEquals(RefreshState.None, refresh.getState());
    }
}
