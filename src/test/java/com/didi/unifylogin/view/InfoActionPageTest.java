/*
 * open stores a token in LoginStore and builds the host in an action state, and each test's
 * LoginTestServer answers only setEmail. The e-mail action page and the name action page share the
 * same views, and the tests check which rows each one hides, when the hint line shows and when
 * next is enabled. The result is read from the request sent and from the LoginStore e-mail and
 * verified flag. stop resets those store fields because LoginStore is one instance shared by all
 * tests.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import store.LoginStore;

/**
 * The sign-up info pages of the action flow: the e-mail action page asks only the e-mail (its hint
 * line while the text is no address), and setEmail's 0 ends the login pages signed in with the
 * e-mail kept as verified; the name action page also asks both names and the agreement, and a
 * 41029 with a promo keeps the page and the e-mail, unverified.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoActionPageTest {

    private LoginTestServer server;

    @After
    public void stop() {
        // The token, the e-mail and the verified flag are set by open or by the pages, and would
        // otherwise carry into the next test.
        LoginStore.getInstance().setToken(null);
        LoginStore.getInstance().setEmail(null);
        LoginStore.getInstance().setEmailVerified(false);
        // The server can be null if a test fails before creating it.
        if (server != null) {
            server.stop();
        }
    }

    private static LoginHostActivity open(LoginState state) {
        // The token is stored before the host is built so that the setEmail request carries it.
        LoginStore.getInstance().setToken("token-7");
        Intent intent = new Intent().putExtra(LoginHostActivity.EXTRA_STATE, state.name());
        return Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
    }

    @Test
    public void theEmailPageSavesTheEmailAndEndsTheLoginPagesSignedIn() throws Exception {
        // Only setEmail succeeds, with errno 0; every other path gets 404.
        server = new LoginTestServer((path, body) -> path.endsWith("/setEmail")
                ? "{\"errno\":0,\"email\":\"ana@example.com\"}" : "{\"errno\":404}");
        LoginHostActivity host = open(LoginState.STATE_EMAIL_ACTION);
        View page = LoginTestServer.page(host).getView();
        assertEquals(View.GONE, page.findViewById(R.id.ll_name).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_law).getVisibility());

        EditText email = page.findViewById(R.id.et_email);
        // "ana@" is not yet an address, so the hint shows and next stays disabled.
        email.setText("ana@");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_hint).getVisibility());
        assertFalse(page.findViewById(R.id.btn_next).isEnabled());
        email.setText("ana@example.com");
        assertEquals(View.GONE, page.findViewById(R.id.ll_hint).getVisibility());
        page.findViewById(R.id.btn_next).performClick();

        LoginTestServer.waitFor(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        String sent = server.requests.get(0);
        // The e-mail page sends new_email and the token, and no name fields.
        assertTrue(sent, sent.startsWith("/passport/login/v5/setEmail ") && sent.contains("\"new_email\":\"ana@example.com\"")
                && sent.contains("\"token\":\"token-7\"") && !sent.contains("first_name"));
        assertEquals("ana@example.com", LoginStore.getInstance().getEmail());
        // Errno 0 marks the stored e-mail as verified.
        assertTrue(LoginStore.getInstance().isEmailVerified());
    }

    @Test
    public void theNamePageNeedsTheNamesAndTheAgreementAndKeepsAnUnverifiedEmail() throws Exception {
        server = new LoginTestServer((path, body) -> path.endsWith("/setEmail")
                ? "{\"errno\":41029,\"email\":\"ana@example.com\",\"promoConfig\":{}}" : "{\"errno\":404}");
        LoginHostActivity host = open(LoginState.STATE_NAME_ACTION);
        View page = LoginTestServer.page(host).getView();
        assertEquals(View.GONE, page.findViewById(R.id.ll_invitation).getVisibility());
        ((EditText) page.findViewById(R.id.et_email)).setText("ana@");
        // Unlike the e-mail page, the name page keeps the hint hidden even for a partial address.
        assertEquals(View.GONE, page.findViewById(R.id.ll_hint).getVisibility());

        ((EditText) page.findViewById(R.id.et_email)).setText("ana@example.com");
        ((EditText) page.findViewById(R.id.et_name)).setText("Ana");
        ((EditText) page.findViewById(R.id.et_last_name)).setText("Lima");
        // With the e-mail and both names filled in, next stays disabled until the agreement box is
        // ticked.
        assertFalse(page.findViewById(R.id.btn_next).isEnabled());
        page.findViewById(R.id.cb_law).performClick();
        assertTrue(page.findViewById(R.id.btn_next).isEnabled());
        page.findViewById(R.id.btn_next).performClick();

        String shown = host.getString(R.string.login_unify_unactivated_email_content);
        // The toast is the only sign that the reply was handled, so the test waits for that exact
        // text.
        LoginTestServer.waitFor(() -> shown.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, ShadowToast.getTextOfLatestToast());
        // The page stays open, and the stored e-mail is kept without being verified.
        assertFalse(host.isFinishing());
        assertTrue(server.requests.get(0), server.requests.get(0).contains("\"first_name\":\"Ana\"")
                && server.requests.get(0).contains("\"last_name\":\"Lima\""));
        assertEquals("ana@example.com", LoginStore.getInstance().getEmail());
        assertFalse(LoginStore.getInstance().isEmailVerified());
    }
}
