/*
 * Drives the meal-voucher CPF drawer end to end against an in-process HTTP server and checks its
 * input validation. The first test binds the server to a free local port and puts its address in
 * the fleet.server property. It opens the drawer through updateCpf, types a CPF, taps confirm and
 * pumps the main looper until the result callback fires. It then inspects the single captured
 * request body and checks that the drawer is gone. The second test needs no server and only
 * watches the confirm button follow the typed CPF.
 */
package com.didi.global.fintech.cashier.mealvoucher.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.mealvoucher.R;
import com.didi.payment.creditcard.mealvoucher.DialogScene;
import com.didi.payment.creditcard.open.DidiCreditCardFactory;
import com.sun.net.httpserver.HttpServer;

import app.device.DeviceInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

/*
 * The saved-method detail page updates a meal-voucher card's CPF through the meal-voucher API
 * (CardUpdateCpfService): its drawer sends the card and the typed CPF (encrypted, with the wrapped
 * key) with the wallet's common params to the pay server (a local stand-in at -Dfleet.server); the
 * server's OK closes the drawer and tells the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CardUpdateCpfServiceTest {
    /**
     * Only the first test creates the server; it stays null in the second, which is why stop()
     * checks it.
     */
    private HttpServer server;

    @After
    public void stop() {
        // Cleared so that a later test in the same JVM does not send requests to a server that has
        // stopped.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theCpfDrawerSendsTheCardsCpfAndTheServersOkEndsIt() throws Exception {
        // Copy-on-write because the handler adds entries from the server's thread while the test
        // reads them from its own.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port; the port actually bound is read back when the
        // property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/globalpay/walletapi/v1/updateSignDocumentInfo", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // errno 0 is the answer the test expects to close the drawer and deliver exactly one
            // result.
            byte[] body = "{\"errno\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Intent> results = new CopyOnWriteArrayList<>();
        DidiCreditCardFactory.createGlobalMealVoucherApi().updateCpf(page, "Ticket", null, "c-1",
                DialogScene.SCENE_CARD_DETAIL, results::add);
        // Runs the queued main-thread work, including the fragment transaction that adds the
        // drawer.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment drawer = page.getSupportFragmentManager().findFragmentByTag("update_cpf_dialog");
        assertNotNull(drawer);
        View view = drawer.requireView();
        ((EditText) view.findViewById(R.id.et_cpf)).setText("52998224725");
        // the button drops taps within a second of the clock's start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        view.findViewById(R.id.btn_loading).performClick();
        // Polls for up to about 3 s (100 rounds of 30 ms), idling the main looper each round so
        // that work posted back from the request can run.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, asked.size());
        assertTrue(asked.get(0), asked.get(0).contains("\"cardIndex\":\"c-1\""));
        assertTrue(asked.get(0), asked.get(0).contains("\"documentNumber\":"));
        // The typed digits must not appear in the body, which carries the CPF under documentNumber
        // only in encrypted form.
        assertTrue(asked.get(0), !asked.get(0).contains("52998224725"));
        // the wallet's common params name the phone: its Android version and system id
        assertTrue(asked.get(0), asked.get(0).contains("\"osversion\":\"" + Build.VERSION.RELEASE + "\""));
        assertTrue(asked.get(0), asked.get(0).contains("\"suuid\":\"" + DeviceInfo.getSystemId() + "\""));
        assertEquals(1, results.size());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("update_cpf_dialog"));
    }

    @Test
    public void deletingADigitOfAValidCpfTurnsConfirmOffAgain() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DidiCreditCardFactory.createGlobalMealVoucherApi().updateCpf(page, "Ticket", null, "c-1",
                DialogScene.SCENE_CARD_DETAIL, result -> { });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View view = page.getSupportFragmentManager().findFragmentByTag("update_cpf_dialog").requireView();
        EditText cpf = view.findViewById(R.id.et_cpf);
        cpf.setText("52998224725");
        assertTrue(view.findViewById(R.id.btn_loading).isEnabled());
        // Removing the last digit leaves ten digits, and the button must turn off again.
        cpf.setText("5299822472");
        assertFalse(view.findViewById(R.id.btn_loading).isEnabled());
    }
}
