/*
 * Each test starts a JDK HttpServer on a free loopback port that answers getDeleteAccountManual
 * with one fixed JSON reply, and points the app at it through the "login.server" system property.
 * It then builds the host activity in the manual state. The reply comes back on the server's
 * thread, so the tests poll the main looper until its effect shows. After that they click through
 * the page and check the views, the toasts and the activity result. stop undoes the property and
 * the server after every test so that no test reaches another's server.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * The delete-account manual page (STATE_DELETE_ACCOUNT_MANUAL): it shows the manual the login
 * server sends (getDeleteAccountManual). Next needs the agreement ticked; then, with the reasons
 * page off, a confirmation leads to the code page. A refused manual closes the page as cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountManualPageTest {

    /**
     * Set by open and stopped by stop; it stays null if a test fails before open creates it.
     */
    private HttpServer server;

    @After
    public void stop() {
        // Without this, a later test that sets no property would still aim at this stopped port.
        System.clearProperty("login.server");
        if (server != null) {
            // A delay of 0 closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    private LoginHostActivity open(String reply) throws Exception {
        // Port 0 lets the system choose a free port, so parallel runs cannot clash; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/passport/login/v5/getDeleteAccountManual", exchange -> {
            // The length given to sendResponseHeaders must be the byte count of the UTF-8 body,
            // not its character count, because a positive length fixes how many bytes the client
            // reads.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The port is read only after start, once the socket is bound, and the property is set
        // before the activity is built because the manual is asked for as the page opens.
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_DELETE_ACCOUNT_MANUAL.name());
        // setup() takes the activity through create, start and resume, so the page fragment is
        // attached and has its view.
        return Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
    }

    @Test
    public void theTickedManualIsConfirmedAndGoesOnToTheCodePage() throws Exception {
        LoginHostActivity host = open("{\"errno\":0,\"warning\":\"Think twice\",\"tip\":\"Trips are kept 30 days\","
                + "\"contents\":[{\"title\":\"Trips\",\"desc\":\"Your trips go away\"}]}");
        DeleteAccountManualFragment page = (DeleteAccountManualFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView list = page.getView().findViewById(R.id.rv_cancel_warning);
        // At most 200 rounds of 50 ms, about 10 seconds, each idling the main looper so posted
        // callbacks run; the adapter appears only once the reply is shown. On timeout, the next
        // line fails on a null adapter.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The reply lists one item under contents, so the list has one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Think twice", ((TextView) page.getView().findViewById(R.id.tv_sub_title)).getText().toString());
        assertEquals("Trips are kept 30 days", ((TextView) page.getView().findViewById(R.id.tv_warn)).getText().toString());

        // The agreement is not ticked yet, so next only shows the write-off toast and stays on the
        // page.
        page.getView().findViewById(R.id.btn_next).performClick();
        assertEquals(host.getString(R.string.login_unify_delete_account_write_off), ShadowToast.getTextOfLatestToast());

        // Tapping the container ticks the agreement, which the second next then accepts.
        page.getView().findViewById(R.id.agreement_container).performClick();
        page.getView().findViewById(R.id.btn_next).performClick();
        // Idling commits the dialog's fragment transaction so the scan below can find it.
        shadowOf(Looper.getMainLooper()).idle();
        LoginAlertDialogFragment dialog = null;
        // If several dialogs are attached, the last one listed is used; if none is, the click
        // below throws.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginAlertDialogFragment) {
                dialog = (LoginAlertDialogFragment) f;
            }
        }
        dialog.getView().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment current = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(current instanceof VerifyCodeFragment);
        // The code page was reached without any delete reasons being gathered.
        assertTrue(page.getMessenger().getDeleteReasons().isEmpty());
    }

    @Test
    public void aRefusedManualClosesThePageAsCancelled() throws Exception {
        // A non-zero errno with an error text stands for a refused manual.
        LoginHostActivity host = open("{\"errno\":40001,\"error\":\"not now\"}");
        // The same bounded poll as above, here waiting for the activity to finish.
        for (int i = 0; i < 200 && !host.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
        // The server's error text is what the user sees.
        assertEquals("not now", ShadowToast.getTextOfLatestToast());
    }
}
