/*
 * Walks the e-mail change flow through LoginHostActivity against a LoginTestServer whose answer
 * routes by path. resetEmail reports the address as taken with a verify option, codeMT reports an
 * e-mail code sent, and bindEmailByEmailCode accepts only a body containing 1357. The test signs
 * in, sets an old e-mail, opens the new-email page, submits the taken address, waits for the
 * conflict dialog and accepts it. It then types the code on the bind page. It checks the requests
 * in order: index 1 is the code request and index 2 the bind.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
 * A new e-mail that another account holds (resetEmail 51002) can be verified from the conflict
 * dialog: the bind e-mail page (STATE_BIND_EMAIL) has an e-mail code sent to that address
 * (codeMT, code_type 2), and its next binds the address with the typed code
 * (bindEmailByEmailCode); the server's yes closes the pages with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class BindEmailPageTest {

    /**
     * Created by the test so that stop can shut it down; stop also clears the e-mail the test
     * stored.
     */
    private LoginTestServer server;

    @After
    public void stop() {
        LoginStore.getInstance().setEmail(null);
        server.stop();
    }

    /**
     * Picks the answer by path suffix; any other path gets errno 404, so a stray request shows up
     * as a failure reply.
     */
    private static String answer(String path, String sent) {
        if (path.endsWith("/resetEmail")) {
            return "{\"errno\":51002,\"emailPlainText\":\"taken@mail.example\","
                    + "\"conflictPopUpWindow\":{\"verifyEmail\":true,\"useOtherEmail\":false}}";
        } else if (path.endsWith("/codeMT")) {
            return "{\"errno\":0,\"code_type\":2}";
        } else if (path.endsWith("/bindEmailByEmailCode")) {
            // A bind body containing "1357" gets errno 0; any other code gets 41002 with the text
            // wrong code.
            return sent.contains("\"1357\"") ? "{\"errno\":0}" : "{\"errno\":41002,\"error\":\"wrong code\"}";
        }
        return "{\"errno\":404,\"error\":\"unknown\"}";
    }

    @Test
    public void aTakenAddressIsBoundWithTheCodeSentToIt() throws Exception {
        server = new LoginTestServer(BindEmailPageTest::answer);
        LoginTestServer.signIn("ticket-3", 3, "11987654321");
        LoginStore.getInstance().setEmail("old@mail.example");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_NEW_EMAIL.name());
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
        Fragment newEmail = LoginTestServer.page(host);
        ((EditText) newEmail.getView().findViewById(R.id.et_email)).setText("taken@mail.example");
        newEmail.getView().findViewById(R.id.btn_next).performClick();

        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand back the dialog it finds.
        LoginAlertDialogFragment[] dialog = {null};
        // Repeats the fragment scan until a LoginAlertDialogFragment is among the host's
        // fragments.
        LoginTestServer.waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof LoginAlertDialogFragment) {
                    dialog[0] = (LoginAlertDialogFragment) f;
                }
            }
            return dialog[0] != null;
        });
        assertNotNull(dialog[0]);
        dialog[0].getView().findViewById(R.id.btn_positive).performClick();

        // Accepting the dialog must replace the page with BindEmailFragment; otherwise this cast
        // fails.
        BindEmailFragment bind = (BindEmailFragment) LoginTestServer.page(host);
        // Request 0 was resetEmail, so more than one request means the code request has gone out.
        LoginTestServer.waitFor(() -> server.requests.size() > 1);
        String code = server.requests.get(1);
        assertTrue(code, code.startsWith("/passport/login/v5/codeMT ")
                && code.contains("taken@mail.example") && code.contains("\"code_type\":2"));

        ((EditText) bind.getView().findViewById(R.id.login_unify_code_input)).setText("1357");
        bind.getView().findViewById(R.id.btn_next).performClick();
        // A successful bind finishes the host, so the test waits for that before reading the
        // result code.
        LoginTestServer.waitFor(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        String bound = server.requests.get(2);
        assertTrue(bound, bound.startsWith("/passport/login/v5/bindEmailByEmailCode ")
                && bound.contains("\"new_email\":\"taken@mail.example\"") && bound.contains("\"1357\""));
    }
}
