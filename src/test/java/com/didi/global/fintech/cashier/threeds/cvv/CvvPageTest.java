/*
 * Runs the CVV step of the verify chain under Robolectric. A verify action is handed to
 * CashierHandlerRegistry from a host activity, which records a start-for-result of
 * GlobalCashierCVVActivity. The test builds that page from the intent, lets it fetch CVV info from
 * a local HTTP server started once per class, and drives the input and confirm. It then feeds the
 * page's result back to the host, which implements ThreeDsVerifyCallback and records the calls it
 * receives, so the tests can tell continuing from cancelling. A known card index yields the card
 * suffix and an unknown one an error reply, while show_style picks between two layouts with
 * different view ids.
 */
package com.didi.global.fintech.cashier.threeds.cvv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel;
import com.didi.global.fintech.cashier.threeds.R;
import com.didi.global.fintech.cashier.threeds.event.CvvNotifyEvent;
import com.didi.global.fintech.cashier.user.facade.CashierConfig;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.theme.ThemeType;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cashier.handlers.CashierHandlerRegistry;
import cashier.view.ThreeDsVerifyCallback;
import global.didi.pay.threeds.ThreeDSFactory;
import global.didi.pay.threeds.network.model.ThreedsError;
import threeds.ThreeDSData;

/*
 * A cashier verify action that asks for the CVV opens the CVV page (GlobalCashier://one/cvv) from
 * the verify chain; the page asks the payment server (a local stand-in that knows the saved cards)
 * for the CVV info of the card, takes three digits and ends with the CVV, and the chain goes on to
 * the pay page. Leaving the page instead is the user's CVV cancel.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "cvvpresenter"})
public class CvvPageTest {
    // Started once per class, and static so the AfterClass hook can stop it.
    private static HttpServer server;
    // Every getCvvInfo request body, appended on the server thread and searched on the test
    // thread.
    private static final List<String> bodies = new CopyOnWriteArrayList<>();
    /** The saved cards the stand-in knows: card index to last digits. */
    private static final Map<String, String> CARDS = Map.of("c-7", "4242", "c-8", "1881");

    // Host that both launches the CVV page and receives the chain's callbacks. Only the start and
    // CVV-cancel callbacks are recorded; the rest do nothing.
    public static class PayActivity extends FragmentActivity implements ThreeDsVerifyCallback {
        /**
         * Set when the chain goes on after a CVV result; it stays null while the step is open or
         * after a cancel.
         */
        ThreeDSData passed;
        /**
         * Set when the chain reports the user's CVV cancel.
         */
        ThreedsError cvvCancel;

        @Override public void onMultiVerifyStart(ThreeDSData threeDsData) { passed = threeDsData; }
        @Override public void onMultiVerifyFail(ThreedsErrorModel error, String tip) { }
        @Override public void onMultiVerifyCvvCancel(ThreedsError error) { cvvCancel = error; }
        @Override public void onMultiVerifyCybsCancel(ThreedsError error, ThreeDSFactory.ThreeDSModel threeDsModel) { }
        @Override public void onMultiVerifyRiskControlCancel(String channelTitle) { }
        @Override public void onMultiVerifyRiskControlFail(int code, String msg) { }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getCvvInfo", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(sent);
            // Pulls card_index out of the request JSON by pattern. A body without it, or with an
            // index not in CARDS, gets errno 10001.
            Matcher card = Pattern.compile("\"card_index\":\"([^\"]*)\"").matcher(sent);
            String suffix = card.find() ? CARDS.get(card.group(1)) : null;
            // For c-7 the answer's card_suffix is "**** 4242", which the page shows unchanged.
            String answer = suffix == null
                    ? "{\"errno\":10001,\"errmsg\":\"no such card\"}"
                    : "{\"errno\":0,\"data\":{\"title\":\"Enter the security code\",\"card_info\":{\"card_suffix\":\"**** "
                            + suffix + "\"},\"drawer_data\":{\"cvv_guide_rich_info\":\"3 digits on the back\"}}}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Points the cashier network at this server before any test opens the page.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    // Runs before each test, so the facade is initialised with this config every time; the fixed
    // values keep requests repeatable.
    @Before
    public void initCashier() {
        CashierFacade.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication(), ThemeType.THEME_99, new CashierConfig() {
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

    // Defaults to show_style 1, the layout with the card panel and the loading confirm button.
    private static ShadowActivity.IntentForResult openCvvStep(PayActivity host, String cardIndex) {
        return openCvvStep(host, cardIndex, 1);
    }

    // Builds a verify action that asks only for cvv, with session s-1 and the given card index and
    // show style, and passes it to the registry. It returns the recorded start, so the test can
    // build the page and later hand its result back.
    private static ShadowActivity.IntentForResult openCvvStep(PayActivity host, String cardIndex, int showStyle) {
        CashierAction action = new Gson().fromJson("{\"action\":\"verify\",\"action_data\":{\"session_id\":\"s-1\","
                + "\"verify_items\":[\"cvv\"],\"cvv_verify_model\":{\"show_style\":" + showStyle + ",\"extra_info\":{\"card_index\":\""
                + cardIndex + "\"}}}}", CashierAction.class);
        CashierParam param = new CashierParam();
        // This trade id is what the page's getCvvInfo request sends as out_trade_id.
        param.setCvvParams("trade-9");
        // The registry returns true when it handled the action; the CVV page start is then the
        // host's next start-for-result.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "scene"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GlobalCashierCVVActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    // Polls a condition up to 100 × 30 ms, about 3 s, idling the main looper after each real sleep
    // so the server's posted reply can update the views.
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCvvPageShowsTheCardTakesThreeDigitsAndTheVerifyChainGoesOn() throws Exception {
        PayActivity host = Robolectric.buildActivity(PayActivity.class).setup().get();
        ShadowActivity.IntentForResult started = openCvvStep(host, "c-7");

        GlobalCashierCVVActivity page =
                Robolectric.buildActivity(GlobalCashierCVVActivity.class, started.intent).setup().get();
        View card = page.findViewById(R.id.rl_card_info);
        // The card panel becomes visible only once the CVV info has loaded.
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card.getVisibility());
        // Some recorded body must carry both the trade id from setCvvParams and the action's
        // session id. anyMatch is used because the list spans the whole class.
        assertTrue(bodies.stream().anyMatch(b -> b.contains("\"out_trade_id\":\"trade-9\"") && b.contains("\"session_id\":\"s-1\"")));
        assertEquals("**** 4242", ((TextView) page.findViewById(R.id.tv_cvv_card)).getText().toString());

        EditText cvv = page.findViewById(R.id.et_cvv_card);
        View confirm = page.findViewById(R.id.btn_loading);
        // Two digits keep the confirm button disabled; the third enables it.
        cvv.setText("12");
        assertFalse(confirm.isEnabled());
        cvv.setText("123");
        assertTrue(confirm.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // past the button's double-tap guard
        // Confirming finishes the page at once, with RESULT_OK and a CvvNotifyEvent carrying the
        // typed CVV.
        confirm.performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        CvvNotifyEvent event = (CvvNotifyEvent) shadowOf(page).getResultIntent().getSerializableExtra("args_cvv_event");
        assertEquals("123", event.getCvv());

        // The host hears nothing until the page's result is delivered to it.
        assertNull(host.passed);
        // Delivering the result makes the chain call onMultiVerifyStart, whose ThreeDSData has the
        // session id s-1 as order id; no cancel is reported.
        shadowOf(host).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertNotNull(host.passed);
        assertEquals("s-1", host.passed.getOrderId());
        assertNull(host.cvvCancel);
    }

    @Test
    public void anUnknownCardShowsTheErrorPanelAndBackIsTheUsersCvvCancel() throws Exception {
        PayActivity host = Robolectric.buildActivity(PayActivity.class).setup().get();
        // c-0 is not in CARDS, so the server answers errno 10001.
        ShadowActivity.IntentForResult started = openCvvStep(host, "c-0");

        GlobalCashierCVVActivity page =
                Robolectric.buildActivity(GlobalCashierCVVActivity.class, started.intent).setup().get();
        View error = page.findViewById(R.id.global_cashier_cvv_net_error_view_container);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // With the error panel shown, the card panel stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.rl_card_info).getVisibility());

        // Back finishes with RESULT_CANCELED. Once delivered, the chain turns that into
        // onMultiVerifyCvvCancel with error code A1007 and never calls onMultiVerifyStart.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        shadowOf(host).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("A1007", host.cvvCancel.getErrCode());
        assertNull(host.passed);
    }

    @Test
    public void inThePlainFormThePayButtonTakesTheCvvOnceItHasThreeDigits() throws Exception {
        PayActivity host = Robolectric.buildActivity(PayActivity.class).setup().get();
        // show_style 0 opens the plain form, whose views come from the cashier ui module's R.
        ShadowActivity.IntentForResult started = openCvvStep(host, "c-8", 0);

        GlobalCashierCVVActivity page =
                Robolectric.buildActivity(GlobalCashierCVVActivity.class, started.intent).setup().get();
        TextView card = page.findViewById(com.didi.global.fintech.cashier.ui.R.id.tv_cvv_card);
        // contentEquals compares directly against the CharSequence that getText returns, with no
        // String conversion needed.
        waitFor(() -> "**** 1881".contentEquals(card.getText()));
        assertEquals("**** 1881", card.getText().toString());

        View pay = page.findViewById(com.didi.global.fintech.cashier.ui.R.id.btn_pay);
        EditText cvv = page.findViewById(com.didi.global.fintech.cashier.ui.R.id.et_cvv_card);
        // As in the other form, two digits keep pay disabled and the third enables it. The tap
        // here follows without any idle and finishes with the CVV 987.
        cvv.setText("98");
        assertFalse(pay.isEnabled());
        cvv.setText("987");
        assertTrue(pay.isEnabled());
        pay.performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        CvvNotifyEvent event = (CvvNotifyEvent) shadowOf(page).getResultIntent().getSerializableExtra("args_cvv_event");
        assertEquals("987", event.getCvv());
    }
}
