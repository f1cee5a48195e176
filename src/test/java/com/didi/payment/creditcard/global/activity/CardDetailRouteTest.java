/*
 * A loopback HttpServer answers the two card-removal endpoints from the raw request body, and logs
 * each request as its path plus body. The first two tests remove a card through the detail page.
 * They click remove, wait for a dialog, click a button found by its text, then check whether the
 * page finished and what reached the server. The third test only checks the intent the cashier's
 * navigator builds, with no server involved. The wallet.server property must be set before any
 * page runs, since the base URL is read once per process.
 */
package com.didi.payment.creditcard.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.base.sign.SignNavigator;
import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.model.CancelCardParam;
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import router.UrlRouter;

/*
 * The wallet's card detail route (/card_detail) opens the card's detail page through the card API;
 * removing the card asks the wallet server (the wallet.server setting) first, the user confirms the
 * server's text, the card is removed and the page answers RESULT_OK; a card the server won't
 * release is kept, with the server's reason. The cashier opens the same page for its card.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.creditcard.global.activity"})
public class CardDetailRouteTest {
    // Listens on loopback on a port the OS picks, which the setup publishes after start().
    private static HttpServer server;
    // Each entry is "path body", appended from handler threads while tests read it.
    private static final List<String> sent = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // a card that still pays an open order can't be removed (10601); any other card may be
        answer("/web_wallet/passenger/withholdCancelPreCheck", body -> body.contains("card_index=c-blocked")
                ? "{\"errno\":10601,\"dialog_content\":\"This card pays an open order\"}"
                : "{\"errno\":0,\"dialog_content\":\"Remove card 1111?\"}");
        // Removal always succeeds once it is asked for.
        answer("/web_wallet/passenger/withholdCancel", body -> "{\"errno\":0,\"hint_msg\":\"Card removed\"}");
        server.start();
        // Set after start() because only then is the port known.
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void answer(String path, java.util.function.Function<String, String> json) {
        server.createContext(path, exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The space after the path lets a startsWith check tell withholdCancel from
            // withholdCancelPreCheck.
            sent.add(exchange.getRequestURI().getPath() + " " + request);
            byte[] body = json.apply(request).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("wallet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    // Depth-first search for the first TextView whose text equals the given string exactly.
    // Returns null when none matches.
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Polls for up to 200 rounds of 25 ms. It returns only a showing dialog that is not the one
    // passed in, so a dialog seen before the click never counts.
    private static Dialog waitForDialog(Dialog old) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != old && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void aConfirmedRemovalRemovesTheCardAndClosesThePage() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The card's fields travel as query parameters, and the route is expected to pack them
        // into the EXTRA_CARD parameter.
        UrlRouter.build("didiglobal://wallet/card_detail?cardIndex=c-1&cardNo=411111&expiryDate=12/30&cardType=visa")
                .start(wallet);
        Intent opened = shadowOf(wallet).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(GlobalCreditCardDetailActivity.class.getName(), opened.getComponent().getClassName());
        DidiGlobalDeleteCardData.DeleteCardParam card = (DidiGlobalDeleteCardData.DeleteCardParam)
                opened.getSerializableExtra(GlobalCreditCardDetailActivity.EXTRA_CARD);
        assertEquals("c-1", card.cardIndex);

        GlobalCreditCardDetailActivity page = Robolectric.buildActivity(GlobalCreditCardDetailActivity.class, opened)
                .setup().get();
        // The confirm dialog's remove button is found by this resource text.
        String remove = page.getString(R.string.Fintech_Payment_payment_gXaO_KxQg);
        page.findViewById(R.id.tv_card_detail_remove).performClick();
        Dialog confirm = waitForDialog(null);
        assertNotNull(confirm);
        // The confirm dialog must show the precheck's dialog_content text.
        assertNotNull(find(confirm.getWindow().getDecorView(), "Remove card 1111?"));
        // If no view has this text, find returns null and the click throws, failing the test.
        find(confirm.getWindow().getDecorView(), remove).performClick();

        // The same poll as elsewhere: up to about five seconds of main-looper idling while the
        // removal's network replies arrive.
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Only requests whose body names c-1 are counted. Exactly two must come, the precheck
        // first and then the cancel.
        List<String> forCard = sent.stream().filter(r -> r.contains("card_index=c-1")).collect(Collectors.toList());
        assertEquals(2, forCard.size());
        assertTrue(forCard.get(0), forCard.get(0).startsWith("/web_wallet/passenger/withholdCancelPreCheck"));
        // The trailing space rules out a second precheck matching here.
        assertTrue(forCard.get(1), forCard.get(1).startsWith("/web_wallet/passenger/withholdCancel "));
    }

    @Test
    public void aCardTheServerWontReleaseIsKept() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DidiGlobalDeleteCardData.DeleteCardParam card = new DidiGlobalDeleteCardData.DeleteCardParam();
        card.cardIndex = "c-blocked";
        GlobalCreditCardDetailActivity page = Robolectric.buildActivity(GlobalCreditCardDetailActivity.class,
                GlobalCreditCardDetailActivity.getIntent(wallet, card)).setup().get();
        // Taken before the click so waitForDialog ignores any dialog already showing.
        Dialog old = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.tv_card_detail_remove).performClick();
        Dialog refused = waitForDialog(old);
        assertNotNull(refused);
        assertNotNull(find(refused.getWindow().getDecorView(), "This card pays an open order"));
        // Dismisses the refusal with its "got it" button, found by that resource text.
        find(refused.getWindow().getDecorView(), page.getString(R.string.one_payment_creditcard_global_sign_fail_got_it)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!page.isFinishing());
        // The card must never reach withholdCancel once the precheck refuses it.
        assertTrue(sent.stream().noneMatch(r -> r.startsWith("/web_wallet/passenger/withholdCancel ") && r.contains("c-blocked")));
    }

    @Test
    public void theCashiersCardOpensTheDetailPageWithItsChannelAndScope() {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CancelCardParam card = new CancelCardParam();
        card.cardIndex = "c-9";
        card.channelId = 153;
        card.bizScope = "food";
        // Expected to start the detail page for a result, so the intent is read from the
        // for-result record.
        SignNavigator.openCardDetail(cashier, card);
        Intent opened = shadowOf(cashier).getNextStartedActivityForResult().intent;
        assertEquals(GlobalCreditCardDetailActivity.class.getName(), opened.getComponent().getClassName());
        DidiGlobalDeleteCardData.DeleteCardParam shown = (DidiGlobalDeleteCardData.DeleteCardParam)
                opened.getSerializableExtra(GlobalCreditCardDetailActivity.EXTRA_CARD);
        assertEquals("c-9", shown.cardIndex);
        // The channel and scope must be copied from the cashier's parameter into the page's card
        // extra.
        assertEquals(153, shown.channelId);
        assertEquals("food", shown.bizScope);
    }
}
