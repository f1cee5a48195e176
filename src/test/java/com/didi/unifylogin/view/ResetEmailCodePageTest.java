/*
 * Runs the new-e-mail flow against LoginTestServer with a single handled path, resetEmail, whose
 * reply depends on whether the body carries the secret. The test types the new address on the
 * STATE_NEW_EMAIL page, waits for the code page and types the code. It then polls the host's
 * fragments for the notice dialog and clicks its button, found by its text through the button
 * helper.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.LoginStore;

/**
 * A new e-mail whose code the server sends to it (resetEmail 41000): the code page that follows
 * resets the e-mail with the typed code (resetEmail with the secret); the server's yes keeps the
 * address and shows the "activated" notice, whose button closes the pages with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetEmailCodePageTest {

    /**
     * Built inside the test, so login.server is set before the host starts.
     */
    private LoginTestServer server;

    /**
     * Clears the stored address the test changed, then stops the server.
     */
    @After
    public void stop() {
        LoginStore.getInstance().setEmail(null);
        server.stop();
    }

    /**
     * Trace: the first resetEmail carries only the address and gets 41000, which leads to the code
     * page. The second carries secret 9753 and gets errno 0 with the new address. Any other secret
     * gets 41000 again.
     */
    private static String answer(String path, String sent) {
        if (path.endsWith("/resetEmail")) {
            return sent.contains("\"secret\":\"9753\"") ? "{\"errno\":0,\"email\":\"new@mail.example\"}" : "{\"errno\":41000}";
        }
        return "{\"errno\":404,\"error\":\"unknown\"}";
    }

    /**
     * Depth-first search in child order for the first Button whose text equals text; null when
     * none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCodeSentToTheNewAddressResetsTheEmail() throws Exception {
        server = new LoginTestServer(ResetEmailCodePageTest::answer);
        // Stored first, so that the later getEmail check shows the address was replaced.
        LoginStore.getInstance().setEmail("old@mail.example");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_NEW_EMAIL.name());
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
        Fragment newEmail = LoginTestServer.page(host);
        ((EditText) newEmail.getView().findViewById(R.id.et_email)).setText("new@mail.example");
        newEmail.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> LoginTestServer.page(host) instanceof VerifyCodeFragment);

        VerifyCodeFragment code = (VerifyCodeFragment) LoginTestServer.page(host);
        ((EditText) code.getView().findViewById(R.id.login_unify_code_input)).setText("9753");
        code.getView().findViewById(R.id.btn_next).performClick();
        // One-element array so the polling lambda can hand the dialog out.
        AlertDialogFragment[] notice = {null};
        LoginTestServer.waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof AlertDialogFragment) {
                    notice[0] = (AlertDialogFragment) f;
                }
            }
            return notice[0] != null;
        });
        assertNotNull(notice[0]);
        // The address comes from the resetEmail reply and is kept in the store.
        assertEquals("new@mail.example", LoginStore.getInstance().getEmail());
        // Index 1 is the second resetEmail, the one with the typed code.
        assertTrue(server.requests.get(1), server.requests.get(1).startsWith("/passport/login/v5/resetEmail ")
                && server.requests.get(1).contains("\"secret\":\"9753\""));

        // The notice's button is found by its label text, login_unify_str_know_btn.
        button(notice[0].getView(), host.getString(R.string.login_unify_str_know_btn)).performClick();
        LoginTestServer.waitFor(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
