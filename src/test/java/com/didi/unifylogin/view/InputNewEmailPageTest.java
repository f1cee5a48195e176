/*
 * Each test starts a loopback HttpServer with a single context, resetEmail, that returns one fixed
 * JSON reply, and points the app at it through "login.server". It stores an old e-mail in
 * LoginStore and opens the new-e-mail state. The tests type into et_email, tap next, and poll the
 * main looper until the host finishes or a conflict dialog appears. The stored e-mail shows
 * whether the new address was kept. stop clears the property, the stored e-mail and the server.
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

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import store.LoginStore;

/**
 * The new e-mail page (STATE_NEW_EMAIL, after the e-mail status page): an address without @ is
 * refused on the page; another goes to the login server (resetEmail). Errno 0 keeps the new
 * address and closes the pages with RESULT_OK; 51002 (taken by another account) opens the conflict
 * dialog, whose "use another" empties the field.
 */
@RunWith(RobolectricTestRunner.class)
public class InputNewEmailPageTest {

    /**
     * Created by open, and null if a test fails before that.
     */
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("login.server");
        // LoginStore is a shared instance, so the e-mail stored by open is reset for the next
        // test.
        LoginStore.getInstance().setEmail(null);
        if (server != null) {
            server.stop(0);
        }
    }

    private LoginHostActivity open(String reply) throws Exception {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/passport/login/v5/resetEmail", exchange -> {
            // The byte length of the UTF-8 body is what sendResponseHeaders needs.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // A known old address lets the conflict test check that the stored e-mail was not
        // replaced.
        LoginStore.getInstance().setEmail("old@mail.example");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_NEW_EMAIL.name());
        return Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
    }

    /**
     * Looks up the fragment shown in the content area at each call, so it always returns the page
     * on screen.
     */
    private static InputNewEmailFragment page(LoginHostActivity host) {
        return (InputNewEmailFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void aNewAddressIsKeptAndThePagesClose() throws Exception {
        LoginHostActivity host = open("{\"errno\":0,\"email\":\"new@mail.example\"}");
        assertEquals(host.getString(R.string.login_unify_input_new_email_title), host.getTitle().toString());
        EditText email = page(host).getView().findViewById(R.id.et_email);

        // A text without "@" is refused on the page with the right-email toast.
        email.setText("new-mail.example");
        page(host).getView().findViewById(R.id.btn_next).performClick();
        assertEquals(host.getString(R.string.login_unify_input_right_email), ShadowToast.getTextOfLatestToast());

        email.setText("new@mail.example");
        page(host).getView().findViewById(R.id.btn_next).performClick();
        // At most 200 rounds of 50 ms, idling the main looper so the resetEmail reply can finish
        // the host.
        for (int i = 0; i < 200 && !host.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // Errno 0 replaces the old stored address with the one from the reply.
        assertEquals("new@mail.example", LoginStore.getInstance().getEmail());
        // The success shows no error (the last toast is still the one of the wrong address).
        assertEquals(host.getString(R.string.login_unify_input_right_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressOfAnotherAccountOffersToUseAnother() throws Exception {
        // 51002 with a conflict popup that offers only useOtherEmail; emailPlainText names the
        // taken address.
        LoginHostActivity host = open("{\"errno\":51002,\"emailPlainText\":\"taken@mail.example\","
                + "\"conflictPopUpWindow\":{\"verifyEmail\":false,\"useOtherEmail\":true}}");
        EditText email = page(host).getView().findViewById(R.id.et_email);
        email.setText("taken@mail.example");
        page(host).getView().findViewById(R.id.btn_next).performClick();

        LoginAlertDialogFragment dialog = null;
        // The dialog is added once the reply is handled, so every round idles the looper and scans
        // the attached fragments again. If it never appears, the click below throws on a null
        // dialog.
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof LoginAlertDialogFragment) {
                    dialog = (LoginAlertDialogFragment) f;
                }
            }
        }
        // With only useOtherEmail offered, the positive button is "use another".
        dialog.getView().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing another address empties the field, keeps the page open, and leaves the stored
        // e-mail as it was.
        assertEquals("", email.getText().toString());
        assertTrue(!host.isFinishing());
        assertEquals("old@mail.example", LoginStore.getInstance().getEmail());
    }
}
