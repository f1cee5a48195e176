/*
 * Runs the v3 wallet home against a local HTTP server whose body is set per test through a shared
 * static field. Before each test the home-version toggle is switched on with version 3, and after
 * each test it is switched off, so the route picks the v3 page. openHome starts the link, builds
 * the opened page from the intent, and idles the main looper until a test-specific predicate
 * reports that the load landed. One test answers with an account and one agreement row and checks
 * the list; the other answers with an error and checks that its message is on screen.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.wallet.global.wallet.view.view.home.WalletAccount;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/*
 * With the wallet_home_version toggle naming version 3, the wallet home link opens the v3 home,
 * which loads its sections from the wallet server (/api/v3/home): the content list shows the
 * server's items; a refused home shows the server's message in the empty panel.
 */
// Own sandbox (instrumentedPackages): the wallet base URL and the home's pop-up chain are once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.view.view.home.v3"})
public class WalletHomeV3PageTest {
    // Created once per class and null-checked on stop in case creation failed.
    private static HttpServer server;
    // Marked volatile because the server's handler thread reads what the test thread writes in
    // openHome; it must be set before the page makes its request, or the handler dereferences null
    // and the request fails.
    private static volatile String answer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Always returns whatever answer holds at request time with status 200, even in the
        // refused case, where the error is carried by errno inside the body.
        server.createContext("/api/v3/home", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Points the HTTP layer's static cachedHost at the local server, including its OS-chosen
        // port.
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

    @Before
    public void homeVersion3() {
        // With these toggle parameters the route is expected to open WalletSideV3Activity, which
        // openHome asserts.
        ApolloParams params = new ApolloParams();
        params.put("version", 3);
        ApolloClient.setToggle("wallet_home_version", true, params);
    }

    @After
    public void defaultHomeVersion() {
        // Switching the toggle off with empty parameters keeps a later test from seeing version 3.
        ApolloClient.setToggle("wallet_home_version", false, new ApolloParams());
    }

    // The loaded predicate decides when loading is done; the loop gives it up to 150 rounds of 30
    // ms, then returns the page either way, so an unfinished load shows up in the caller's
    // assertions.
    private static WalletSideV3Activity openHome(String serverAnswer, Predicate<WalletSideV3Activity> loaded) throws Exception {
        answer = serverAnswer;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/nativewallet").putExtra("fromId", "menu").start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(WalletSideV3Activity.class.getName(), opened.getComponent().getClassName());
        WalletSideV3Activity home = Robolectric.buildActivity(WalletSideV3Activity.class, opened).setup().get();
        for (int i = 0; i < 150 && !loaded.test(home); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    // Returns true only when a TextView with exactly this text is actually shown on screen; a
    // matching view that is hidden yields false for that branch, and the search continues with its
    // siblings.
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theHomeListsTheSectionsTheServerAnswers() throws Exception {
        // kycStatus 2 in the answer serves as the load marker: the predicate waits until the
        // shared account holds it, which it does after the response has been parsed.
        WalletSideV3Activity home = openHome("{\"errno\":0,\"data\":{\"account\":{\"kycStatus\":\"2\"},\"ui\":{\"contentSection\":"
                + "{\"entryList\":[{\"type\":\"userAgreement\",\"data\":{\"title\":\"Terms of use\"}}]}}}}",
                page -> "2".equals(WalletAccount.INSTANCE.getAccount().getKycStatus()));
        RecyclerView content = home.findViewById(com.didi.payment.home.R.id.v_content);
        // The header row comes first, then the server's agreement row.
        assertEquals(2, content.getAdapter().getItemCount());
        assertTrue(showsText(content, "Terms of use"));
    }

    @Test
    public void aRefusedHomeShowsTheServersMessage() throws Exception {
        // errno 401 with an errmsg; the page counts as loaded once that message is visible
        // anywhere under the content root.
        WalletSideV3Activity home = openHome("{\"errno\":401,\"errmsg\":\"Please sign in again\"}",
                page -> showsText(page.findViewById(android.R.id.content), "Please sign in again"));
        assertTrue(showsText(home.findViewById(android.R.id.content), "Please sign in again"));
    }
}
