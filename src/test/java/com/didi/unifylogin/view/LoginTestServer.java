package com.didi.unifylogin.view;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didiglobal.fleet.fusion.ui.settings.AccountSecurityActivity;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

import store.LoginStore;

/**
 * Set-up shared by the login page tests: a local login server (the login.server setting) that
 * keeps each request as "path body" and answers with what the test's answer gives for the path and
 * body, and the way from account security into the login pages.
 */
final class LoginTestServer {
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    LoginTestServer(BiFunction<String, String, String> answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            String sent = body.toString("UTF-8");
            requests.add(path + " " + sent);
            byte[] reply = answer.apply(path, sent).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    void stop() {
        System.clearProperty("login.server");
        server.stop(0);
    }

    /** Signs the driver in with the given number. */
    static void signIn(String ticket, long uid, String cell) {
        BaseLoginSuccessResponse signIn = new BaseLoginSuccessResponse();
        signIn.ticket = ticket;
        signIn.uid = uid;
        signIn.cell = cell;
        LoginStore.getInstance().saveLoginResponse(signIn);
    }

    /** Presses an entry of account security and opens the login pages it starts. */
    static LoginHostActivity openFromAccountSecurity(int entryId) {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(entryId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(security).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    static Fragment page(LoginHostActivity host) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** From the change-phone pages' current number: next, the new number, next; gives the code page. */
    static VerifyCodeFragment enterNewNumber(LoginHostActivity host, String number) {
        page(host).getView().findViewById(R.id.btn_next).performClick();
        InputNewPhoneFragment newPhone = (InputNewPhoneFragment) page(host);
        ((EditText) newPhone.getView().findViewById(R.id.et_phone)).setText(number);
        newPhone.getView().findViewById(R.id.btn_next).performClick();
        return (VerifyCodeFragment) page(host);
    }

    /** Runs the main looper until done holds (10 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
