package com.didi.payment.wallet.global.wallet.view.view.home.v2;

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

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.base.service.ISkuFreezeService;
import com.didi.payment.wallet.global.model.resp.WalletAccountStatus;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import router.UrlRouter;

/*
 * With the wallet_home_version toggle naming version 2, the wallet home link opens the V2 home,
 * which loads /api/v2/home from the wallet server and lists its sections; a refused load shows the
 * server's message in the empty row, and tapping it loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeV2PageTest {
    private HttpServer server;
    /**
     * JSON body for the next request; volatile because the test thread writes it and the server's
     * handler thread reads it.
     */
    private volatile String answer;
    /**
     * Counts requests to /api/v2/home, so a test can check how many loads the page made.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * cachedHost as it was before setUp, put back in tearDown.
     */
    private Object previousHost;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v2/home", exchange -> {
            requests.incrementAndGet();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        // Saved before the field is overwritten, so tearDown can return it to its earlier value
        // for later tests in the same process.
        previousHost = host.get(null);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
        ApolloParams params = new ApolloParams();
        params.put("version", 2);
        ApolloClient.setToggle("wallet_home_version", true, params);
    }

    @After
    public void tearDown() throws Exception {
        ApolloClient.setToggle("wallet_home_version", false, new ApolloParams());
        // Clears the freeze type the frozen-SKU test saved, so a later test does not start with a
        // freeze.
        WalletAccountStatus.saveFreezeType(null);
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, previousHost);
        // stop(0) closes the server immediately, after the host has already been pointed away from
        // it.
        server.stop(0);
    }

    private WalletSideBarActivity openHome() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // fromId=menu is passed as an extra; the router records the intent, and the page is built
        // from it below.
        UrlRouter.build("didiglobal://wallet/nativewallet").putExtra("fromId", "menu").start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(WalletSideBarActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(WalletSideBarActivity.class, opened).setup().get();
    }

    /**
     * Polls up to 150 rounds of 30 ms, about 4.5 s, until the text shows. It asserts nothing, so
     * each caller checks with showsText afterwards.
     */
    private static void waitFor(Activity page, String text) throws Exception {
        for (int i = 0; i < 150 && !showsText(page.findViewById(android.R.id.content), text); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search for a TextView with exactly this text. A match counts only if isShown,
     * that is, the view and every ancestor are visible and attached; otherwise the search goes on
     * with the remaining siblings.
     */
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
    public void theHomeListsTheServersSections() throws Exception {
        // One entry each in the pay and financial sections, plus bill center and agreement titles;
        // the tag and subTitle check that entry details are drawn too.
        answer = "{\"errno\":0,\"data\":{\"paySection\":{\"title\":\"Pay\",\"entryList\":[{\"title\":\"Pix\",\"tag\":\"New\"}]},"
                + "\"financialSection\":{\"title\":\"Money\",\"entryList\":[{\"title\":\"Savings\",\"subTitle\":\"2% a month\"}]},"
                + "\"billCenterSection\":{\"title\":\"Bills\"},\"userAgreementSection\":{\"title\":\"Terms of use\"}}}";
        WalletSideBarActivity home = openHome();
        // Waits for the agreement title; the other texts are then checked without further idling.
        waitFor(home, "Terms of use");
        View content = home.findViewById(android.R.id.content);
        // Pay rows come before the financial ones unless the MX style is on.
        assertTrue(showsText(content, "Pix"));
        assertTrue(showsText(content, "New"));
        assertTrue(showsText(content, "2% a month"));
        assertTrue(showsText(content, "Bills"));
        assertTrue(showsText(content, "Terms of use"));
    }

    @Test
    public void aRefusedHomeShowsTheMessageAndATapLoadsAgain() throws Exception {
        // errno 401 with an errmsg refuses the load, and the page is expected to show errmsg in
        // the empty row.
        answer = "{\"errno\":401,\"errmsg\":\"Please sign in again\"}";
        WalletSideBarActivity home = openHome();
        waitFor(home, "Please sign in again");
        assertTrue(showsText(home.findViewById(android.R.id.content), "Please sign in again"));

        // The second reply turns the MX top card on with two top-card entries. It is set before
        // the tap so the reload reads it.
        answer = "{\"errno\":0,\"data\":{\"isShowMxTopCard\":true,\"topCardSection\":{\"entryList\":"
                + "[{\"title\":\"Balance\",\"subTitle\":\"R$ 10,00\"},{\"title\":\"Cards\"}]},"
                + "\"userAgreementSection\":{\"title\":\"Terms of use\"}}}";
        // The row drops taps within a second of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The tap on ll_empty starts the second request.
        home.findViewById(com.didi.payment.home.R.id.ll_empty).performClick();
        waitFor(home, "Terms of use");
        assertTrue(showsText(home.findViewById(android.R.id.content), "Terms of use"));
        // The MX header shows the server's top cards in its carousel.
        assertTrue(showsText(home.findViewById(android.R.id.content), "R$ 10,00"));
        // One request for the refused load and one for the reload after the tap.
        assertEquals(2, requests.get());
    }

    @Test
    public void aBannerOfAFrozenSkuShowsTheFreezeDialogInsteadOfItsLink() throws Exception {
        // The same type 2 is marked frozen and given a dialog whose title is "Top-up is paused";
        // tapping the banner should show this dialog instead of following the link.
        WalletAccountStatus.saveFreezeType(new ISkuFreezeService.SkuFreezeInfo(Collections.singletonList(2), null));
        WalletAccountStatus.saveFreezeDialogInfo(2, new ISkuFreezeService.FreezeDialog("Top-up is paused", "Ask support", "OK", "Close", null));
        // One banner whose link is a didiglobal route; no other sections are sent.
        answer = "{\"errno\":0,\"data\":{\"commonResourceState\":{\"bannerState\":[{\"title\":\"Top up now\","
                + "\"link\":\"didiglobal://one/ddw_boleto_orderlist?product_line=606\"}]}}}";
        WalletSideBarActivity home = openHome();
        waitFor(home, "Top up now");
        // Advances the main looper clock by 2 seconds before tapping, as the refused-load test
        // does before its tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The tap goes to iv_banner's parent view rather than to the image itself.
        View banner = home.findViewById(com.didi.payment.home.R.id.iv_banner);
        ((View) banner.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No activity is started for the banner link; instead the latest dialog's window shows the
        // freeze title.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Top-up is paused"));
    }
}
