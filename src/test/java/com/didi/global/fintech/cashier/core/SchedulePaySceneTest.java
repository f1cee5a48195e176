/*
 * Drives the schedule-pay scene against an in-process HTTP server whose getPayStatus reply each
 * test sets in a shared reference. The server's address reaches the cashier through the
 * fleet.server system property. The success test polls, idling the main looper, until the result
 * callback fires. The failure test walks each showing dialog's view tree until a text view with
 * the localized OK label appears. It checks the server's title and message are among those texts,
 * then clicks OK and expects the failed result.
 */
package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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
 * The headless schedule-pay scene (CashierFacade.startSceneWithResult with SCHEDULE_PAY) asks the
 * pay server (a local stand-in) for the pay status: a paid trade ends the scene with success (1); a
 * failed one shows the server's reason in a dialog, whose OK ends the scene as failed (3).
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.presenter.sync", "com.didi.global.fintech.cashier.ui.dialog"})
public class SchedulePaySceneTest {
    private static HttpServer server;
    // Read on the server thread when the request arrives, so each test sets it before starting the
    // scene.
    private static final AtomicReference<String> reply = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getPayStatus", exchange -> {
            byte[] body = reply.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The port is read back after binding, since port 0 let the system choose it.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    // Depth-first walk that collects every TextView, buttons included as subclasses, without
    // looking inside them. Views that are neither text views nor groups are skipped.
    private static void textViews(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // Only dialog fragments whose dialog exists and is showing are searched. The walk starts at
    // the window's decor view, so the whole dialog, title included, is covered.
    private static List<TextView> dialogTextViews(FragmentActivity activity) {
        List<TextView> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                textViews(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), shown);
            }
        }
        return shown;
    }

    // Exact match on the whole text. It returns the first match in walk order, or null when none,
    // which the polling loop uses as its not-yet-shown test.
    private static TextView withText(List<TextView> views, String text) {
        for (TextView view : views) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    // The callback runs only when the main looper is idled, so the list starts empty.
    private static List<CashierState> start(FragmentActivity activity) {
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-81");
        List<CashierState> results = new ArrayList<>();
        CashierFacade.getInstance().startSceneWithResult(activity, param, CashierPayScene.SCHEDULE_PAY, results::add);
        return results;
    }

    @Test
    public void aPaidTradeEndsTheSceneAsSuccess() throws Exception {
        reply.set("{\"errno\":0,\"data\":{\"pay_status\":\"success\"}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<CashierState> results = start(activity);
        // Bounded at 100 rounds of 50 ms, about 5 s; each round idles the looper so the reply can
        // be handled.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(results.isEmpty());
        assertEquals(1, results.get(0).getStatus());
    }

    @Test
    public void aFailedPayShowsTheServersReasonAndItsOkEndsTheSceneAsFailed() throws Exception {
        // The title and message the dialog has to show.
        reply.set("{\"errno\":0,\"data\":{\"pay_status\":\"failed\","
                + "\"failed_info\":{\"title\":\"Pagamento recusado\",\"message\":\"Cartao bloqueado\"}}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<CashierState> results = start(activity);
        // Read from the string resource so the label matches the activity's locale.
        String ok = activity.getString(com.didi.global.fintech.cashier.ui.R.string.Wallet_App_V2_OK_gKoz);
        List<TextView> shown = dialogTextViews(activity);
        // The list is rebuilt each round because the dialog only exists once the reply has been
        // handled; polling stops when the OK view appears.
        for (int i = 0; i < 100 && withText(shown, ok) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = dialogTextViews(activity);
        }
        assertNotNull(withText(shown, "Cartao bloqueado"));
        assertNotNull(withText(shown, "Pagamento recusado"));
        // The scene stays open while the dialog waits for OK.
        assertTrue(results.isEmpty());

        withText(shown, ok).performClick();
        // Idled once so anything the click posted runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one result, so the click ended the scene once.
        assertEquals(1, results.size());
        assertEquals(3, results.get(0).getStatus());
    }
}
