package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Change phone from account security when the login server's setCell answers 41003 (the account
 * needs real-name auth first): the login pages open again at the real-name auth prompt
 * (STATE_PRE_CERTIFICATION, PreCertificationFragment). On showing, it asks whether the auth is
 * done; that query has no endpoint, so it ends in the network error.
 */
// Own sandbox (instrumentedPackages): CellChangeHelper keeps the waiting number per process.
@Config(instrumentedPackages = {"com.didi.unifylogin.utils"})
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneCertificationPageTest {

    private LoginTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void setCellAskingForRealNameAuthOpensThePreCertificationPage() throws Exception {
        // The login server's setCell asks for real-name auth (errno 41003).
        server = new LoginTestServer((path, body) -> path.endsWith("/setCell")
                ? "{\"errno\":41003,\"error\":\"auth first\"}" : path.endsWith("/codeMT") ? "{\"errno\":0}" : "{\"errno\":404,\"error\":\"unknown\"}");
        LoginTestServer.signIn("ticket-9", 9, "11987654321");
        LoginHostActivity host = LoginTestServer.openFromAccountSecurity(com.didiglobal.fleet.R.id.login_modified_phone_numb);
        VerifyCodeFragment codePage = LoginTestServer.enterNewNumber(host, "11912345678");
        LoginTestServer.waitFor(() -> server.requests.size() == 1);
        ((EditText) codePage.getView().findViewById(R.id.login_unify_code_input)).setText("5678");
        codePage.getView().findViewById(R.id.btn_next).performClick();

        Intent auth = null;
        for (int i = 0; i < 200 && auth == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            auth = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(auth);
        assertEquals(LoginState.STATE_PRE_CERTIFICATION.name(), auth.getStringExtra(LoginHostActivity.EXTRA_STATE));
        assertTrue(server.requests.get(1), server.requests.get(1).startsWith("/passport/login/v5/setCell ")
                && server.requests.get(1).contains("\"new_cell\":\"11912345678\""));

        LoginHostActivity authHost = Robolectric.buildActivity(LoginHostActivity.class, auth).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreCertificationFragment page = (PreCertificationFragment) authHost.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(LoginState.STATE_PRE_CERTIFICATION, page.getLoginState());
        assertEquals(authHost.getString(R.string.login_unify_net_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.requests.size());
    }
}
