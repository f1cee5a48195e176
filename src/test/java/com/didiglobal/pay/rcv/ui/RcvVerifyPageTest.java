/*
 * Every test starts a local HTTP server on a free port and publishes its address in the rcv.server
 * system property. It then builds a domain response with Gson, calls ValmeRexHelper.verify, and
 * builds RCVActivity from the intent that call started. Network replies come back on other
 * threads, so the test thread polls with await, which also drains the main looper between checks.
 * The server field and the two system properties are shared between a test and stop(), which shuts
 * the server down and clears both properties after each test. The helpers body() and reply() read
 * a request as JSON and answer with JSON, and drawerWith() finds the dialog that holds a given
 * input view.
 */
package com.didiglobal.pay.rcv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.membership.ValmeRexHelper;
import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.onesdk.OneSdk;
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse;
import com.didiglobal.pay.valmerex.R;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * A membership risk check (ValmeRexHelper.verify) opens the risk-control verify page with the
 * domain's methods; picking the text-message method asks the verify server (a local stand-in) to
 * send a code, a wrong code shows the server's message in the code drawer, the right one closes
 * the page and the check answers with the server's token and the domain's session. A PIN step
 * sends the PIN only as RSA with the verify server's key; a wallet password goes out under the
 * AES key the server's trigger gave. The password step's "forgot" link opens membership's
 * reset-password web page (ReportSender, registered as ResetPasswordImpl). A biometric step that
 * the device passes is confirmed to the verify server and passes the check.
 */
@RunWith(RobolectricTestRunner.class)
public class RcvVerifyPageTest {
    /**
     * Each test assigns its own server to this field, so stop() can shut it down even when an
     * assertion failed partway through.
     */
    private HttpServer server;

    @After
    public void stop() {
        // Clearing these properties stops a later test from reaching a closed port or using an RSA
        // key from an earlier test. stop(0) closes the server without waiting for exchanges still
        // in flight.
        System.clearProperty("rcv.server");
        System.clearProperty("rcv.rsa_public_key");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Always answers 200. Failure is carried inside the JSON as data.status "fail", which is how
     * the page is expected to tell a wrong answer from a transport error.
     */
    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        // The length passed is the count of UTF-8 bytes, not characters, so the declared
        // Content-Length matches what is written even for multi-byte text.
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * Polls up to 200 rounds of 25 ms, about 5 seconds in all. Idling the main looper each round
     * runs the UI callbacks that the network threads posted. On timeout it returns quietly, and
     * the assertion that follows reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theRightTextMessageCodePassesTheCheck() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port. The real port is read from getAddress() once
        // the server is bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The triggerId "t-7" given here is what the confirm handler demands back. A confirm
        // passes only if the page kept and forwarded the trigger's id.
        server.createContext("/risk-api/out/verify/trigger", exchange -> {
            JSONObject body = body(exchange);
            calls.add("trigger " + body.optString("verifyType"));
            reply(exchange, "{\"errNo\":0,\"data\":{\"status\":\"success\",\"verifyInfo\":{\"triggerId\":\"t-7\",\"title\":\"Enter the code\"}}}");
        });
        server.createContext("/risk-api/out/verify/confirm", exchange -> {
            JSONObject body = body(exchange);
            calls.add("confirm " + body.optString("answer"));
            // Both the code and the triggerId must match. For example, answer "123456" with
            // triggerId "t-7" succeeds, while "000000" gets the fail body with the title "Wrong
            // code".
            boolean right = "123456".equals(body.optString("answer")) && "t-7".equals(body.optString("triggerId"));
            reply(exchange, right ? "{\"errNo\":0,\"data\":{\"status\":\"success\",\"token\":\"tok-9\"}}"
                    : "{\"errNo\":0,\"data\":{\"status\":\"fail\",\"errorInfo\":{\"title\":\"Wrong code\"}}}");
        });
        server.start();
        System.setProperty("rcv.server", "http://127.0.0.1:" + server.getAddress().getPort());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // isUseList is not set here, so the page shows its method list, which the test clicks at
        // the first row. sessionId "s-1" is the value expected back in onSuccess.
        RCVAtoDomainResponse domain = new Gson().fromJson("{\"sessionId\":\"s-1\",\"title\":\"Confirm it is you\","
                + "\"verifyList\":[{\"name\":\"SMS_VERIFY\",\"title\":\"Text message\"}],"
                + "\"extra_data\":{\"log_session\":\"passport-1\"}}", RCVAtoDomainResponse.class);
        // CopyOnWriteArrayList is used because the server handlers and the callbacks may add
        // entries from threads other than the test thread.
        List<String> answers = new CopyOnWriteArrayList<>();
        ValmeRexHelper.Companion.verify(domain, new ValmeRexHelper.ValmeRexCallback() {
            @Override public void onSuccess(String token, String sessionId) { answers.add(token + " " + sessionId); }
            @Override public void onFailure(Integer err, String msg) { answers.add("failure " + err); }
        });

        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(RCVActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<RCVActivity> controller = Robolectric.buildActivity(RCVActivity.class, open).setup();
        RCVActivity page = controller.get();
        assertEquals("Confirm it is you", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_list);
        // A RecyclerView has no child rows until it is measured and laid out. Robolectric does
        // neither here, so without these two calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.cl_rcv).performClick();
        await(() -> drawerWith(R.id.code_inputView) != null);
        // Opening the code drawer must cost exactly one trigger call, made before any code is
        // entered.
        assertEquals(List.of("trigger SMS_VERIFY"), calls);

        Dialog drawer = drawerWith(R.id.code_inputView);
        TextView code = drawer.findViewById(R.id.code_inputView);
        // No submit button is pressed. The code goes to confirm as soon as the input holds six
        // digits, which is why the test waits for a second server call.
        code.setText("000000");
        await(() -> calls.size() == 2);
        await(() -> "Wrong code".contentEquals(((TextView) drawer.findViewById(R.id.tv_rcvError)).getText()));
        assertEquals("Wrong code", ((TextView) drawer.findViewById(R.id.tv_rcvError)).getText().toString());
        // A wrong code keeps the check open. Neither onSuccess nor onFailure has been called at
        // this point.
        assertTrue(answers.isEmpty());

        // The same drawer is reused for the second code, and no new trigger is sent, as the call
        // list checked at the end shows.
        code.setText("123456");
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        // The answers are checked only after the page is destroyed, so the test holds whether the
        // callback fires when the page finishes or when it is destroyed.
        controller.pause().stop().destroy();
        assertEquals(List.of("trigger SMS_VERIFY", "confirm 000000", "confirm 123456"), calls);
        // The token comes from the confirm reply ("tok-9"), and the session id comes from the
        // domain ("s-1").
        assertEquals(List.of("tok-9 s-1"), answers);
    }


    @Test
    public void aPinGoesOutOnlyEncryptedWithTheServersKey() throws Exception {
        // A fresh 1024-bit pair is made for each run. Only the X.509-encoded public key is
        // published, in Base64, and the private key stays with the server handler for decryption.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        System.setProperty("rcv.rsa_public_key", java.util.Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        List<String> calls = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/risk-api/out/verify/trigger", exchange -> {
            calls.add("trigger " + body(exchange).optString("verifyType"));
            reply(exchange, "{\"errNo\":0,\"data\":{\"status\":\"success\",\"verifyInfo\":{\"triggerId\":\"t-8\"}}}");
        });
        server.createContext("/risk-api/out/verify/confirm", exchange -> {
            String answer = body(exchange).optString("answer");
            String pin;
            try {
                // The page must encrypt with PKCS#1 v1.5 padding under this public key. Plain text
                // or any other scheme fails to decrypt here.
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                pin = new String(cipher.doFinal(java.util.Base64.getDecoder().decode(answer)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                // A failed decryption records the raw answer, so a PIN sent in the clear shows up
                // as "confirm unreadable 2580" and fails the list assertion.
                pin = "unreadable " + answer;
            }
            calls.add("confirm " + pin);
            reply(exchange, "2580".equals(pin) ? "{\"errNo\":0,\"data\":{\"status\":\"success\",\"token\":\"tok-pin\"}}"
                    : "{\"errNo\":0,\"data\":{\"status\":\"fail\",\"errorInfo\":{\"title\":\"Wrong PIN\"}}}");
        });
        server.start();
        System.setProperty("rcv.server", "http://127.0.0.1:" + server.getAddress().getPort());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RCVAtoDomainResponse domain = new Gson().fromJson("{\"sessionId\":\"s-2\",\"isUseList\":false,"
                + "\"verifyList\":[{\"name\":\"PIN_VERIFY\",\"title\":\"PIN\"}],"
                + "\"extra_data\":{\"log_session\":\"passport-2\"}}", RCVAtoDomainResponse.class);
        List<String> answers = new CopyOnWriteArrayList<>();
        ValmeRexHelper.Companion.verify(domain, new ValmeRexHelper.ValmeRexCallback() {
            @Override public void onSuccess(String token, String sessionId) { answers.add(token + " " + sessionId); }
            @Override public void onFailure(Integer err, String msg) { answers.add("failure " + err); }
        });
        Intent open = shadowOf(caller).getNextStartedActivity();
        // with the list turned off the page goes straight to its one method
        ActivityController<RCVActivity> controller = Robolectric.buildActivity(RCVActivity.class, open).setup();
        // With the list turned off, the first trigger runs without any click. The PIN view then
        // appears in a shown dialog.
        await(() -> drawerWith(R.id.rcv_pin) != null);
        TextView pin = drawerWith(R.id.rcv_pin).findViewById(R.id.rcv_pin);
        // Four digits are enough to submit, with no button press.
        pin.setText("2580");
        await(controller.get()::isFinishing);
        controller.pause().stop().destroy();
        assertEquals(List.of("trigger PIN_VERIFY", "confirm 2580"), calls);
        assertEquals(List.of("tok-pin s-2"), answers);
    }


    @Test
    public void aWalletPasswordGoesOutUnderTheTriggersKey() throws Exception {
        // Sixteen ASCII characters make 16 UTF-8 bytes, which is an AES-128 key. It reaches the
        // page only through the trigger's encKey field.
        String key = "0123456789abcdef";
        List<String> calls = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/risk-api/out/verify/trigger", exchange -> {
            calls.add("trigger " + body(exchange).optString("verifyType"));
            reply(exchange, "{\"errNo\":0,\"data\":{\"status\":\"success\",\"verifyInfo\":{\"triggerId\":\"t-9\",\"title\":\"Wallet password\",\"encKey\":\"" + key + "\"}}}");
        });
        server.createContext("/risk-api/out/verify/confirm", exchange -> {
            String password;
            try {
                // The key bytes are the text itself, not a decoded form. The answer must be Base64
                // of AES/ECB/PKCS5 ciphertext made under that key, or decryption fails and
                // "unreadable" is recorded.
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
                password = new String(cipher.doFinal(java.util.Base64.getDecoder().decode(body(exchange).optString("answer"))), StandardCharsets.UTF_8);
            } catch (Exception e) {
                password = "unreadable";
            }
            calls.add("confirm " + password);
            reply(exchange, "135790".equals(password) ? "{\"errNo\":0,\"data\":{\"status\":\"success\",\"token\":\"tok-pwd\"}}"
                    : "{\"errNo\":0,\"data\":{\"status\":\"fail\",\"errorInfo\":{\"title\":\"Wrong password\"}}}");
        });
        server.start();
        System.setProperty("rcv.server", "http://127.0.0.1:" + server.getAddress().getPort());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RCVAtoDomainResponse domain = new Gson().fromJson("{\"sessionId\":\"s-3\",\"isUseList\":false,"
                + "\"verifyList\":[{\"name\":\"FINTECH_PASSWORD_VERIFY\"}],"
                + "\"extra_data\":{\"log_session\":\"passport-3\"}}", RCVAtoDomainResponse.class);
        List<String> answers = new CopyOnWriteArrayList<>();
        ValmeRexHelper.Companion.verify(domain, new ValmeRexHelper.ValmeRexCallback() {
            @Override public void onSuccess(String token, String sessionId) { answers.add(token + " " + sessionId); }
            @Override public void onFailure(Integer err, String msg) { answers.add("failure " + err); }
        });
        ActivityController<RCVActivity> controller =
                Robolectric.buildActivity(RCVActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        RCVActivity page = controller.get();
        // Unlike the code and PIN steps, the password step is a fragment tagged
        // "RCVPasswordDialog", so it is looked up through the fragment manager instead of the
        // shown dialogs.
        await(() -> page.getSupportFragmentManager().findFragmentByTag("RCVPasswordDialog") != null);
        // One more idle lets the fragment finish creating its view, so that requireView() does not
        // throw.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View sheet = page.getSupportFragmentManager().findFragmentByTag("RCVPasswordDialog").requireView();
        // The sheet's title is taken from the trigger's verifyInfo.title.
        assertEquals("Wallet password", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) sheet.findViewById(R.id.rcv_pin)).setText("135790");
        await(page::isFinishing);
        controller.pause().stop().destroy();
        assertEquals(List.of("trigger FINTECH_PASSWORD_VERIFY", "confirm 135790"), calls);
        assertEquals(List.of("tok-pwd s-3"), answers);
    }

    @Test
    public void aPassingBiometricCheckIsConfirmedAndPassesTheCheck() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/risk-api/out/verify/trigger", exchange -> {
            calls.add("trigger " + body(exchange).optString("verifyType"));
            // vendorId "v-5" and triggerId "t-5" come back in the confirm request. The final
            // assertion shows that the answer field carries the vendorId.
            reply(exchange, "{\"errNo\":0,\"data\":{\"status\":\"success\",\"verifyInfo\":{\"triggerId\":\"t-5\",\"vendorId\":\"v-5\",\"bizCode\":\"80000\"}}}");
        });
        server.createContext("/risk-api/out/verify/confirm", exchange -> {
            JSONObject body = body(exchange);
            calls.add("confirm " + body.optString("answer") + " " + body.optString("triggerId"));
            // This confirm handler accepts any answer, so the test checks what is sent, not how
            // the server judges it.
            reply(exchange, "{\"errNo\":0,\"data\":{\"status\":\"success\",\"token\":\"tok-bio\"}}");
        });
        server.start();
        System.setProperty("rcv.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Application app = RuntimeEnvironment.getApplication();
        // The biometric SDK is set up on the application before verify runs, and the shadow then
        // reports that the device can authenticate.
        OneSdk.init(app);
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RCVAtoDomainResponse domain = new Gson().fromJson("{\"sessionId\":\"s-5\",\"isUseList\":false,"
                + "\"verifyList\":[{\"name\":\"FINTECH_BIO_VERIFY\"}],"
                + "\"extra_data\":{\"log_session\":\"passport-5\"}}", RCVAtoDomainResponse.class);
        List<String> answers = new CopyOnWriteArrayList<>();
        ValmeRexHelper.Companion.verify(domain, new ValmeRexHelper.ValmeRexCallback() {
            @Override public void onSuccess(String token, String sessionId) { answers.add(token + " " + sessionId); }
            @Override public void onFailure(Integer err, String msg) { answers.add("failure " + err); }
        });
        ActivityController<RCVActivity> controller =
                Robolectric.buildActivity(RCVActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // The prompt is started from the application context, so it is watched there, and only
        // peeked so that it stays queued.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // the prompt page ends the run with the biometric service's success code
        OneSdkManager.exitAndCallback(new ErrorCode(100000, "success"), new JSONObject());
        await(controller.get()::isFinishing);
        controller.pause().stop().destroy();
        assertEquals(List.of("trigger FINTECH_BIO_VERIFY", "confirm v-5 t-5"), calls);
        assertEquals(List.of("tok-bio s-5"), answers);
    }

    @Test
    public void forgotPasswordOnThePasswordStepOpensTheMembershipResetPage() throws Exception {
        // Only the trigger endpoint is served, because no password is entered in this test.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/risk-api/out/verify/trigger", exchange ->
                reply(exchange, "{\"errNo\":0,\"data\":{\"status\":\"success\",\"verifyInfo\":{\"triggerId\":\"t-4\",\"title\":\"Wallet password\"}}}"));
        server.start();
        System.setProperty("rcv.server", "http://127.0.0.1:" + server.getAddress().getPort());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RCVAtoDomainResponse domain = new Gson().fromJson("{\"sessionId\":\"s-4\",\"isUseList\":false,"
                + "\"verifyList\":[{\"name\":\"FINTECH_PASSWORD_VERIFY\"}],"
                + "\"extra_data\":{\"log_session\":\"passport-4\"}}", RCVAtoDomainResponse.class);
        // The callbacks are left empty because the check never ends in this test.
        ValmeRexHelper.Companion.verify(domain, new ValmeRexHelper.ValmeRexCallback() {
            @Override public void onSuccess(String token, String sessionId) { }
            @Override public void onFailure(Integer err, String msg) { }
        });
        ActivityController<RCVActivity> controller =
                Robolectric.buildActivity(RCVActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        RCVActivity page = controller.get();
        await(() -> page.getSupportFragmentManager().findFragmentByTag("RCVPasswordDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View sheet = page.getSupportFragmentManager().findFragmentByTag("RCVPasswordDialog").requireView();
        // the click helper drops taps within a second of the clock's start
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        sheet.findViewById(R.id.tv_forget_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The reset page may be started from the page or from the application, so both queues are
        // checked.
        android.content.Intent web = shadowOf(page).getNextStartedActivity();
        if (web == null) {
            web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(web);
        String extras = String.valueOf(web.getExtras());
        // The extras string is also the failure message, so a failed check prints what the intent
        // actually carried.
        assertTrue(extras, extras.contains("fintech_member_reset_pwd") && extras.contains("resetPwdScene=risk_sdk_recover_pwd"));
        controller.pause().stop().destroy();
    }

    /** The code drawer among the shown dialogs (a progress dialog may show too). */
    private static Dialog drawerWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing() skips dialogs that were shown and then dismissed but remain in the
            // shadow's list. The first match wins, and null tells await to keep polling.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Reads the whole request body as UTF-8 JSON. A JSONException is wrapped as an IOException so
     * the handler lambdas can throw it, since HttpHandler.handle declares only IOException.
     */
    private static JSONObject body(HttpExchange exchange) throws IOException {
        try {
            return new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
