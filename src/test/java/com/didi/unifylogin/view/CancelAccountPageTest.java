/*
 * Opens LoginHostActivity in the cancel state against a local HttpServer that serves only
 * deleteAccount, always with the reply given to open. waitForList idles the main looper until the
 * page's list has an adapter, which shows the answer has been displayed. The first test replies
 * errno 41000, counts five rows, presses next, finds the confirmation dialog among the fragments,
 * taps its delete button and expects the code page in STATE_CODE. The second replies errno 41006
 * with one reason and expects next to finish the host as cancelled. After each test the property
 * is cleared and the server stopped.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The account deletion page (STATE_CANCEL): it asks the login server what deleting takes away
 * (deleteAccount). Errno 41000 without a list shows the five built-in warnings, and next asks for
 * confirmation; confirming goes on to the code page. Errno 41006 lists why the account can't be
 * deleted, and next closes the page as cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountPageTest {

    /**
     * Null until open runs, which is why stop checks it.
     */
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("login.server");
        if (server != null) {
            server.stop(0);
        }
    }

    private LoginHostActivity open(String reply) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a context, so any other request gets the JDK server's 404.
        server.createContext("/passport/login/v5/deleteAccount", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            // try-with-resources closes the body stream, which ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_CANCEL.name());
        // The state name in EXTRA_STATE selects the first page; setup takes the activity to
        // resumed.
        return Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
    }

    private static CancelFragment waitForList(LoginHostActivity host) throws InterruptedException {
        CancelFragment page = (CancelFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ListView list = page.getView().findViewById(R.id.ls_des);
        // Up to 200 rounds of 50 ms. The list has an adapter only once the answer is shown; if it
        // never appears, the later adapter and button checks fail.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    @Test
    public void confirmingTheDeletionGoesOnToTheCodePage() throws Exception {
        LoginHostActivity host = open("{\"errno\":41000}");
        CancelFragment page = waitForList(host);
        assertEquals(5, ((ListView) page.getView().findViewById(R.id.ls_des)).getAdapter().getCount());

        page.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialogFragment dialog = null;
        // The last AlertDialogFragment found is used. If none is showing, dialog stays null and
        // the next line fails.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertDialogFragment) {
                dialog = (AlertDialogFragment) f;
            }
        }
        // The dialog's last child is taken as the button row and its second child as the delete
        // button, so this depends on the dialog's layout.
        LinearLayout buttons = (LinearLayout) ((LinearLayout) dialog.getView()).getChildAt(((LinearLayout) dialog.getView()).getChildCount() - 1);
        Button delete = (Button) buttons.getChildAt(1);
        // The label check makes sure the right button was picked before clicking it.
        assertEquals(host.getString(R.string.login_unify_str_dialog_delete_btn), delete.getText().toString());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment current = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(current instanceof VerifyCodeFragment);
        assertEquals(LoginState.STATE_CODE, ((VerifyCodeFragment) current).getLoginState());
    }

    @Test
    public void anAccountThatCannotBeDeletedIsClosedAsCancelled() throws Exception {
        LoginHostActivity host = open("{\"errno\":41006,\"contents\":[{\"title\":\"Open order\",\"content\":\"Finish your trip first\"}]}");
        CancelFragment page = waitForList(host);
        Button next = page.getView().findViewById(R.id.btn_next);
        // When reasons are listed, next carries the know-button label instead of going on.
        assertEquals(host.getString(R.string.login_unify_str_know_btn), next.getText().toString());

        next.performClick();

        // next finishes the host directly, with no looper idling needed.
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
    }
}
