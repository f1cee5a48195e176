package com.didi.unifylogin.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Forgot password when the server wants the account's e-mail too: after the code, forgetPassword
 * answers 41012 and the verify-e-mail page opens; its next is enabled once something is typed, an
 * address without "@" goes nowhere, and the account's address goes to forgetPassword, whose 41004
 * opens the set-password page.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyEmailPageTest {

    private LoginTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    private static String answer(String path, String sent) {
        if (path.endsWith("/codeMT")) {
            return "{\"errno\":0}";
        } else if (path.endsWith("/forgetPassword")) {
            return sent.contains("\"email\":\"driver@mail.example\"") ? "{\"errno\":41004}" : "{\"errno\":41012}";
        }
        return "{\"errno\":404,\"error\":\"unknown\"}";
    }

    @Test
    public void theAccountsEmailLeadsToSettingANewPassword() throws Exception {
        server = new LoginTestServer(VerifyEmailPageTest::answer);
        LoginTestServer.signIn("ticket-5", 5, "11987654321");
        LoginHostActivity host = LoginTestServer.openFromAccountSecurity(com.didiglobal.fleet.R.id.login_modified_password);
        LoginTestServer.page(host).getView().findViewById(R.id.tv_forget_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VerifyCodeFragment code = (VerifyCodeFragment) LoginTestServer.page(host);
        ((EditText) code.getView().findViewById(R.id.login_unify_code_input)).setText("2468");
        code.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> LoginTestServer.page(host) instanceof VerifyEmailFragment);
        VerifyEmailFragment page = (VerifyEmailFragment) LoginTestServer.page(host);

        EditText email = page.getView().findViewById(R.id.et_email);
        assertFalse(page.getView().findViewById(R.id.btn_next).isEnabled());
        int sent = server.requests.size();
        email.setText("driver");
        page.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoginTestServer.page(host) instanceof VerifyEmailFragment);
        assertTrue(server.requests.size() == sent);

        email.setText("driver@mail.example");
        page.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> LoginTestServer.page(host) instanceof SetPwdFragment);
        assertTrue(LoginTestServer.page(host) instanceof SetPwdFragment);
        assertTrue(server.requests.get(sent), server.requests.get(sent).startsWith("/passport/login/v5/forgetPassword ")
                && server.requests.get(sent).contains("\"email\":\"driver@mail.example\""));
    }
}
