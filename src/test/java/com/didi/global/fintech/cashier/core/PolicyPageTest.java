package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2;
import com.didi.global.fintech.cashier.core.launch.LaunchChain;
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse;
import com.didi.global.fintech.cashier.ui.R;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/*
 * The cashier's close step (first of the launch chain) opens the policy page
 * (GlobalCashier://core/policy) when the pay info says the policy is to be shown; the page loads
 * the pay info of the trade from the pay server (a local stand-in answering the policy of the
 * trade it is asked about) and shows its policy with the agree button. Agreeing needs the box
 * ticked; the agreement sent (trade and policy version) and kept ends the page with OK, and the
 * chain goes on to its end.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.presenter"})
public class PolicyPageTest {
    private static HttpServer server;
    private static final List<String> bodies = new CopyOnWriteArrayList<>();
    private static final String POLICY = "{\"show\":true,\"title\":\"Privacy policy\",\"agree_text\":\"Agree and pay\","
            + "\"accept_content\":[{\"message\":\"I have read\"},{\"message\":\"the policy\",\"link\":\"https://policy.example\"}],"
            + "\"policy_data\":{\"policy\":\"privacy\",\"version\":\"v3\"}}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getPayInfo", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(sent);
            // only trade-5 has a policy to agree to
            boolean policy = sent.contains("\"out_trade_id\":\"trade-5\"");
            byte[] body = ("{\"errno\":0,\"data\":{" + (policy ? "\"policy_info\":" + POLICY : "") + "}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/v1/cashier/agreePolicy", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(sent);
            // the agreement is kept when it names the trade and the policy version shown
            boolean kept = sent.contains("\"out_trade_id\":\"trade-5\"") && sent.contains("\"version\":\"v3\"");
            byte[] body = ("{\"errno\":0,\"data\":{\"result\":" + kept + "}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theCloseStepOpensThePolicyPageWhichShowsThePolicyOfTheTrade() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayInfoResponse response = new Gson().fromJson("{\"policy_info\":" + POLICY + "}", PayInfoResponse.class);
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-5");
        ActionInterceptor2 interceptor = new ActionInterceptor2("entry-1");
        interceptor.setParam(param);
        AtomicBoolean done = new AtomicBoolean();
        LaunchChain.INSTANCE.launch(host, response, interceptor, null, () -> {
            done.set(true);
            return kotlin.Unit.INSTANCE;
        });

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GlobalCashierPolicyActivity.class.getName(), started.intent.getComponent().getClassName());
        assertFalse(done.get());

        GlobalCashierPolicyActivity page =
                Robolectric.buildActivity(GlobalCashierPolicyActivity.class, started.intent).setup().get();
        View content = page.findViewById(R.id.layout_policy_content);
        for (int i = 0; i < 100 && content.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(bodies.stream().anyMatch(b -> b.contains("\"out_trade_id\":\"trade-5\"")));
        assertEquals("Privacy policy", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Agree and pay", ((Button) page.findViewById(R.id.btn_pay)).getText().toString());

        // agree without ticking the box: the page stays and reminds the user
        page.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertFalse(bodies.stream().anyMatch(b -> b.contains("\"version\":\"v3\"")));

        // ticked and agreed: the server keeps the agreement, the page ends with OK and the chain
        // goes on (the installment step has nothing to ask) to its end
        ((CheckBox) page.findViewById(R.id.cb_policy)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // past the button's double-tap guard
        page.findViewById(R.id.btn_pay).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(done.get());
        shadowOf(host).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(done.get());
    }
}
