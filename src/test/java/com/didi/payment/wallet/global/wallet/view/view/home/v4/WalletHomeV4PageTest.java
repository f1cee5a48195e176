/*
 * Opens the v4 home through the nativewallet route against a loopback JDK HTTP server whose home
 * path returns whatever JSON the current test put in answer. openHome sets that answer first,
 * routes from a plain caller, builds the page from the started intent, and polls until a chosen
 * text view shows the expected string. One test checks the header title and the kycStatus kept by
 * the wallet account. The other checks that a 401 errno fills the empty state with errmsg.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.wallet.global.wallet.view.view.home.WalletAccount;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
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
 * The wallet home (nativewallet -> the v4 home page) loads the driver's wallet from the wallet
 * server: the account it answers becomes the wallet's account and its header shows the brand; a
 * home the server refuses (session expired, 401) shows the server's message in the empty state.
 */
// Own sandbox (instrumentedPackages): the wallet base URL and the home's pop-up chain are once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.view.view.home.v4"})
public class WalletHomeV4PageTest {
    private static HttpServer server;
    // Written by the test thread and read by the server's handler thread, hence volatile. It is
    // null until openHome runs, so it must be set before the page's request reaches the server.
    private static volatile String answer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v4/home", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Points the provider's private static host at this server so the page's request comes
        // here; it is set once, before any test opens the page.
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

    // Returns the page even if the text never matched after 150 rounds of 30 ms; the callers'
    // assertions then report the mismatch.
    private static WalletSideV4Activity openHome(String serverAnswer, int viewId, String expected) throws Exception {
        answer = serverAnswer;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/nativewallet").putExtra("fromId", "menu").start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertNotNull(opened);
        WalletSideV4Activity home = Robolectric.buildActivity(WalletSideV4Activity.class, opened).setup().get();
        // findViewById returns null if viewId is not in the page's layout, and the loop would then
        // throw on text.getText().
        TextView text = home.findViewById(viewId);
        // The home request answers off the main thread; each round sleeps, then idles the main
        // looper so the posted result is applied.
        for (int i = 0; i < 150 && !expected.contentEquals(text.getText()); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    @Test
    public void theHomeShowsTheWalletTheServerAnswers() throws Exception {
        WalletSideV4Activity home = openHome("{\"errno\":0,\"data\":{\"account\":{\"kycStatus\":\"2\",\"name\":\"\"},"
                + "\"config\":{\"brandName\":\"DiDi Pay\"}}}", com.didi.payment.home.R.id.tv_title, "DiDi Pay");
        assertEquals("DiDi Pay", ((TextView) home.findViewById(com.didi.payment.home.R.id.tv_title)).getText().toString());
        // The answer's kycStatus 2 ends up in the process-wide WalletAccount, so the parsed
        // account outlives the page.
        assertEquals("2", WalletAccount.INSTANCE.getAccount().getKycStatus());
    }

    @Test
    public void aRefusedHomeShowsTheServersMessage() throws Exception {
        WalletSideV4Activity home = openHome("{\"errno\":401,\"errmsg\":\"Please sign in again\"}",
                com.didi.payment.home.R.id.tv_empty_title, "Please sign in again");
        // With errno 401, ll_empty becomes visible and tv_empty_title carries errmsg unchanged.
        assertEquals(View.VISIBLE, home.findViewById(com.didi.payment.home.R.id.ll_empty).getVisibility());
        assertEquals("Please sign in again",
                ((TextView) home.findViewById(com.didi.payment.home.R.id.tv_empty_title)).getText().toString());
    }
}
