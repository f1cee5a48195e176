/*
 * Runs a penalty flow of two cases end to end for external ids e9 and e10. The first case holds
 * only the wealth page and the second only the income page. The upload handler answers a body
 * containing "isSubmit":true with feedback and hint texts, and answers anything else with empty
 * data. The wealth confirm, being its case's last page, must therefore submit. The test checks
 * that UploadResultActivity shows the feedback, that its button opens a dialog with the hint
 * texts, and that Continue starts PenaltyIncomeActivity and leaves the router on its last flow.
 * texts and clickText walk the dialog's view tree.
 */
package com.didi.payment.wallet.global.wallet.penalty;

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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.home.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
 * The last page of a penalty flow sent and answered with feedback: the flow opens the result page
 * (ddw_penalty_result) with that answer, which shows the feedback; its button, with another case
 * of the flow waiting, asks in a drawer (the answer's hint texts) whether to go on, and going on
 * opens that case's first page.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.penalty.account"})
public class PenaltyUploadResultPageTest {
    // Started once for the class and stopped in stopServer.
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Returns the same one-source wealth data for any request body.
        server.createContext("/api/v0/verification/getPenaltyInfoV1", exchange -> reply(exchange,
                "{\"errno\":0,\"data\":{\"wealthPageInfo\":{\"wealthDetailList\":[{\"display\":\"Salary\",\"type\":\"salary\"}],"
                        + "\"title\":\"Where does your money come from?\"}}}"));
        server.createContext("/api/v0/verification/uploadPenaltyInfosV1", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // the last page's answers are submitted
            reply(exchange, sent.contains("\"isSubmit\":true")
                    ? "{\"errno\":0,\"data\":{\"feedbackResult\":{\"subtitle\":\"Documents received\",\"button\":\"OK\"},"
                    + "\"toast\":\"Thanks\",\"hintPageInfo\":{\"title\":\"Another case\",\"subtitle\":\"One more case needs you\","
                    + "\"continueButton\":\"Continue\",\"notNowButton\":\"Not now\"}}}"
                    : "{\"errno\":0,\"data\":{}}");
        });
        server.start();
        // Points the wallet's cached static host at this server by reflection, before any request
        // is made.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    // Sends status 200 with the exact UTF-8 byte length, then closes the body stream to end the
    // exchange.
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // Walks the tree depth first, adding a view's text before visiting its children, so every
    // TextView in the dialog is collected.
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theLastPageAnsweredWithFeedbackOpensTheResultWhoseButtonOffersTheNextCase() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Two flows of one page each. The income link is also typed 3, and only its link decides
        // the page opened later.
        UrlRouter.build("didiglobal://wallet/ddw_penalty_flow")
                .putExtra("penaltyInfo", "{\"penaltyInfo\":{\"externalIdInfoList\":[\"e9\",\"e10\"],\"penaltyListInfos\":[["
                        + "{\"type\":\"3\",\"linkUrl\":\"didiglobal://one/ddw_penalty_wealth\"}],"
                        + "[{\"type\":\"3\",\"linkUrl\":\"didiglobal://one/penalty_income\"}]]}}")
                .start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        // The wealth page is built from the routed intent and loads its one source from the
        // server.
        PenaltyWealthActivity wealth = Robolectric.buildActivity(PenaltyWealthActivity.class, opened).setup().get();
        LinearLayout rows = wealth.findViewById(R.id.ll_content);
        // Polls up to 100 times, 30 ms apart, until the source row appears.
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((CheckBox) rows.getChildAt(0)).setChecked(true);
        // Advances the looper clock one second after checking the only source and before
        // confirming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        wealth.findViewById(R.id.btn_confirm).performClick();
        // Waits until the wealth page has started the result page.
        for (int i = 0; i < 100 && shadowOf(wealth).peekNextStartedActivity() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent result = shadowOf(wealth).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(UploadResultActivity.class.getName(), result.getComponent().getClassName());
        // The wealth page finishes itself when it opens the result.
        assertTrue(wealth.isFinishing());

        // The result intent carries the submit's answer, whose feedback subtitle shows as the
        // title.
        UploadResultActivity page = Robolectric.buildActivity(UploadResultActivity.class, result).setup().get();
        assertEquals("Documents received", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("OK", ((TextView) page.findViewById(R.id.btn_confirm)).getText().toString());

        // Advances another second before the button click that opens the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the last dialog Robolectric recorded as shown.
        Dialog drawer = ShadowDialog.getLatestDialog();
        assertNotNull(drawer);
        assertTrue(drawer.isShowing());
        List<String> shown = new ArrayList<>();
        // Collects every text in the dialog's window so all four hint texts can be checked
        // together.
        texts(drawer.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Another case") && shown.contains("One more case needs you")
                && shown.contains("Continue") && shown.contains("Not now"));

        // Continue opens the first page of the case that waits, not the finished one again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // clickText returns performClick's result, so true means a listener ran on the Continue
        // view.
        assertTrue(clickText(drawer.getWindow().getDecorView(), "Continue"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        // Drains every intent recorded on the application's shadow. One without a component is
        // kept as its toString so a failure message shows it.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
        }
        // Uses contains, not equals, since other intents may also be recorded.
        assertTrue(started.toString(), started.contains(PenaltyIncomeActivity.class.getName()));
        // After Continue the router stands on the last of the two flows.
        assertTrue(PenaltyRouter.Companion.isLastFlow());
    }

    // Stops at the first TextView whose text equals the given string and returns its performClick
    // result. It returns false when no view matches.
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
