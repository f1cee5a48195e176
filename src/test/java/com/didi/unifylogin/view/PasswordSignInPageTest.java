/*
 * Drives password sign-in against the shared local server from LoginTestServer, whose answer
 * callback here is the answer method. State passes through captchaPassed: verifyCaptcha sets it,
 * and signInByPassword reads it to choose between asking for a captcha and signing in. The same
 * request therefore gets a different reply before and after the captcha page. The test then reads
 * the server's request log by index to check the order of calls.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import store.LoginStore;

/**
 * Password sign-in (STATE_PASSWORD): the number and password go to the login server's
 * signInByPassword; when the server wants a captcha first (41002) the captcha page shows the
 * server's picture, and once the characters pass verifyCaptcha the password page sends the
 * password again by itself; the signed-in reply closes the pages with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordSignInPageTest {

    /**
     * Returned as-is in the getCaptcha reply; the test only needs the captcha page to accept it.
     */
    private static final String PICTURE =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * Atomic because the server's handler thread writes it while the test thread runs the pages.
     */
    private final AtomicBoolean captchaPassed = new AtomicBoolean();
    private LoginTestServer server;

    /**
     * Clears the stored sign-in so later tests start signed out, then stops the server and drops
     * the login.server setting.
     */
    @After
    public void stop() {
        LoginStore.getInstance().reset();
        server.stop();
    }

    /**
     * Trace of the test: signInByPassword with pass-1234 and no captcha yet gives 41002, and
     * getCaptcha gives the picture. verifyCaptcha with x7k2 gives 0 and sets the flag, and the
     * repeated signInByPassword gives the ticket.
     */
    private String answer(String path, String sent) {
        if (path.endsWith("/signInByPassword")) {
            if (!sent.contains("\"password\":\"pass-1234\"")) {
                return "{\"errno\":41001,\"error\":\"wrong password\"}";
            }
            return captchaPassed.get() ? "{\"errno\":0,\"ticket\":\"ticket-9\",\"uid\":9,\"cell\":\"11987654321\"}"
                    : "{\"errno\":41002}";
        } else if (path.endsWith("/getCaptcha")) {
            return "{\"errno\":0,\"captcha\":\"" + PICTURE + "\"}";
        } else if (path.endsWith("/verifyCaptcha")) {
            // Set on every try, so wrong characters clear an earlier pass.
            captchaPassed.set(sent.contains("\"captcha_code\":\"x7k2\""));
            return captchaPassed.get() ? "{\"errno\":0}" : "{\"errno\":41003,\"error\":\"wrong characters\"}";
        } else if (path.endsWith("/loginAction")) {
            return "{\"errno\":0,\"actions\":[]}";
        }
        // Unknown paths still get HTTP 200; the 404 is only in the body.
        return "{\"errno\":404,\"error\":\"unknown\"}";
    }

    @Test
    public void aCaptchaDetourEndsSignedIn() throws Exception {
        server = new LoginTestServer(this::answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_PASSWORD.name());
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
        LoginPasswordFragment page = (LoginPasswordFragment) LoginTestServer.page(host);
        page.getMessenger().setPhoneNumber("11987654321");

        ((EditText) page.getView().findViewById(R.id.et_unify_login_input_password)).setText("pass-1234");
        page.getView().findViewById(R.id.btn_unify_login_confirm_password).performClick();
        // Waits for both the page and the second request, so the log checks below don't run before
        // getCaptcha is recorded. waitFor returns quietly after about 10 s, leaving the asserts to
        // fail.
        LoginTestServer.waitFor(() -> LoginTestServer.page(host) instanceof CaptchaFragment && server.requests.size() >= 2);
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("/passport/login/v5/signInByPassword ")
                && server.requests.get(0).contains("\"cell\":\"11987654321\""));
        assertTrue(server.requests.get(1), server.requests.get(1).startsWith("/passport/login/v5/getCaptcha ")
                && server.requests.get(1).contains("\"cell\":\"11987654321\""));

        CaptchaFragment captcha = (CaptchaFragment) LoginTestServer.page(host);
        ((EditText) captcha.getView().findViewById(R.id.login_unify_captcha_input)).setText("x7k2");
        captcha.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(host::isFinishing);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // Index 3 follows signInByPassword, getCaptcha and verifyCaptcha: the password page sent
        // the sign-in again without another click.
        assertTrue(server.requests.get(3), server.requests.get(3).startsWith("/passport/login/v5/signInByPassword "));
    }
}
