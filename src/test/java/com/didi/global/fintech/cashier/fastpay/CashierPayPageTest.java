/*
 * Checks the refused-load path. The local server answers every getPayInfo with errno 1 and records
 * each request body. The test starts the cashier for trade-41, builds the page from the started
 * intent, and pumps the main looper until the page finishes. It then checks that the load carried
 * the trade id and how the page ended. Only getPayInfo is registered, so other cashier paths get
 * the HTTP server's default not-found reply.
 */
package com.didi.global.fintech.cashier.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/*
 * The cashier page that CashierFacade.startCashier opens (FastPaySyncActivity) loads the trade's
 * pay info from the pay server (a local stand-in); a refused load ends the page for its caller
 * with the fail code 3.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.fastpay.presenter"})
public class CashierPayPageTest {
    private static HttpServer server;
    // Holds request bodies only, without the path, since only one context is registered.
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records the body first, so the assertions can check what the page sent even though the
        // reply refuses it.
        server.createContext("/v1/cashier/getPayInfo", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The refusal is carried by a non-zero errno inside the JSON body; the HTTP status
            // itself stays 200.
            byte[] body = "{\"errno\":1,\"errmsg\":\"recusado\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Sends the cashier's requests to this server's bound port through fleet.server.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that later classes in the same JVM do not reach this stopped server.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aRefusedPayInfoEndsTheOpenedCashierWithTheFailCode() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-41");
        // Request code 41. The callback is empty because the result intent carries the outcome
        // checked below.
        CashierFacade.getInstance().startCashier(caller, 41, param, ok -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;

        FastPaySyncActivity page = Robolectric.buildActivity(FastPaySyncActivity.class, intent).setup().get();
        // At most 100 rounds of 50 ms (about 5 s), idling the main looper so replies posted from
        // network threads are handled.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(asked.isEmpty());
        // The first load must name the trade passed in through CashierParam.
        assertTrue(asked.get(0), asked.get(0).contains("trade-41"));
        assertTrue(page.isFinishing());
        // Even a failure is returned as RESULT_OK. The outcome is told only by the code extra, so
        // callers must read the extra, not the result code.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(3, shadowOf(page).getResultIntent().getIntExtra("code", -1));
    }
}
