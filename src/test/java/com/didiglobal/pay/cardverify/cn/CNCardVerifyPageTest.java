/*
 * Opens the card-verify page through the cashier's UnionPay handler, so the page is built from the
 * intent the handler creates. A class-wide local server serves the submit path. It records each
 * request's decoded query and body in submitted and replies errno 0 with a token only when the
 * text holds uid 10086 and the ID typed in the last test, and errno 1 otherwise. rcv.server points
 * at it for the whole class. The listener turns each verify callback into a string in events,
 * which tests compare as a list.
 */
package com.didiglobal.pay.cardverify.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.base.common.verifyaction.handler.UnionPayVerifyHandler;
import com.didiglobal.pay.cardverify.net.UnionPayVerifyData;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.pay.valmerex.R;
import com.sun.net.httpserver.HttpServer;
import com.google.gson.Gson;

import global.didi.pay.threeds.ThreeDSFactory;
import global.didi.pay.threeds.network.model.ThreedsError;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import threeds.ThreeDSData;
import threeds.ThreeDSVerifyListener;

/**
 * The cashier's UnionPay step (UnionPayVerifyHandler, through the ValmeRex entry) opens the CN
 * card-verify page for the card; the confirm button waits for a name and an ID that passes the
 * server's rule (and, for verify type 4, an 11-digit phone); leaving the page cancels the step;
 * confirm submits the details with the user's id to the risk server (the rcv.server setting).
 */
@RunWith(RobolectricTestRunner.class)
public class CNCardVerifyPageTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty events
     * list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private static HttpServer server;
    /**
     * Static, so it is shared by all tests in the class. The last test expects exactly one entry,
     * which holds only while no other test reaches the submit path.
     */
    private static final List<String> submitted = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/risk-api/out/verify/nude/realname/submit", exchange -> {
            // String.valueOf turns an absent query into "null" rather than failing. Query and body
            // are joined with a space so the checks below match fields sent either way.
            String sent = URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), StandardCharsets.UTF_8)
                    + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            submitted.add(sent);
            // The pattern accepts uid=10086, "uid":"10086" or "uid":10086, and (?s) lets .* cross
            // line breaks. Both the uid and the ID must be present for the token reply.
            byte[] reply = (sent.matches("(?s).*\"?uid\"?[=:]\"?10086.*") && sent.contains("110105194912310021")
                    ? "{\"errno\":0,\"data\":{\"token\":\"tk-1\"}}" : "{\"errno\":1,\"data\":{}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // Set before any page opens, so the submit reaches this server.
        System.setProperty("rcv.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("rcv.server");
        server.stop(0);
    }

    /**
     * Each callback appends a label, and the failure callback also appends its code, so tests can
     * assert the exact sequence.
     */
    private final ThreeDSVerifyListener listener = new ThreeDSVerifyListener() {
        @Override public void onMultiVerifyCybsFail(ThreedsError error, ThreeDSFactory.ThreeDSModel model) { events.add("cybs fail"); }
        @Override public void onMultiVerifyRiskControlCancel(String cause) { events.add("cancel " + cause); }
        @Override public void onMultiVerifyCybsCancel(ThreedsError error, ThreeDSFactory.ThreeDSModel model) { events.add("cybs cancel"); }
        @Override public void onMultiVerifyCvvCancel(ThreedsError error) { events.add("cvv cancel"); }
        @Override public void onMultiVerifyCybsStart() { events.add("cybs start"); }
        @Override public void onMultiVerifyContinue() { events.add("continue"); }
        @Override public void onMultiVerifyRiskControlFail(int code, String cause) { events.add("fail " + code); }
    };

    /**
     * Parses the verify data with Gson, runs the handler's verify with order o-1, and expects it
     * to start the card-verify page. That intent then builds and sets up the page, so the page's
     * extras come from the handler.
     */
    private ActivityController<CNCardVerifyActivity> open(String verifyData) {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UnionPayVerifyData data = new Gson().fromJson(verifyData, UnionPayVerifyData.class);
        new UnionPayVerifyHandler(cashier, data, "s-1", null).verify(new ThreeDSData("o-1", null), listener);
        Intent intent = shadowOf(cashier).getNextStartedActivity();
        assertEquals(CNCardVerifyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CNCardVerifyActivity.class, intent).setup();
    }

    @Test
    public void theConfirmButtonWaitsForAValidIdAndBackCancelsTheStep() {
        // verify_rule holds the 18-character pattern of 17 digits then a digit or X. The Java
        // escapes yield \\d in JSON, which decodes to \d.
        ActivityController<CNCardVerifyActivity> controller = open("{\"verifyType\":2,"
                + "\"extra_info\":{\"card_mask\":\"**** 1234\"},"
                + "\"verify_rule\":{\"certIdFor18Regular\":\"\\\\d{17}[0-9X]\"}}");
        CNCardVerifyActivity page = controller.get();
        assertEquals("**** 1234", ((TextView) page.findViewById(R.id.tv_card_suffix)).getText().toString());
        // Verify type 2 hides the phone field.
        assertEquals(View.GONE, page.findViewById(R.id.et_user_phone).getVisibility());
        View confirm = page.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());

        ((EditText) page.findViewById(R.id.et_user_name)).setText("Li Wei");
        EditText id = page.findViewById(R.id.et_user_id_card);
        // Ending in Y breaks the rule, so the error shows and confirm stays off.
        id.setText("11010519491231002Y");
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_user_id_error).getVisibility());
        assertFalse(confirm.isEnabled());
        // The test expects a lower-case x to pass even though the rule names only X.
        id.setText("11010519491231002x");
        assertEquals(View.GONE, page.findViewById(R.id.tv_user_id_error).getVisibility());
        assertTrue(confirm.isEnabled());

        // Back must cancel through the listener with cause unionpayVerify, and must record nothing
        // else.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(List.of("cancel unionpayVerify"), events);
    }

    @Test
    public void typeFourAlsoWantsAnElevenDigitPhone() {
        // There is no verify_rule here, and the ID typed below is 18 digits.
        CNCardVerifyActivity page = open("{\"verifyType\":4}").get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.et_user_phone).getVisibility());
        ((EditText) page.findViewById(R.id.et_user_name)).setText("Li Wei");
        ((EditText) page.findViewById(R.id.et_user_id_card)).setText("110105194912310021");
        EditText phone = page.findViewById(R.id.et_user_phone);
        // Ten digits keep confirm disabled, and the eleventh digit enables it.
        phone.setText("1381234567");
        assertFalse(page.findViewById(R.id.btn_confirm).isEnabled());
        phone.setText("13812345678");
        assertTrue(page.findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void confirmSubmitsTheDetailsWithTheUserIdAndAnAcceptedCardEndsThePage() throws Exception {
        ConfigManager config = ConfigManager.getInstance();
        // The uid is saved before the page opens, because the server returns a token only when
        // 10086 is in the request.
        config.setUid("10086");
        config.save();
        CNCardVerifyActivity page = open("{\"verifyType\":2}").get();
        ((EditText) page.findViewById(R.id.et_user_name)).setText("Li Wei");
        ((EditText) page.findViewById(R.id.et_user_id_card)).setText("110105194912310021");

        // the button drops taps in the first second of the (emulated) device clock
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // After the click, the loop waits up to about three seconds (100 × 30 ms). It idles the
        // main looper each round so reply callbacks posted there can run, and it stops once the
        // page is finishing.
        page.findViewById(R.id.btn_confirm).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        assertEquals(1, submitted.size());
        assertTrue(submitted.get(0), submitted.get(0).contains("Li Wei"));
        assertTrue(page.isFinishing());
    }
}
