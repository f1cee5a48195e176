/*
 * Drives the nativewallet route from a plain caller, opens the page it targets from the started
 * intent, and waits for the address pop-up manager to hold a dialog. Class setup starts a loopback
 * JDK HTTP server whose home path always returns one fixed answer carrying an address pop-up. It
 * points the wallet's base URL provider at that server by writing the provider's private static
 * cachedHost field. The test then checks that the dialog is showing and that a text view in its
 * window carries the pop-up title.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.base.penalty.AddressPopupManager;
import com.didi.payment.wallet_ui.dialog.WalletDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/*
 * The wallet home (nativewallet -> the v4 home page) hands the address pop-up the home answer
 * carries (account.allServiceRestrictionPopup.addressPopupInfo) to the home pop-up chain, which
 * shows the penalty address drawer over the home.
 */
// Own sandbox (instrumentedPackages): the wallet base URL, the pop-up chain and the address drawer are once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http",
        "com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr", "com.didi.payment.base.penalty"})
public class WalletHomeAddressPopupTest {
    // Shared between setup and teardown; stopServer checks for null in case create failed.
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v4/home", exchange -> {
            // The kycStatus, title, subtitle, button and buttonLink are fixed; the test only looks
            // for the title text.
            byte[] body = ("{\"errno\":0,\"data\":{\"account\":{\"kycStatus\":\"2\",\"allServiceRestrictionPopup\":"
                    + "{\"addressPopupInfo\":{\"title\":\"Confirm your address\",\"subTitle\":\"We need it to keep your account\","
                    + "\"button\":\"Update\",\"buttonLink\":\"99pay://one/address_upload\"}}},"
                    + "\"config\":{\"brandName\":\"DiDi Pay\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The static host is set by reflection before any page exists, so it must be in place
        // before the page's first request.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // Depth-first search of the view tree. It returns true if this view or any descendant is a
    // TextView whose text equals text exactly. contentEquals compares against the CharSequence, so
    // styled text also matches.
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theHomeShowsTheAddressPopupItsAnswerCarries() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/nativewallet").putExtra("fromId", "menu").start(caller);
        // Robolectric records the start instead of launching it, so the captured intent is built
        // into a real activity below.
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertNotNull(opened);
        Robolectric.buildActivity(WalletSideV4Activity.class, opened).setup().get();
        // Up to 150 rounds of 30 ms (about 4.5 s). The home request runs off the main thread, and
        // idling the main looper lets its result and the pop-up chain run.
        for (int i = 0; i < 150 && AddressPopupManager.INSTANCE.getDialog() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The manager hands back a weak reference, so the dialog is read through get().
        WeakReference<WalletDialog> drawer = AddressPopupManager.INSTANCE.getDialog();
        assertNotNull(drawer);
        assertTrue(drawer.get().isShowing());
        assertTrue(shows(drawer.get().getWindow().getDecorView(), "Confirm your address"));
    }
}
