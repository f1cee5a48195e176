package com.didiglobal.pay.rcv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.didi.payment.wallet_ui.push.WalletPushLifecycle;
import com.didiglobal.pay.rcv.net.RCVVerifyClient;
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse;
import com.didiglobal.pay.valmerex.R;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import riskcontrol.AtoCallback;
import riskcontrol.RiskControlLauncher;

/**
 * A risk-control check started through RiskControlLauncher opens the verify page, which triggers
 * the SMS step at the verify server (rcv.server), shows the code drawer, confirms the typed code
 * and hands the server's token back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class RCVActivityFlowTest {

    @After
    public void clearSetting() {
        System.clearProperty("rcv.server");
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anSmsCheckConfirmsTheCodeAndHandsBackTheToken() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/risk-api/out/verify/trigger", exchange -> {
            sent.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errNo\":0,\"data\":{\"status\":\"success\","
                    + "\"verifyInfo\":{\"title\":\"Enter the code\",\"triggerId\":\"t-1\"}}}");
        });
        server.createContext("/risk-api/out/verify/confirm", exchange -> {
            sent.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errNo\":0,\"data\":{\"status\":\"success\",\"token\":\"tok-9\"}}");
        });
        server.start();
        try {
            System.setProperty("rcv.server", "http://127.0.0.1:" + server.getAddress().getPort());
            RCVVerifyClient.INSTANCE.init(false);
            Application app = RuntimeEnvironment.getApplication();
            WalletPushLifecycle.register(app);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

            RCVAtoDomainResponse domain = new Gson().fromJson("{\"sessionId\":\"s-1\",\"isUseList\":false,"
                    + "\"verifyList\":[{\"name\":\"SMS_VERIFY\"}],\"extra_data\":{\"log_session\":\"log-1\"}}",
                    RCVAtoDomainResponse.class);
            AtomicReference<String> token = new AtomicReference<>();
            RiskControlLauncher.Companion.startRiskControl(domain, new AtoCallback() {
                @Override public void onSuccess(String t) { token.set(t); }
                @Override public void onFailure(Integer code, String desc) { token.set("failure " + code); }
                @Override public void onCancel() { token.set("cancel"); }
            });
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(RCVActivity.class.getName(), intent.getComponent().getClassName());

            ActivityController<RCVActivity> page = Robolectric.buildActivity(RCVActivity.class, intent).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("SMS_VERIFY", new JSONObject(sent.get(0)).getString("verifyType"));
            assertEquals("s-1", new JSONObject(sent.get(0)).getString("sessionId"));

            Dialog drawer = ShadowDialog.getLatestDialog();
            EditText code = drawer.findViewById(R.id.code_inputView);
            code.setText("123456");
            waitFor(() -> page.get().isFinishing());
            assertEquals(2, sent.size());
            assertEquals("123456", new JSONObject(sent.get(1)).getString("answer"));
            assertEquals("t-1", new JSONObject(sent.get(1)).getString("triggerId"));
            assertTrue(page.get().isFinishing());

            page.pause().stop().destroy();
            assertEquals("tok-9", token.get());
        } finally {
            server.stop(0);
        }
    }
}
