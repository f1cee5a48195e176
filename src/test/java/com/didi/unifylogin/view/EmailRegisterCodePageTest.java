/*
 * The tests run against LoginTestServer, which replies through answer based on each request's path
 * and body, and their assertions read its recorded requests in order. Two tests first open a
 * STATE_CODE page only to put an e-mail or a session id on its messenger, then open the e-mail
 * registration page in a second host and expect that value there. So the tests rely on messenger
 * state that outlives the first host. Each step waits with LoginTestServer.waitFor for a toast, a
 * page change or a request count before asserting.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The e-mail registration code page (STATE_EMAIL_REGISTER_CODE): it asks the login server for an
 * e-mail code (codeMT, code_type 2) as it opens, shows the flow's e-mail masked, and a code the
 * server accepts (verifyCode) leads to setting a password by e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailRegisterCodePageTest {

    /**
     * A new server is created in each test and stopped after it.
     */
    private LoginTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * codeMT always succeeds with code_type 2. verifyCode succeeds only when the body holds the
     * code 864200 as a JSON string, and answers 41002 otherwise. Any other path gets errno 404.
     */
    private static String answer(String path, String sent) {
        if (path.endsWith("/codeMT")) {
            return "{\"errno\":0,\"code_type\":2}";
        } else if (path.endsWith("/verifyCode")) {
            return sent.contains("\"code\":\"864200\"") ? "{\"errno\":0}" : "{\"errno\":41002,\"error\":\"wrong code\"}";
        }
        return "{\"errno\":404,\"error\":\"unknown\"}";
    }

    /**
     * No server address is set here; the tests rely on LoginTestServer to point the app at itself.
     */
    private static LoginHostActivity open(LoginState state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, state.name());
        return Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
    }

    @Test
    public void theEmailCodeIsSentAndAnAcceptedCodeLeadsToSettingThePassword() throws Exception {
        server = new LoginTestServer(EmailRegisterCodePageTest::answer);
        ((VerifyCodeFragment) LoginTestServer.page(open(LoginState.STATE_CODE))).getMessenger().setEmail("driver@mail.example");

        // This second host picks up the e-mail that was set through the first page's messenger.
        LoginHostActivity host = open(LoginState.STATE_EMAIL_REGISTER_CODE);
        VerifyEmailRegisterCodeFragment page = (VerifyEmailRegisterCodeFragment) LoginTestServer.page(host);
        // The send-code toast appears only after the codeMT reply is handled, so request 0 is
        // recorded by then.
        LoginTestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The whole request is the failure message, so a mismatch shows what was sent.
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("/passport/login/v5/codeMT ")
                && server.requests.get(0).contains("\"code_type\":2"));
        assertEquals(host.getString(R.string.login_unify_send_email_code_success), ShadowToast.getTextOfLatestToast());
        assertEquals("d*****@mail.example", ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());

        ((EditText) page.getView().findViewById(R.id.login_unify_code_input)).setText("864200");
        page.getView().findViewById(R.id.btn_next).performClick();
        // The page change is asynchronous, so the test waits for it before the assertion confirms
        // it.
        LoginTestServer.waitFor(() -> LoginTestServer.page(host) instanceof SetPwdByEmailLoginFragment);
        assertTrue(LoginTestServer.page(host) instanceof SetPwdByEmailLoginFragment);
        // Request 1 is the code check, which comes after the codeMT request at index 0.
        assertTrue(server.requests.get(1), server.requests.get(1).startsWith("/passport/login/v5/verifyCode "));
    }

    @Test
    public void aCodeSentByEmailOpensTheEmailCodePage() throws Exception {
        server = new LoginTestServer(EmailRegisterCodePageTest::answer);
        LoginHostActivity host = open(LoginState.STATE_EMAIL_REGISTER_CODE);
        LoginTestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Moving from the e-mail registration state to STATE_CODE opens the e-mail code page
        // rather than the phone code page.
        host.transform(LoginState.STATE_EMAIL_REGISTER_CODE, LoginState.STATE_CODE, false);
        assertTrue(LoginTestServer.page(host) instanceof VerifyEmailCodeFragment);
    }

    @Test
    public void theCodeRequestAndItsCheckCarryTheFlowsSessionId() throws Exception {
        server = new LoginTestServer(EmailRegisterCodePageTest::answer);
        ((VerifyCodeFragment) LoginTestServer.page(open(LoginState.STATE_CODE))).getMessenger().setSessionId("s-7731");
        // The session id set through the first page's messenger has to reach both requests of this
        // page.
        LoginHostActivity host = open(LoginState.STATE_EMAIL_REGISTER_CODE);
        LoginTestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(server.requests.get(0), server.requests.get(0).contains("\"session_id\":\"s-7731\""));

        View page = LoginTestServer.page(host).getView();
        ((EditText) page.findViewById(R.id.login_unify_code_input)).setText("864200");
        page.findViewById(R.id.btn_next).performClick();
        // Here only the request matters, so the test waits for a second one instead of a page
        // change.
        LoginTestServer.waitFor(() -> server.requests.size() > 1);
        assertTrue(server.requests.get(1), server.requests.get(1).contains("\"session_id\":\"s-7731\""));
    }
}
