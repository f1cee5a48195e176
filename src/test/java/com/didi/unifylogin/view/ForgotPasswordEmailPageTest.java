/*
 * The test signs in and opens the change-password page from account security, then taps forgotten
 * password to reach the code page. A code sent there goes to forgetPassword, whose reply leads to
 * the verify-email page. The server's request count is checked before and after a bad address,
 * which proves that the "@" check happens on the page. Only the forgetPassword call that carries
 * the e-mail moves on to the set-password page.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Forgotten password where the code alone does not prove the account: the login server answers
 * forgetPassword with 41012, the verify-email page (STATE_VERIFY_EMAIL) asks for the account's
 * e-mail, refuses one without "@" without asking the server, and sends a good one with the code;
 * 41004 then opens the set-password page.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordEmailPageTest {

    private LoginTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * codeMT always succeeds. forgetPassword gives 41004 only when the body carries the account's
     * e-mail and 41012 otherwise, so the code-only call falls to 41012 and the call with the
     * e-mail gets 41004.
     */
    private static String answer(String path, String sent) {
        if (path.endsWith("/codeMT")) {
            return "{\"errno\":0}";
        } else if (path.endsWith("/forgetPassword")) {
            return sent.contains("\"email\":\"driver@mail.example\"") ? "{\"errno\":41004}" : "{\"errno\":41012}";
        }
        return "{\"errno\":404,\"error\":\"unknown\"}";
    }

    @Test
    public void theAccountsEmailIsAskedForAndSentWithTheCode() throws Exception {
        server = new LoginTestServer(ForgotPasswordEmailPageTest::answer);
        // Puts a signed-in session (ticket, uid, cell) in place so that account security can be
        // opened.
        LoginTestServer.signIn("ticket-7", 7, "11987654321");
        LoginHostActivity host = LoginTestServer.openFromAccountSecurity(com.didiglobal.fleet.R.id.login_modified_password);
        LoginTestServer.page(host).getView().findViewById(R.id.tv_forget_password).performClick();
        // Idling commits the move to the code page before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        VerifyCodeFragment code = (VerifyCodeFragment) LoginTestServer.page(host);
        // The code page sends its codeMT on opening; waiting for it keeps request 0 as codeMT and
        // request 1 as forgetPassword.
        LoginTestServer.waitFor(() -> !server.requests.isEmpty());
        ((EditText) code.getView().findViewById(R.id.login_unify_code_input)).setText("2468");
        code.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> LoginTestServer.page(host) instanceof VerifyEmailFragment);
        VerifyEmailFragment page = (VerifyEmailFragment) LoginTestServer.page(host);
        // Two requests so far: the code send and the code-only forgetPassword.
        assertEquals(2, server.requests.size());

        EditText email = page.getView().findViewById(R.id.et_email);
        assertFalse(page.getView().findViewById(R.id.btn_next).isEnabled());
        email.setText("driver.mail.example");
        // Any non-empty text enables next; the address is checked only on click.
        assertTrue(page.getView().findViewById(R.id.btn_next).isEnabled());
        page.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.login_unify_input_right_email), ShadowToast.getTextOfLatestToast());
        // The count is still two, so the bad address never reached the server.
        assertEquals(2, server.requests.size());

        email.setText("driver@mail.example");
        page.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> LoginTestServer.page(host) instanceof SetPwdFragment);
        assertTrue(LoginTestServer.page(host) instanceof SetPwdFragment);
        // Index 2 is the third request, the forgetPassword call that carries both the code and the
        // e-mail.
        String forget = server.requests.get(2);
        assertTrue(forget, forget.startsWith("/passport/login/v5/forgetPassword ")
                && forget.contains("\"code\":\"2468\"") && forget.contains("\"email\":\"driver@mail.example\""));
    }
}
