package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.customview.LoginAlertDialogFragment;
import com.didiglobal.fleet.fusion.ui.settings.AccountSecurityActivity;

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

import store.LoginStore;

/**
 * Change password from account security: the page (STATE_VERIFY_OLD_PWD) refuses a new password
 * that breaks the rules without asking the server; a good one, once the notice is accepted, goes
 * with the old one to the login server's resetPassword, whose yes closes the pages with RESULT_OK and signs the driver out with
 * the "password changed" notice.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordPageTest {

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("login.server");
        if (server != null) {
            server.stop(0);
        }
    }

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

            String sent = body.toString("UTF-8");
            String json;
            if (path.endsWith("/resetPassword") || path.endsWith("/codeMT")) {
                json = "{\"errno\":0}";
            } else if (path.endsWith("/forgetPassword")) {
                // The code alone proves the account (41004: set a new password); with the password
                // the account is signed in again.
                json = !sent.contains("\"code\":\"2468\"") ? "{\"errno\":41002,\"error\":\"wrong code\"}"
                        : sent.contains("\"password\"") ? "{\"errno\":0,\"ticket\":\"ticket-8\",\"uid\":7,\"cell\":\"11987654321\"}"
                        : "{\"errno\":41004}";
            } else if (path.endsWith("/loginAction")) {
                json = "{\"errno\":0,\"actions\":[]}";
            } else {
                json = "{\"errno\":404,\"error\":\"unknown\"}";
            }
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

    /** Signs the driver in and opens change password from account security. */
    private LoginHostActivity openChangePassword() throws Exception {
        serve();
        BaseLoginSuccessResponse signIn = new BaseLoginSuccessResponse();
        signIn.ticket = "ticket-7";
        signIn.uid = 7;
        signIn.cell = "11987654321";
        LoginStore.getInstance().saveLoginResponse(signIn);

        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(com.didiglobal.fleet.R.id.login_modified_password).performClick();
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

    private static Fragment page(LoginHostActivity host) {
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aValidNewPasswordGoesToResetPasswordAndTheDriverIsSignedOut() throws Exception {
        LoginHostActivity host = openChangePassword();
        ResetPwdFragment page = (ResetPwdFragment) page(host);

        ((EditText) page.getView().findViewById(R.id.et_old_pwd)).setText("old-pass1");
        ((EditText) page.getView().findViewById(R.id.et_new_pwd)).setText("onlyletters");
        assertTrue(page.getView().findViewById(R.id.btn_next).isEnabled());
        page.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.login_unify_verify_old_password_err_tips_2), ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());

        ((EditText) page.getView().findViewById(R.id.et_new_pwd)).setText("new-pass22");
        page.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginAlertDialogFragment notice = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginAlertDialogFragment) {
                notice = (LoginAlertDialogFragment) f;
            }
        }
        assertNotNull(notice);
        assertTrue(requests.isEmpty());
        notice.getView().findViewById(R.id.btn_positive).performClick();
        waitFor(host::isFinishing);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals(1, requests.size());
        String reset = requests.get(0);
        assertTrue(reset, reset.startsWith("/passport/login/v5/resetPassword ")
                && reset.contains("\"old_password\":\"old-pass1\"") && reset.contains("\"new_password\":\"new-pass22\""));
        assertEquals(host.getString(com.didiglobal.driver.core.R.string.password_modify), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForgottenPasswordIsSetAgainAfterTheCodeSentToTheAccountsNumber() throws Exception {
        LoginHostActivity host = openChangePassword();
        page(host).getView().findViewById(R.id.tv_forget_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VerifyCodeFragment code = (VerifyCodeFragment) page(host);
        waitFor(() -> !requests.isEmpty());
        assertTrue(requests.get(0), requests.get(0).startsWith("/passport/login/v5/codeMT ")
                && requests.get(0).contains("\"cell\":\"11987654321\""));

        ((EditText) code.getView().findViewById(R.id.login_unify_code_input)).setText("2468");
        code.getView().findViewById(R.id.btn_next).performClick();
        waitFor(() -> page(host) instanceof SetPwdFragment);
        SetPwdFragment setPwd = (SetPwdFragment) page(host);

        ((EditText) setPwd.getView().findViewById(R.id.et_unify_login_set_password)).setText("short1");
        setPwd.getView().findViewById(R.id.login_unify_set_password_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, requests.size());

        ((EditText) setPwd.getView().findViewById(R.id.et_unify_login_set_password)).setText("fresh-pass3");
        setPwd.getView().findViewById(R.id.login_unify_set_password_confirm).performClick();
        waitFor(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        String forget = requests.get(2);
        assertTrue(forget, forget.startsWith("/passport/login/v5/forgetPassword ")
                && forget.contains("\"code\":\"2468\"") && forget.contains("\"password\":\"fresh-pass3\""));
        assertEquals(host.getString(com.didiglobal.driver.core.R.string.password_modify), ShadowToast.getTextOfLatestToast());
    }
}
