/*
 * Tests the e-mail status page with its own local server instead of LoginTestServer. The handler
 * ignores request bodies, logs each path and answers from the replies map by exact path. Each test
 * fills replies, then open starts the server, points login.server at it, stores an address and
 * builds the host. Because the status query is answered off the main thread, the tests poll the
 * looper until a panel shows. Replies can be swapped while the server runs, which the retry test
 * uses to change the second answer.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import com.didi.onehybrid.container.FusionWebView;
import com.didiglobal.driver.core.sdk.hybrid.module.JavaScriptBridgeModule;

import org.json.JSONObject;

import store.LoginStore;

/**
 * The e-mail status page (STATE_PRE_SET_EMAIL): it asks the login server for the account's e-mail
 * status (getEmailInfo). An unactivated e-mail offers to resend the activation (activateEmail),
 * which says so in a dialog; an activated one shows since when and offers no resend; a refused
 * query shows the error panel, whose retry asks again. A web page's change-e-mail call opens this page.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSetEmailPageTest {

    /**
     * Concurrent because the handler thread reads it while a test may still put entries.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Every path in arrival order; tests read its last entry or its size.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /**
     * server is null when a test never called open, as in the web-page test.
     */
    @After
    public void stop() {
        System.clearProperty("login.server");
        LoginStore.getInstance().setEmail(null);
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The server and the setting come before the host, so the page's first query already goes to
     * this server.
     */
    private PreSetEmailFragment open() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            // A path with no reply set gets errno 404 in the body under HTTP 200.
            byte[] body = replies.getOrDefault(path, "{\"errno\":404}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
        LoginStore.getInstance().setEmail("driver@mail.example");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_PRE_SET_EMAIL.name());
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
        // Returned without idling the looper; callers wait for the reply themselves.
        return (PreSetEmailFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s, and returns quietly on timeout; the caller's
     * asserts then fail.
     */
    private static void waitVisible(View view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anUnactivatedEmailCanHaveItsActivationSentAgain() throws Exception {
        replies.put("/passport/login/v5/getEmailInfo", "{\"errno\":0,\"email\":\"driver@mail.example\",\"email_status\":0}");
        replies.put("/passport/login/v5/activateEmail", "{\"errno\":0}");
        PreSetEmailFragment page = open();
        // The operate panel showing means the getEmailInfo reply has been applied.
        waitVisible(page.getView().findViewById(R.id.ll_operate));

        assertEquals("driver@mail.example", ((TextView) page.getView().findViewById(R.id.tv_sub_title)).getText().toString());
        assertEquals(page.getString(R.string.login_unify_unactivated_email_content),
                ((TextView) page.getView().findViewById(R.id.tv_content)).getText().toString());
        // email_status 0 is the unactivated case, so resend must show.
        View resend = page.getView().findViewById(R.id.tv_resend);
        assertEquals(View.VISIBLE, resend.getVisibility());

        resend.performClick();
        AlertDialogFragment dialog = null;
        // Looks for the dialog among the fragments of the page's own manager; if several match,
        // the last one wins.
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : page.getParentFragmentManager().getFragments()) {
                if (f instanceof AlertDialogFragment) {
                    dialog = (AlertDialogFragment) f;
                }
            }
        }
        assertNotNull(dialog);
        // activateEmail is the newest request, so the click sent it after the status query.
        assertEquals("/passport/login/v5/activateEmail", paths.get(paths.size() - 1));
    }

    @Test
    public void aRefusedQueryShowsTheErrorPanelAndRetryShowsTheActivationDate() throws Exception {
        replies.put("/passport/login/v5/getEmailInfo", "{\"errno\":50000,\"error\":\"busy\"}");
        PreSetEmailFragment page = open();
        View error = page.getView().findViewById(R.id.rl_error);
        waitVisible(error);
        // While the error panel shows, the operate panel stays hidden.
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_operate).getVisibility());

        // Swapped before the retry; the next getEmailInfo gets status 1 with activation time
        // 86400.
        replies.put("/passport/login/v5/getEmailInfo", "{\"errno\":0,\"email\":\"driver@mail.example\",\"email_status\":1,\"activation_time\":86400}");
        page.getView().findViewById(R.id.btn_error_retry).performClick();
        waitVisible(page.getView().findViewById(R.id.ll_operate));

        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.tv_resend).getVisibility());
        // The expected text is built with the page's own formatDate, so the check doesn't depend
        // on its date format.
        assertEquals(page.getString(R.string.login_unify_activated_email_content, PreSetEmailFragment.formatDate(86400)),
                ((TextView) page.getView().findViewById(R.id.tv_content)).getText().toString());
        // Exactly the refused query and the retry; there is no activateEmail, since resend is
        // hidden.
        assertEquals(2, paths.size());
    }

    @Test
    public void aWebPagesChangeEmailCallOpensThisPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        ((JavaScriptBridgeModule) webView.getExportModuleInstance(JavaScriptBridgeModule.class))
                .editUserEmail(new JSONObject(), null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginHostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(LoginState.STATE_PRE_SET_EMAIL.name(), started.getStringExtra(LoginHostActivity.EXTRA_STATE));
    }
}
