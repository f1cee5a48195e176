/*
 * Starts the headless pay-status scene for a result through CashierFacade and checks that it ends
 * its transparent page with the success outcome. One loopback server answers every getPayStatus
 * with success, and its port goes into the fleet.server property before the test runs. The test
 * checks the launched intent and request code, builds the page from that intent, then pumps the
 * main looper until the page finishes.
 */
package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.model.CashierPayScene;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/*
 * A pay scene for a result (CashierFacade.startScene) runs in the transparent
 * GlobalCashierTransActivity, which runs the scene headless and ends with its outcome as the "code"
 * extra: here the pay-status scene against a local pay server that reports the trade paid.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.processor"})
public class PayScenePageTest {
    // Shared by the start and stop hooks; it stays null if creation fails, which stopServer allows
    // for.
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getPayStatus", exchange -> {
            // The reply ignores the request body, so any trade id is reported paid.
            byte[] body = "{\"errno\":0,\"data\":{\"pay_status\":\"success\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set after start because the bound port is only known then, and before the cashier
        // network is first created.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("fleet.server");
        // The null check covers a startServer that failed before the server existed.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aPayStatusSceneForAResultEndsItsPageWithTheSuccessCode() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-51");
        // Request code 88 has to come back unchanged on the recorded intent, as checked two lines
        // below.
        CashierFacade.getInstance().startScene(caller, param, CashierPayScene.DEFAULT_UI_LESS_PAY_STATUS, 88);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(GlobalCashierTransActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(88, started.requestCode);

        // Built from the recorded intent so the param and scene reach the page.
        GlobalCashierTransActivity page = Robolectric.buildActivity(GlobalCashierTransActivity.class, started.intent).setup().get();
        // Up to 100 rounds of 50 ms, about 5 s. The sleep gives the status request time on its
        // thread, and idling runs the callbacks posted to the main looper.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        // A default of -1 makes a missing extra fail; 1 is the success outcome.
        assertEquals(1, result.getIntExtra("code", -1));
    }
}
