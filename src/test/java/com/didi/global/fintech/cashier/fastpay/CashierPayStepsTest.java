/*
 * Runs each prepay next step through one local server that serves both the cashier and the
 * card-verify endpoints. The /v1/cashier/ handler answers getPayInfo with one selected card
 * payment and builds each prePay reply from the order through nextStep. It reports getPayStatus
 * success only for orders in paidOrders. Random verify links three sets: the first prePay of a
 * trade-verify order issues vt-<order>, random_pay moves an issued token into chargedTokens, and
 * the next prePay marks the order paid. Each test reinitialises the cashier before opening a page
 * through startCashier.
 */
package com.didi.global.fintech.cashier.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.user.facade.CashierConfig;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.theme.ThemeType;
import com.didi.global.globaluikit.button.R;
import com.didichuxing.security.cardverify.activity.RandomPayTransActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import state.CashierState;

/*
 * The next steps a prepay hands the cashier page (FastPaySyncActivity, opened by startCashier), and
 * headless pay's default scene, against a local pay server whose prepay answers the step named by
 * the order: the 3DS step (refused at the SDK licence) ends the page failed, close_cashier ends it
 * with the reported status, google_pay (the stand-in cannot pay) ends it unpaid, random_verify
 * (an order paid once the card-verify server, the same local server, charged the card with the
 * token issued for it) opens the random-pay page, whose pass pays again and whose cancel ends the
 * page failed; the default scene prepays the loaded pay info and answers its caller.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (CashierPayFlowTest has the same three packages): the cashier it initializes
// keeps this class's server
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network",
        "com.didi.global.fintech.cashier.fastpay.presenter", "com.didi.global.fintech.cashier.core.presenter.sync",
        "com.didi.global.fintech.cashier.core.processor"})
public class CashierPayStepsTest {
    private static HttpServer server;
    private static final List<String> asked = new CopyOnWriteArrayList<>();
    // Tokens handed out by nextStep; random_pay charges only tokens found here.
    private static final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
    // Tokens that random_pay accepted. nextStep checks this set to let the retried prepay of a
    // verify order succeed.
    private static final Set<String> chargedTokens = ConcurrentHashMap.newKeySet();
    // Orders whose getPayStatus answers success. An order is added only by a prepay that comes
    // after its token was charged.
    private static final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    // A lenient parse: a body that is not valid JSON gives an empty object, so the opt* lookups
    // return "" and handler threads do not throw.
    private static JSONObject json(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    // Returns a JSON fragment with a leading comma to splice after order_info, or "" for no next
    // step. Verify orders are matched by an out_trade_id prefix; the others by text anywhere in
    // the body. Example: the first prePay of trade-verify-pass issues vt-trade-verify-pass and
    // returns random_verify with card-7. After random_pay charges that token, the second prePay
    // adds the order to paidOrders and returns "".
    private static String nextStep(String prepayBody) {
        JSONObject prepay = json(prepayBody);
        String order = prepay.optString("out_trade_id");
        if (order.startsWith("trade-verify")) {
            // A charged token means this is the retry after verification, so no further step is
            // given.
            if (chargedTokens.contains("vt-" + order)) {
                paidOrders.add(order);
                return "";
            }
            issuedTokens.add("vt-" + order);
            // Echoes the card_index of the first user_select entry the page sent, which comes from
            // the payment selected in getPayInfo.
            String card = prepay.optJSONArray("user_select").optJSONObject(0).optJSONObject("extra_info")
                    .optString("card_index");
            return ",\"next_step\":{\"action\":\"random_verify\",\"action_data\":{\"card_index\":\"" + card + "\"}}";
        }
        // Checked in this order, and only for non-verify orders, because the match is on the raw
        // body text.
        if (prepayBody.contains("trade-3ds")) {
            return ",\"next_step\":{\"action\":\"three_ds_v2\",\"action_data\":{\"session_id\":\"s-1\","
                    + "\"channel_name_of_3ds\":\"smartinterface\"}}";
        }
        if (prepayBody.contains("trade-close")) {
            return ",\"next_step\":{\"action\":\"close_cashier\",\"action_data\":{\"callback_status\":\"cancel\"}}";
        }
        if (prepayBody.contains("trade-gpay")) {
            return ",\"next_step\":{\"action\":\"google_pay\",\"action_data\":{"
                    + "\"supported_auth_methods\":[\"PAN_ONLY\"],\"supported_networks\":\"VISA\",\"public_key\":\"pk\","
                    + "\"merchant_name\":\"99\",\"country_code\":\"BR\",\"currency_code\":\"BRL\",\"amount\":\"12.00\"}}";
        }
        return "";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A single prefix context covers every /v1/cashier/ path; the handler dispatches on the
        // path suffix.
        server.createContext("/v1/cashier/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            asked.add(path + " " + body);
            String answer;
            if (path.endsWith("/getPayInfo")) {
                answer = "{\"errno\":0,\"data\":{\"payment_groups\":[{\"payments\":["
                        + "{\"channel_id\":150,\"selected\":true,\"extra_info\":{\"card_index\":\"card-7\"}}]}]}}";
            } else if (path.endsWith("/prePay")) {
                // Echoes the request's out_trade_id back as the order and appends whatever step
                // nextStep chooses.
                answer = "{\"errno\":0,\"data\":{\"order_info\":{\"out_trade_id\":\""
                        + json(body).optString("out_trade_id") + "\"}" + nextStep(body) + "}}";
            } else if (path.endsWith("/getPayStatus") && paidOrders.contains(json(body).optString("out_trade_id"))) {
                answer = "{\"errno\":0,\"data\":{\"pay_status\":\"success\"}}";
            } else {
                // Unpaid status queries and any other cashier path get empty data, with no
                // pay_status in it.
                answer = "{\"errno\":0,\"data\":{}}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // Charges a token only if nextStep issued it, answering errno 0. Any other token,
        // including an empty one, gets errno 1001 "Card declined".
        server.createContext("/card/v1/random_pay", exchange -> {
            String token = json(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .optString("verify_token");
            boolean issued = issuedTokens.contains(token);
            if (issued) {
                chargedTokens.add(token);
            }
            byte[] bytes = ("{\"errno\":" + (issued ? 0 : 1001) + ",\"errmsg\":\"" + (issued ? "charged" : "Card declined")
                    + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // rcv.server points at the same port, so card-verify requests reach the random_pay context
        // of this server.
        System.setProperty("rcv.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("fleet.server");
        System.clearProperty("rcv.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Before
    public void initCashier() {
        // Runs before every test, so each page opens on a cashier initialised with this fixed
        // config (country BR, locale pt-BR).
        CashierFacade.getInstance().init(RuntimeEnvironment.getApplication(), ThemeType.THEME_99, new CashierConfig() {
            public String getUid() { return "7"; }
            public String getCityId() { return "55000199"; }
            public String getLocale() { return "pt-BR"; }
            public String getToken() { return "token"; }
            public String getDeviceId() { return "device"; }
            public String getSUUID() { return "suuid"; }
            public double getLat() { return -23.5; }
            public double getLng() { return -46.6; }
            public String getLanguage() { return "pt-BR"; }
            public String getCountry() { return "BR"; }
            public String getUUID() { return "uuid"; }
        });
    }

    // Polls up to 200 times at 50 ms, idling the main looper each round so that posted replies
    // run. On a timeout it returns silently, so callers must check the condition again.
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the cashier page that startCashier starts for the param. */
    private static FastPaySyncActivity openPage(CashierParam param) {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Request code 42 with an empty callback; the page's own result intent is what the tests
        // read.
        CashierFacade.getInstance().startCashier(caller, 42, param, ok -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The page is built from whatever intent startCashier recorded on the caller.
        return Robolectric.buildActivity(FastPaySyncActivity.class, intent).setup().get();
    }

    /** Opens the cashier page for the order and returns the code it ended with (-1: still open). */
    private static int payOnThePage(String outTradeId) throws Exception {
        CashierParam param = new CashierParam();
        param.setOutTradeId(outTradeId);
        FastPaySyncActivity page = openPage(param);
        waitFor(page::isFinishing);
        // Asserts that a prePay for this order was sent, so a wrong code is not mistaken for a
        // page that never prepaid.
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/v1/cashier/prePay") && a.contains(outTradeId)));
        // Returns -1 if the page is still open when waitFor gives up.
        return page.isFinishing() ? shadowOf(page).getResultIntent().getIntExtra("code", -1) : -1;
    }

    @Test
    public void theThreeDsStepRefusedAtTheLicenceEndsThePageFailed() throws Exception {
        // nextStep answers trade-3ds with three_ds_v2; the page is expected to end with code 3.
        assertEquals(3, payOnThePage("trade-3ds"));
    }

    @Test
    public void aCloseCashierStepEndsThePageWithTheReportedStatus() throws Exception {
        // The close_cashier step carries callback_status "cancel", and the page is expected to end
        // with code 4.
        assertEquals(4, payOnThePage("trade-close"));
    }

    @Test
    public void aGooglePayStepThatCannotPayEndsThePageUnpaid() throws Exception {
        // nextStep gives a google_pay step with a single VISA network; the page is expected to end
        // with code 3.
        assertEquals(3, payOnThePage("trade-gpay"));
    }

    /**
     * Pays the order on the cashier page, verified by IP with the token issued for it, answers the
     * random-pay page's drawer with the button and returns the code the page ended with.
     */
    private static int verifyOnThePage(String outTradeId, int button) throws Exception {
        CashierParam param = new CashierParam();
        param.setOutTradeId(outTradeId);
        // Marks the payment as verified by IP and sets token vt-<order>. That is exactly the token
        // nextStep issues, so random_pay can charge it.
        param.setVerifyByIp(true);
        param.setVerifyToken("vt-" + outTradeId);
        FastPaySyncActivity page = openPage(param);
        // Waits until the page has started the random-pay activity. peek leaves the intent queued
        // for the getNextStartedActivity call that follows.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Robolectric.buildActivity(RandomPayTransActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        // The random-pay page shows its drawer as a popup window, so the button is looked up in
        // the latest popup's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button)
                .performClick();
        waitFor(page::isFinishing);
        return page.isFinishing() ? shadowOf(page).getResultIntent().getIntExtra("code", -1) : -1;
    }

    @Test
    public void aPassedRandomPayVerificationPaysAgainAndEndsThePagePaid() throws Exception {
        // OK charges the token, and the page prepays again. The second prePay marks the order
        // paid, so getPayStatus answers success and the code is 1.
        assertEquals(1, verifyOnThePage("trade-verify-pass", R.id.ggk_drawer_btn_ok));
        // Exactly two prePay requests for this order: the first, and the retry after verification.
        assertEquals(2, asked.stream().filter(a -> a.startsWith("/v1/cashier/prePay") && a.contains("trade-verify-pass"))
                .count());
    }

    @Test
    public void aCancelledRandomPayVerificationEndsThePageFailed() throws Exception {
        // Cancel never reaches random_pay, so the token is not charged; the page is expected to
        // end with code 3.
        assertEquals(3, verifyOnThePage("trade-verify-cancel", R.id.ggk_drawer_btn_cancel));
    }

    @Test
    public void headlessPaysDefaultScenePrepaysThePayInfoAndAnswersTheCaller() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-headless");
        List<CashierState> answers = new CopyOnWriteArrayList<>();

        // No page is built here; the result goes straight to the callback, which collects every
        // state.
        CashierFacade.getInstance().startPayForResult(caller, param, answers::add);
        // Waits for the first state only; the size check below catches any extra answers.
        waitFor(() -> !answers.isEmpty());

        String prepay = asked.stream().filter(a -> a.startsWith("/v1/cashier/prePay") && a.contains("trade-headless"))
                .findFirst().orElse("");
        // The default scene must prepay with the payment selected in getPayInfo.
        assertTrue(asked.toString(), prepay.contains("\"channel_id\":150") && prepay.contains("card-7"));
        assertEquals(1, answers.size());
        // trade-headless never enters paidOrders, so getPayStatus gets empty data; exactly one
        // state with status 3 is expected.
        assertEquals(3, answers.get(0).getStatus());
    }
}
