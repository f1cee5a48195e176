/*
 * Drives the change-password pages of the login host against a local test server that answers by
 * request path. Each test signs a driver in, opens the page, types into its fields and clicks. It
 * then idles the main looper or polls with waitFor until a page, a toast, the server's request log
 * or the host's finishing state shows the outcome. The request log is in send order, so indexes 0,
 * 1 and 2 name the first, second and third call.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginAlertDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Change password from account security: the page (STATE_VERIFY_OLD_PWD) refuses a new password
 * that breaks the rules without asking the server; a good one, once the notice is accepted, goes
 * with the old one to the login server's resetPassword, whose yes closes the pages with RESULT_OK and signs the driver out with
 * the "password changed" notice.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordPageTest {

    /**
     * Server of the running test; each test creates it before any page starts, so every request
     * the pages send lands in its requests list.
     */
    private LoginTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The login server: at forgetPassword the code alone proves the account (41004: set a new
     * password); with the password the account is signed in again.
     */
    private static String answer(String path, String sent) {
        // Paths are matched by suffix, so the "/passport/login/v5/" prefix seen in the assertions
        // does not matter here.
        if (path.endsWith("/resetPassword") || path.endsWith("/codeMT")) {
            return "{\"errno\":0}";
        } else if (path.endsWith("/forgetPassword")) {
            // The code is checked first, so a wrong code gets 41002 even when a password is sent.
            // With 2468 and no password the reply is 41004, which moves the flow to the
            // set-password page. With 2468 and a password the account is signed in with ticket-8.
            return !sent.contains("\"code\":\"2468\"") ? "{\"errno\":41002,\"error\":\"wrong code\"}"
                    : sent.contains("\"password\"") ? "{\"errno\":0,\"ticket\":\"ticket-8\",\"uid\":7,\"cell\":\"11987654321\"}"
                    : "{\"errno\":41004}";
        } else if (path.endsWith("/loginAction")) {
            return "{\"errno\":0,\"actions\":[]}";
        }
        return "{\"errno\":404,\"error\":\"unknown\"}";
    }

    /** Signs the driver in and opens change password from account security. */
    private LoginHostActivity openChangePassword() throws Exception {
        // The server goes up before signing in and opening, so the page's first requests already
        // reach it.
        server = new LoginTestServer(ChangePasswordPageTest::answer);
        // Signs in as uid 7 with the number 11987654321; the forgot-password test later expects
        // codeMT to go to this number.
        LoginTestServer.signIn("ticket-7", 7, "11987654321");
        return LoginTestServer.openFromAccountSecurity(com.didiglobal.fleet.R.id.login_modified_password);
    }

    @Test
    public void bothPasswordsAreMaskedWhenThePageOpens() throws Exception {
        // Opened at its state, not through account security, whose flow listener would outlive
        // this unfinished flow.
        server = new LoginTestServer(ChangePasswordPageTest::answer);
        // EXTRA_STATE carries the state's enum name, and the host opens at that state's page, here
        // ResetPwdFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_VERIFY_OLD_PWD.name());
        ResetPwdFragment page = (ResetPwdFragment) LoginTestServer.page(
                Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get());
        // PasswordTransformationMethod draws the typed text as dots, in both fields.
        assertTrue(((EditText) page.getView().findViewById(R.id.et_old_pwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(((EditText) page.getView().findViewById(R.id.et_new_pwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aValidNewPasswordGoesToResetPasswordAndTheDriverIsSignedOut() throws Exception {
        LoginHostActivity host = openChangePassword();
        ResetPwdFragment page = (ResetPwdFragment) LoginTestServer.page(host);

        ((EditText) page.getView().findViewById(R.id.et_old_pwd)).setText("old-pass1");
        ((EditText) page.getView().findViewById(R.id.et_new_pwd)).setText("onlyletters");
        // The button is enabled as soon as both fields have text; the password rules are applied
        // only on the click.
        assertTrue(page.getView().findViewById(R.id.btn_next).isEnabled());
        page.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets the posted toast show; the rule-breaking password is refused with
        // err_tips_2.
        assertEquals(host.getString(R.string.login_unify_verify_old_password_err_tips_2), ShadowToast.getTextOfLatestToast());
        // No request went out, so the refusal came from the page itself, not the server.
        assertTrue(server.requests.isEmpty());

        ((EditText) page.getView().findViewById(R.id.et_new_pwd)).setText("new-pass22");
        page.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Scans the host's fragments for the notice; if several alert fragments were present, the
        // last one in the list is kept.
        LoginAlertDialogFragment notice = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginAlertDialogFragment) {
                notice = (LoginAlertDialogFragment) f;
            }
        }
        assertNotNull(notice);
        // Even a valid password sends nothing until the notice is accepted.
        assertTrue(server.requests.isEmpty());
        notice.getView().findViewById(R.id.btn_positive).performClick();
        LoginTestServer.waitFor(host::isFinishing);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // Exactly two requests by then: resetPassword with both passwords, then signOff from
        // signing the driver out.
        LoginTestServer.waitFor(() -> server.requests.size() == 2);
        String reset = server.requests.get(0);
        assertTrue(reset, reset.startsWith("/passport/login/v5/resetPassword ")
                && reset.contains("\"old_password\":\"old-pass1\"") && reset.contains("\"new_password\":\"new-pass22\""));
        assertTrue(server.requests.get(1), server.requests.get(1).startsWith("/passport/login/v5/signOff "));
        // The last toast is the app's password-changed notice.
        assertEquals(host.getString(com.didiglobal.driver.core.R.string.password_modify), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForgottenPasswordIsSetAgainAfterTheCodeSentToTheAccountsNumber() throws Exception {
        LoginHostActivity host = openChangePassword();
        // The forgot-password link replaces the page with a code page that sends codeMT by itself.
        LoginTestServer.page(host).getView().findViewById(R.id.tv_forget_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VerifyCodeFragment code = (VerifyCodeFragment) LoginTestServer.page(host);
        LoginTestServer.waitFor(() -> !server.requests.isEmpty());
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("/passport/login/v5/codeMT ")
                && server.requests.get(0).contains("\"cell\":\"11987654321\""));

        ((EditText) code.getView().findViewById(R.id.login_unify_code_input)).setText("2468");
        // Code 2468 with no password makes forgetPassword answer 41004, which brings up
        // SetPwdFragment. The requests so far are codeMT and that forgetPassword.
        code.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> LoginTestServer.page(host) instanceof SetPwdFragment);
        SetPwdFragment setPwd = (SetPwdFragment) LoginTestServer.page(host);

        ((EditText) setPwd.getView().findViewById(R.id.et_unify_login_set_password)).setText("short1");
        setPwd.getView().findViewById(R.id.login_unify_set_password_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "short1" is refused on the page: the count stays at 2, with no third request.
        assertEquals(2, server.requests.size());

        ((EditText) setPwd.getView().findViewById(R.id.et_unify_login_set_password)).setText("fresh-pass3");
        setPwd.getView().findViewById(R.id.login_unify_set_password_confirm).performClick();
        // "fresh-pass3" goes with the same code to forgetPassword, whose errno 0 with ticket-8
        // closes the pages.
        LoginTestServer.waitFor(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // Index 2 is that second forgetPassword, carrying both the code and the new password.
        String forget = server.requests.get(2);
        assertTrue(forget, forget.startsWith("/passport/login/v5/forgetPassword ")
                && forget.contains("\"code\":\"2468\"") && forget.contains("\"password\":\"fresh-pass3\""));
        assertEquals(host.getString(com.didiglobal.driver.core.R.string.password_modify), ShadowToast.getTextOfLatestToast());
    }
}
