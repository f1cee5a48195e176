/*
 * Tests the scene-pay method page against a local HTTP server started once per class. Both
 * pay-info paths answer with whatever reply holds, and each request body is recorded in asked.
 * openPage launches the page through CashierFacade and rebuilds it from the started intent.
 * shownOnceIdle then polls the laid-out window for an expected text. One test sets a failing reply
 * and swaps in PAY_INFO before tapping retry; the other checks the listed methods and the result
 * the confirm button sets.
 */
package com.didi.global.fintech.cashier.soda.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.soda.R;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/*
 * The scene pay's method page (CashierFacade.startScenePay -> SodaPayMethodActivity) asks the pay
 * server (a local stand-in) for the trade's pay info and lists its methods under the server's
 * title; confirming hands the selection back to the caller. A failed load shows the network-error
 * overlay, whose retry loads the page again.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.soda"})
public class SodaPayMethodPageTest {
    // Static because the server is started once per class, and its port goes into the host
    // property.
    private static HttpServer server;
    // Shared by all tests of the class; appended on the server thread and read on the test thread.
    private static final List<String> asked = new CopyOnWriteArrayList<>();
    // The body the server sends next. Tests set it before a load, and changing it mid-test changes
    // what a retry receives.
    private static final AtomicReference<String> reply = new AtomicReference<>();

    // Two methods in one group with the first selected, under the navigation title and an enabled
    // pay button that the tests look for.
    private static final String PAY_INFO = "{\"errno\":0,\"data\":{"
            + "\"show_info\":{\"navi_title\":\"Forma de pagamento\",\"pay_button\":\"Confirmar\",\"pay_button_enable\":true},"
            + "\"payment_groups\":[{\"name\":\"main\",\"payments\":["
            + "{\"channel_id\":150,\"type\":1,\"display\":\"Visa 1234\",\"selected\":true},"
            + "{\"channel_id\":190,\"type\":1,\"display\":\"Saldo 99Pay\",\"selected\":false}]}]}}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Both paths get the same handler, so the page receives reply whichever of the two it
        // asks.
        for (String path : new String[]{"/v1/cashier/getPayInfo", "/v1/cashier/getPayMethodInfo"}) {
            server.createContext(path, exchange -> {
                asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                byte[] body = reply.get().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
        }
        server.start();
        // Set before any page is opened in this sandbox, so it is in place for the first request.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    // Depth-first collection of TextView texts; other leaves add nothing.
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // Opens the page the way a caller would. Scene pay on a throwaway caller records a
    // start-for-result, and the page is then built from that intent with the trade id and new-UI
    // extra in its param.
    private static SodaPayMethodActivity openPage() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-5");
        param.getExtras().put("switch_new_ui", 1);
        // The callback is ignored here, since these tests check the page itself.
        CashierFacade.getInstance().startScenePay(caller, param, state -> { });
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Moves emulated time forward 2 s before the page exists, so time-based checks made while
        // it runs do not see a clock still near zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return Robolectric.buildActivity(SodaPayMethodActivity.class, intent).setup().get();
    }

    // Polls up to 100 × 30 ms until expected appears. Each round forces a measure and layout of
    // the decor view at 1080 × 1920, so views built during layout get scanned. It returns the last
    // scan either way, so a failing assertion prints what was shown.
    private static List<String> shownOnceIdle(SodaPayMethodActivity page, String expected) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(expected); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            View root = page.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // Each round rescans from empty, so texts from an older state do not linger.
            shown.clear();
            texts(root, shown);
        }
        return shown;
    }

    @Test
    public void aFailedLoadShowsTheNetworkErrorAndItsRetryLoadsThePage() throws Exception {
        // errno 1 makes the first load fail.
        reply.set("{\"errno\":1,\"errmsg\":\"busy\"}");
        SodaPayMethodActivity page = openPage();
        View overlay = null;
        for (int i = 0; i < 100 && overlay == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            // findViewById returns null until the error overlay is inflated, and a non-null result
            // ends the loop.
            overlay = page.findViewById(R.id.net_error_view_tv_retry);
        }
        assertNotNull(overlay);
        assertTrue(overlay.isShown());

        // Swapped before the tap so the retry's request gets the working reply.
        reply.set(PAY_INFO);
        overlay.performClick();
        List<String> shown = shownOnceIdle(page, "Visa 1234");
        assertTrue(shown.toString(), shown.contains("Visa 1234"));
        assertFalse(overlay.isShown());
    }

    @Test
    public void theServersMethodsAreListedAndConfirmingHandsTheSelectionBack() throws Exception {
        reply.set(PAY_INFO);
        SodaPayMethodActivity page = openPage();
        List<String> shown = shownOnceIdle(page, "Saldo 99Pay");
        assertFalse(asked.isEmpty());
        // The first recorded body carries the out trade id that openPage set.
        assertTrue(asked.get(0), asked.get(0).contains("trade-5"));
        assertTrue(shown.toString(), shown.contains("Forma de pagamento"));
        assertTrue(shown.toString(), shown.contains("Visa 1234"));
        assertTrue(shown.toString(), shown.contains("Saldo 99Pay"));

        // Confirming finishes the page after the main looper idles, with RESULT_OK and
        // isClickConfirmBtn set in the result intent.
        page.findViewById(R.id.soda_pay_method_confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertNotNull(result);
        assertTrue(result.getBooleanExtra("isClickConfirmBtn", false));
    }
}
