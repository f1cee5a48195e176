/*
 * Runs account deletion from the manual page to the code page against a local test server.
 * openCodePage signs in, opens the manual, ticks the agreement, clicks next, accepts the alert
 * dialog and checks that a code was sent to the account's number. The tests then type a code that
 * deleteUser either accepts or refuses. In the request log, index 1 is codeMT and index 2 is
 * deleteUser.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

import store.LoginStore;

/**
 * Account deletion's code page: after the manual is agreed to, the page asks for a code to the
 * account's number and its next sends the typed code to deleteUser; the server's yes closes the
 * pages with RESULT_OK, a refusal with reasons (41006) opens the deletion-failed page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountCodePageTest {

    private LoginTestServer server;

    @After
    public void stop() {
        // LoginStore is reset so that the signed-in state does not carry into the next test.
        LoginStore.getInstance().reset();
        server.stop();
    }

    /**
     * deleteUser accepts only auth_token 5555; any other code gets 41006 with the title "Open
     * trip", which the refusal test reads back.
     */
    private static String answer(String path, String sent) {
        if (path.endsWith("/getDeleteAccountManual")) {
            return "{\"errno\":0,\"warning\":\"Think twice\",\"tip\":\"Trips are kept 30 days\",\"contents\":[]}";
        } else if (path.endsWith("/codeMT")) {
            return "{\"errno\":0}";
        } else if (path.endsWith("/deleteUser")) {
            return sent.contains("\"auth_token\":\"5555\"") ? "{\"errno\":0}"
                    : "{\"errno\":41006,\"title\":\"Open trip\",\"tip\":\"Finish it first\",\"contents\":[]}";
        }
        return "{\"errno\":404,\"error\":\"unknown\"}";
    }

    /**
     * The host goes out through a one-element array because the method already returns the code
     * page.
     */
    private VerifyCodeFragment openCodePage(LoginHostActivity[] host) throws Exception {
        server = new LoginTestServer(DeleteAccountCodePageTest::answer);
        LoginTestServer.signIn("ticket-4", 4, "11987654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_DELETE_ACCOUNT_MANUAL.name());
        host[0] = Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
        // Waits until at least one request has reached the server before touching the manual page.
        LoginTestServer.waitFor(() -> !server.requests.isEmpty());
        Fragment manual = LoginTestServer.page(host[0]);
        // The agreement is ticked before next is clicked.
        manual.getView().findViewById(R.id.agreement_container).performClick();
        manual.getView().findViewById(R.id.btn_next).performClick();
        // The idle lets the alert shown by next be added before the fragment scan.
        shadowOf(Looper.getMainLooper()).idle();
        // Every alert fragment found gets its positive button clicked.
        for (Fragment f : host[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginAlertDialogFragment) {
                f.getView().findViewById(R.id.btn_positive).performClick();
            }
        }
        VerifyCodeFragment code = (VerifyCodeFragment) LoginTestServer.page(host[0]);
        // Index 1 must be codeMT to the signed-in number 11987654321.
        LoginTestServer.waitFor(() -> server.requests.size() >= 2);
        assertTrue(server.requests.get(1), server.requests.get(1).startsWith("/passport/login/v5/codeMT ")
                && server.requests.get(1).contains("\"cell\":\"11987654321\""));
        return code;
    }

    @Test
    public void theTypedCodeDeletesTheAccount() throws Exception {
        LoginHostActivity[] host = new LoginHostActivity[1];
        VerifyCodeFragment code = openCodePage(host);
        ((EditText) code.getView().findViewById(R.id.login_unify_code_input)).setText("5555");
        code.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(host[0]::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host[0]).getResultCode());
        // Index 2 is deleteUser; it carries the signed-in number, ticket-4 as the token and an
        // empty reasons list.
        String delete = server.requests.get(2);
        assertTrue(delete, delete.startsWith("/passport/login/v5/deleteUser ") && delete.contains("\"cell\":\"11987654321\"")
                && delete.contains("\"token\":\"ticket-4\"") && delete.contains("\"reasons\":[]"));
    }

    @Test
    public void aRefusalWithReasonsOpensTheFailedPage() throws Exception {
        LoginHostActivity[] host = new LoginHostActivity[1];
        VerifyCodeFragment code = openCodePage(host);
        ((EditText) code.getView().findViewById(R.id.login_unify_code_input)).setText("1111");
        code.getView().findViewById(R.id.btn_next).performClick();
        // 1111 is refused with 41006, which opens DeleteAccountFailedFragment.
        LoginTestServer.waitFor(() -> LoginTestServer.page(host[0]) instanceof DeleteAccountFailedFragment);
        assertTrue(LoginTestServer.page(host[0]) instanceof DeleteAccountFailedFragment);
        // The server's title comes back as the messenger's user error.
        assertEquals("Open trip", code.getMessenger().getUserError());
    }
}
