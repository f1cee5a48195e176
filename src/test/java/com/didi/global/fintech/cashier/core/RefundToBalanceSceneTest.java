/*
 * Runs the refund-to-balance scene against an in-process HTTP server that answers the window and
 * setOrder endpoints. The server's address reaches the cashier through the fleet.server system
 * property before any test runs. Each test stores its window reply in a shared reference, starts
 * the scene on a fresh Robolectric activity, then polls while idling the main looper until the
 * drawer or a result appears. The server thread records every setOrder body for the test thread to
 * check, and the server is stopped once the class is done.
 */
package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.model.CashierPayScene;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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

import state.CashierState;

/*
 * The headless refund-to-balance scene (CashierFacade.startSceneWithResult with REFUND_TO_BALANCE)
 * asks the pay server (a local stand-in) for the refund window; its drawer's confirm sends the
 * chosen refund type as the order's refund and ends the scene with success (1). With no window to
 * show the scene ends at once as failed (3).
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.ui.dialog"})
public class RefundToBalanceSceneTest {
    private static HttpServer server;
    // Appended on the server's handler thread and read on the test thread, hence a copy-on-write
    // list. It is never cleared, so its size counts setOrder calls from every test run so far in
    // the class.
    private static final List<String> setOrders = new CopyOnWriteArrayList<>();
    // Read by the server thread when the request arrives, so each test must set it before starting
    // the scene; the atomic reference makes that write visible there.
    private static final AtomicReference<String> window = new AtomicReference<>();

    // The length is counted in UTF-8 bytes, not characters, so non-ASCII replies are not cut
    // short; closing the body stream completes the exchange.
    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String reply) throws java.io.IOException {
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/refundToBalance/getRefundToBalanceWindowNew", exchange -> answer(exchange, window.get()));
        server.createContext("/v1/refundToBalance/setOrder", exchange -> {
            setOrders.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, "{\"errno\":0,\"data\":{\"process_type\":\"v1\",\"status\":\"success\"}}");
        });
        server.start();
        // The port is read back from the bound address because it is only known after binding.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    // Gives up quietly after 100 rounds of 50 ms, about 5 s. Each round idles the main looper so
    // work posted from network threads runs; a timeout shows up only in the assertions that
    // follow.
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The callback runs only when the main looper is idled, so the returned list starts empty and
    // fills in later.
    private static List<CashierState> start(FragmentActivity activity) {
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-71");
        List<CashierState> results = new ArrayList<>();
        CashierFacade.getInstance().startSceneWithResult(activity, param, CashierPayScene.REFUND_TO_BALANCE, results::add);
        return results;
    }

    @Test
    public void confirmingTheRefundDrawerSetsTheChosenRefundAndEndsAsSuccess() throws Exception {
        // One preselected option of type balance; the test later looks for that type in the
        // setOrder body.
        window.set("{\"errno\":0,\"data\":{\"show_prepay_refund_window\":true,\"window_info\":{"
                + "\"title\":\"Reembolso\",\"button_text\":\"Confirmar\",\"selected_list\":["
                + "{\"title\":\"Saldo 99Pay\",\"selected\":true,\"selected_type\":\"balance\"}]}}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<CashierState> results = start(activity);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("refundDrawer") != null);
        DialogFragment drawer = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("refundDrawer");
        assertNotNull(drawer);
        // The scene must not end while the drawer is still waiting for confirmation.
        assertTrue(results.isEmpty());

        // Confirming is what sends setOrder; the result follows once its reply is handled.
        drawer.requireView().findViewById(com.didi.global.fintech.cashier.ui.R.id.btn_ok).performClick();
        waitFor(() -> !results.isEmpty());

        assertEquals(1, setOrders.size());
        assertTrue(setOrders.get(0), setOrders.get(0).contains("balance"));
        assertEquals(1, results.get(0).getStatus());
    }

    @Test
    public void noRefundWindowEndsTheSceneAsFailed() throws Exception {
        // With the window turned off there is no drawer and no setOrder call.
        window.set("{\"errno\":0,\"data\":{\"show_prepay_refund_window\":false}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<CashierState> results = start(activity);
        waitFor(() -> !results.isEmpty());

        assertFalse(results.isEmpty());
        assertEquals(3, results.get(0).getStatus());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("refundDrawer") == null);
    }
}
