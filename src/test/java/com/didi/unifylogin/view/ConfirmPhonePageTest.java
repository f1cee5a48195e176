/*
 * Runs the confirm-old-number page against a JDK HttpServer on loopback rather than
 * LoginTestServer, and points the app at it through the login.server system property. In the
 * known-number test, the handler logs each request path and answers errno 0 to all of them. The
 * unreachable test starts no server and points the property at port 1. Both tests open the page,
 * type a spaced number and click next, then poll the main looper until the next page or a toast
 * appears.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The confirm-old-number page (STATE_CONFIRM_PHONE): next asks the login server whether the number
 * belongs to an account (getIdentity); errno 0 moves on to the new-number page, an unreachable
 * server keeps the page and shows the network error.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPhonePageTest {

    /**
     * The server's handler thread writes to this list while the test thread reads it, hence a
     * concurrent list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * Stays null in the unreachable-server test, which is why stop checks it.
     */
    private HttpServer server;

    @After
    public void stop() {
        // Cleared so that later tests in this JVM do not send requests to this test's server or
        // port.
        System.clearProperty("login.server");
        if (server != null) {
            server.stop(0);
        }
    }

    private LoginHostActivity openAndSubmit(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_CONFIRM_PHONE.name());
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
        ConfirmPhoneFragment page = (ConfirmPhoneFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((EditText) page.getView().findViewById(R.id.et_phone)).setText(phone);
        // Spaces are dropped: "119 8765 4321" gives 11987654321.
        assertEquals("11987654321", page.getPhone());
        page.getView().findViewById(R.id.btn_next).performClick();
        return host;
    }

    /**
     * Runs up to 200 rounds of 50 ms, about 10 seconds, idling the main looper each time so posted
     * callbacks run. On timeout it returns without failing, so callers assert afterwards.
     */
    private void waitFor(LoginHostActivity host, Class<?> page) throws InterruptedException {
        for (int i = 0; i < 200 && !page.isInstance(host.getSupportFragmentManager().findFragmentById(android.R.id.content)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aKnownNumberMovesOnToTheNewNumberPage() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at "/" catches every path.
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] reply = "{\"errno\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is sent so the client knows where the reply ends.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // The chosen port is read back after start.
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());

        LoginHostActivity host = openAndSubmit("119 8765 4321");
        waitFor(host, InputNewPhoneFragment.class);

        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof InputNewPhoneFragment);
        // getPath leaves out any query string, so the first call is compared by path alone.
        assertEquals("/passport/login/v5/getIdentity", paths.get(0));
    }

    @Test
    public void anUnreachableServerKeepsThePageWithTheNetworkError() throws Exception {
        // Port 1 on loopback, where the test expects nothing to listen, so the connection fails.
        System.setProperty("login.server", "http://127.0.0.1:1");

        LoginHostActivity host = openAndSubmit("119 8765 4321");
        // Uses the same 10-second polling as waitFor, ending as soon as any toast exists.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(host.getString(R.string.login_unify_net_error), ShadowToast.getTextOfLatestToast());
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ConfirmPhoneFragment);
    }
}
