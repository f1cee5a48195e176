/*
 * Drives the pay-method list page end to end under Robolectric. A local HTTP server answers the
 * list request with LIST and records each request body, and the page is opened through the router.
 * The test then checks the rendered sections, the top-up tap and the reload after a return.
 * Replies arrive over real sockets, so each wait sleeps in real time and then idles the paused
 * main looper, for a bounded number of rounds. The server and the host property are set up inside
 * the test and torn down in stop.
 */
package com.didi.global.fintech.cashier.sidebar.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.didi.global.fintech.cashier.sidebar.R;
import com.didiglobal.unipay.CashierLauncher;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import router.UrlRouter;

/*
 * The pay-method management page (route /cashier_pm_list_page) asks the pay server (a local
 * stand-in) for the user's methods and shows them in two sections: the methods in use and the
 * ones to sign. The balance row's top-up button opens the server's top-up link (a web page here),
 * and coming back to the page loads the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class PayMethodListPageTest {
    /**
     * Created inside the test, so it is still null if the test fails before creating it, which
     * stop checks for.
     */
    private HttpServer server;

    /**
     * Two entries sit in the in-use section, and only the first has a button action carrying the
     * top-up URL; the sign section has one entry. The row-count assertions follow this shape.
     */
    private static final String LIST = "{\"errno\":0,\"data\":{"
            + "\"paymentMethodSection\":{\"title\":\"Payment methods\",\"entryList\":["
            + "{\"name\":\"99Pay balance\",\"channelId\":190,\"balanceDisplay\":\"R$ 12,00\","
            + "\"selectAction\":{\"action\":\"button\",\"actionData\":{\"title\":\"Top up\",\"url\":\"https://wallet.example/topup\"}}},"
            + "{\"name\":\"Visa 1234\",\"channelId\":150,\"cardIndex\":\"c-1\"}]},"
            + "\"signEntrySection\":{\"title\":\"Add a method\",\"entryList\":[{\"name\":\"Nubank\",\"channelId\":229}]}}}";

    @After
    public void stop() {
        // Cleared so this test's port does not stay as the host for later tests in the same JVM.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Collects the text of every TextView under view in depth-first order; leaves that are not
     * TextViews add nothing.
     */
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
    public void theMethodsShowInTwoSectionsAndATopUpReloadsOnReturn() throws Exception {
        // Copy-on-write because the server's handler thread appends while the test thread reads
        // the size.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the OS pick a free port, which is read back below for the host property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/globalpay/walletapi/v1/payMethodsManage", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = LIST.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Points the SDK's requests at the local server, and is set before initSdk runs.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
        CashierLauncher.Companion.getInstance().initSdk(RuntimeEnvironment.getApplication());

        // A plain activity to start the route from; its shadow records the started intent instead
        // of launching anything.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("taxis99onetravel://one/cashier_pm_list_page").start(caller);
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(CashierPayMethodListActivity.class.getName(), open.getComponent().getClassName());
        // Builds the list page from the recorded intent, so it gets the same extras the router put
        // in.
        ActivityController<CashierPayMethodListActivity> controller =
                Robolectric.buildActivity(CashierPayMethodListActivity.class, open).setup();
        CashierPayMethodListActivity page = controller.get();
        LinearLayout methods = page.findViewById(R.id.gc_trip_side_bar_content_part1_view);
        // Waits up to 100 × 30 ms, about 3 s, for the first section to gain rows once the reply
        // has been posted to the main looper.
        for (int i = 0; i < 100 && methods.getChildCount() == 0; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shown = new ArrayList<>();
        texts(page.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.containsAll(List.of("Payment methods", "99Pay balance", "R$ 12,00",
                "Visa 1234", "Add a method", "Nubank")));
        // LIST has two in-use entries and one sign entry, so the sections hold 2 and 1 rows, all
        // loaded by a single request.
        assertEquals(2, methods.getChildCount());
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.gc_trip_side_bar_content_part2_view)).getChildCount());
        assertEquals(1, asked.size());

        // Taps are debounced against the time since boot, which a device has long passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        View topUp = methods.getChildAt(0).findViewById(R.id.gc_sidebar_item_action_topup);
        assertEquals(View.VISIBLE, topUp.getVisibility());
        // Only the balance row has a button action, so the card row keeps its top-up view hidden.
        assertEquals(View.GONE, methods.getChildAt(1).findViewById(R.id.gc_sidebar_item_action_topup).getVisibility());
        topUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent topUpPage = null;
        // The top-up start may come after a posted step, so this polls up to 50 rounds for the
        // page's next started activity.
        for (int i = 0; i < 50 && topUpPage == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            topUpPage = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(topUpPage);
        // The started intent's data is the url taken from the entry's actionData.
        assertEquals("https://wallet.example/topup", topUpPage.getDataString());

        // Leaves the page and comes back. The return must send a second list request, which the
        // loop waits for up to about 3 s.
        controller.pause().stop().restart().start().resume();
        for (int i = 0; i < 100 && asked.size() < 2; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, asked.size());
    }
}
