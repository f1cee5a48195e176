/*
 * Runs the freeze alert route without a url against an in-process HttpServer. The server answers
 * the account status path with whatever JSON the current test put in answer. startServer publishes
 * the server's port through the wallet.server system property, stopServer clears it, and
 * nothingFrozen resets the stored freeze state after each test. alert() routes from a fresh
 * activity and polls until a WalletDialog is showing, so each test only chooses the server's
 * answer and checks the dialog and the dialog cache.
 */
package com.didi.payment.wallet.global.skuFreeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.base.service.ISkuFreezeService;
import com.didi.payment.wallet.global.model.resp.WalletAccountStatus;
import com.didi.payment.wallet_ui.dialog.WalletDialog;
import com.didi.payment.wallet_ui.push.WalletPushLifecycle;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import router.UrlRouter;

/*
 * The SKU freeze alert (ddw_sku_freeze_alert without a url): the freeze service asks the wallet
 * server about the SKU and the route shows the frozen SKU's dialog; an error answer shows nothing.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.skuFreeze"})
public class SkuFreezeServiceTest {
    // One server serves both tests; it is created once per class.
    private static HttpServer server;
    // Written on the test thread and read by the handler on the server's thread, hence volatile.
    // Each test must set it before calling alert, since the handler calls getBytes on it.
    private static volatile String answer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port on the loopback interface; a backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/account/checkAccountStatus", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set in BeforeClass so the property is in place before any route makes its first request.
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("wallet.server");
        server.stop(0);
    }

    @After
    public void nothingFrozen() {
        WalletAccountStatus.saveFreezeType(null);
    }

    private static Dialog alert() throws Exception {
        WalletPushLifecycle.register(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the home told the app that PIX (1) is frozen, without its dialog
        WalletAccountStatus.saveFreezeType(new ISkuFreezeService.SkuFreezeInfo(Collections.singletonList(1), null));
        UrlRouter.build("didiglobal://wallet/ddw_sku_freeze_alert?skuId=1").start(activity);
        // Polls up to 100 rounds with 30 ms sleeps, about three seconds. Each round idles the main
        // looper so that work posted to the main thread after the HTTP answer can run and show the
        // dialog.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof WalletDialog && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(30);
        }
        // null means no showing WalletDialog appeared within the polling window, which is what the
        // error case expects; that test therefore waits the whole window.
        return null;
    }

    @Test
    public void aFrozenSkuShowsTheDialogTheServerGives() throws Exception {
        answer = "{\"errno\":0,\"data\":{\"skuFreezeInfo\":{\"freezeSkuIds\":[1],"
                + "\"freezeDialog\":{\"title\":\"Pix frozen\",\"confirmBtn\":\"Help\"}}}}";
        assertTrue(alert() != null);
        // The dialog sent by the server is cached under SKU id 1 with the server's title.
        assertEquals("Pix frozen", WalletAccountStatus.getSkuFreezeDialogCache().get(1).getTitle());
    }

    @Test
    public void anErrorAnswerShowsNoDialog() throws Exception {
        // A nonzero errno must leave the dialog cache empty and show no dialog, although SKU 1 is
        // still stored as frozen.
        answer = "{\"errno\":500,\"errmsg\":\"busy\"}";
        assertNull(alert());
        assertTrue(WalletAccountStatus.getSkuFreezeDialogCache().isEmpty());
    }
}
