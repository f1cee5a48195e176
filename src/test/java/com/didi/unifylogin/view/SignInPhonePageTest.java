package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;
import com.didiglobal.fleet.SplashActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Start without a session: the splash page hands on to the login flow, which opens the login
 * pages' host at the phone page. Next sends the typed number to the login server for a code; with
 * no login server to answer, the page stays and shows the network error. With a login server (the
 * login.server setting) that reports the code sent, the code page follows; its next sends the
 * typed code to verifyCode, and the verified code closes the pages with RESULT_OK and the access
 * token in the flow, but no session (a verified code alone signs nobody in).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInPhonePageTest {

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("login.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /** A local login server: codeMT reports a 4-digit SMS code sent, verifyCode the code right. */
    private void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + body.toString("UTF-8"));
            String json = path.endsWith("/codeMT")
                    ? "{\"errno\":0,\"code_type\":0,\"prompt\":\"Code sent\",\"voice_support\":false,\"pattern\":{\"code_len\":4}}"
                    : path.endsWith("/verifyCode") ? "{\"errno\":0,\"access_token\":\"token-1\"}"
                    : "{\"errno\":404,\"error\":\"unknown\"}";
            byte[] reply = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCodeSentByTheLoginServerOpensTheCodePageWhoseVerifiedCodeClosesThePagesWithoutASession() throws Exception {
        serve();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && !LoginHostActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InputPhoneFragmentV2 page = (InputPhoneFragmentV2) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((EditText) page.getView().findViewById(R.id.et_phone)).setText("11987654321");
        page.getView().findViewById(R.id.btn_next).performClick();

        waitFor(() -> host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof VerifyCodeFragment);
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof VerifyCodeFragment);
        assertTrue(requests.get(0), requests.get(0).startsWith("/passport/login/v5/codeMT ")
                && requests.get(0).contains("11987654321"));
        VerifyCodeFragment codePage = (VerifyCodeFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(4, codePage.getMessenger().getCodeLength());
        assertEquals("Code sent", codePage.getMessenger().getPrompt());

        ((EditText) codePage.getView().findViewById(R.id.login_unify_code_input)).setText("1234");
        codePage.getView().findViewById(R.id.btn_next).performClick();
        waitFor(host::isFinishing);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals(2, requests.size());
        assertTrue(requests.get(1), requests.get(1).startsWith("/passport/login/v5/verifyCode ")
                && requests.get(1).contains("\"code\":\"1234\"") && requests.get(1).contains("11987654321"));
        assertEquals("token-1", codePage.getMessenger().getAccessToken());
        assertFalse(DriverLoginHelper.getInstance().hasValidSession());
    }

    @Test
    public void theSplashOpensThePhonePageWhoseNextAsksTheLoginServerForACode() throws Exception {
        assertTrue(!DriverLoginHelper.getInstance().hasValidSession());
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION);

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && !LoginHostActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(LoginState.STATE_INPUT_PHONE.name(), started.getStringExtra(LoginHostActivity.EXTRA_STATE));

        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InputPhoneFragmentV2 page = (InputPhoneFragmentV2) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((EditText) page.getView().findViewById(R.id.et_phone)).setText("11987654321");
        page.getView().findViewById(R.id.btn_next).performClick();

        String error = host.getString(R.string.login_unify_net_error);
        for (int i = 0; i < 200 && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof InputPhoneFragmentV2);
        assertEquals("11987654321", page.getMessenger().getPhone());
    }
}
