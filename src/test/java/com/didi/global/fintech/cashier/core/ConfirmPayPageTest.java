/*
 * Checks that when the pay-info load is refused, the confirm page shows the server's errtitle and
 * errmsg in a dialog. The loopback HTTP server answers getPayInfo with errno 7 and records each
 * request body. The test opens the page through the confirm_pay action, clicks pay, then polls the
 * main looper while gathering every TextView text from the page's showing DialogFragments until
 * the error message appears or about 5 s pass.
 */
package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
 * The confirm-pay page (opened by the cashier's confirm_pay action): its pay button starts the pay
 * flow, which asks the pay server (a local stand-in) for the trade's pay info; a refused load shows
 * the server's message in an error dialog.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.lib.ui"})
public class ConfirmPayPageTest {
    // Parsed into a CashierAction in the test; its page must offer a btn_confirm view.
    private static final String CONFIRM = "{\"action\":\"confirm_pay\",\"action_data\":{"
            + "\"page_title\":\"Confirm\",\"content\":\"Pay R$ 10 with balance\","
            + "\"buttons\":[{\"type\":\"1\",\"text\":\"Pay now\"}]}}";
    private static HttpServer server;
    // CopyOnWriteArrayList because the server thread appends while the test thread reads.
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getPayInfo", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The HTTP status stays 200; only errno, errtitle and errmsg in the body carry the
            // refusal.
            byte[] body = "{\"errno\":7,\"errtitle\":\"Pagamento recusado\",\"errmsg\":\"Saldo insuficiente\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set after start so the port chosen by the OS is known.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later classes in the same JVM do not aim at a stopped server.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    // Depth-first walk adding each TextView's text in tree order; views that are neither TextView
    // nor ViewGroup add nothing. Button extends TextView, so button labels are gathered too.
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // Only DialogFragments whose dialog already exists are read; others are skipped so getWindow()
    // is never called on a null dialog.
    private static List<String> dialogTexts(FragmentActivity page) {
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), shown);
            }
        }
        return shown;
    }

    @Test
    public void aRefusedPayShowsTheServersMessage() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-61");
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(caller, caller, caller,
                new Gson().fromJson(CONFIRM, CashierAction.class), param, "entry-6"));
        GlobalCashierConfirmPayActivity page = Robolectric.buildActivity(GlobalCashierConfirmPayActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        page.findViewById(R.id.btn_confirm).performClick();
        // Read once before polling in case the dialog is already up; then up to 100 tries 50 ms
        // apart.
        List<String> shown = dialogTexts(page);
        for (int i = 0; i < 100 && !shown.contains("Saldo insuficiente"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = dialogTexts(page);
        }

        // A non-empty log shows getPayInfo was asked; its first body must carry the trade id set
        // in CashierParam.
        assertFalse(asked.isEmpty());
        assertTrue(asked.get(0), asked.get(0).contains("trade-61"));
        // Both the message and the title must appear, so the dialog shows the server's own texts.
        assertTrue(shown.toString(), shown.contains("Saldo insuficiente"));
        assertTrue(shown.toString(), shown.contains("Pagamento recusado"));
    }
}
