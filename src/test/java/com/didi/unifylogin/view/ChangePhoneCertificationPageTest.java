package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;
import com.didiglobal.fleet.fusion.ui.settings.AccountSecurityActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import store.LoginStore;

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

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("login.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /** A local login server whose setCell asks for real-name auth (errno 41003). */
    private void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + body.toString("UTF-8"));
            String json = path.endsWith("/setCell") ? "{\"errno\":41003,\"error\":\"auth first\"}" : "{\"errno\":404,\"error\":\"unknown\"}";
            byte[] reply = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void setCellAskingForRealNameAuthOpensThePreCertificationPage() throws Exception {
        serve();
        BaseLoginSuccessResponse signIn = new BaseLoginSuccessResponse();
        signIn.ticket = "ticket-9";
        signIn.uid = 9;
        signIn.cell = "11987654321";
        LoginStore.getInstance().saveLoginResponse(signIn);

        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(com.didiglobal.fleet.R.id.login_modified_phone_numb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(security).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        host.getSupportFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InputNewPhoneFragment newPhone = (InputNewPhoneFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((EditText) newPhone.getView().findViewById(R.id.et_phone)).setText("11912345678");
        newPhone.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VerifyCodeFragment codePage = (VerifyCodeFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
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
        assertTrue(requests.get(0), requests.get(0).startsWith("/passport/login/v5/setCell ")
                && requests.get(0).contains("\"new_cell\":\"11912345678\""));

        LoginHostActivity authHost = Robolectric.buildActivity(LoginHostActivity.class, auth).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreCertificationFragment page = (PreCertificationFragment) authHost.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(LoginState.STATE_PRE_CERTIFICATION, page.getLoginState());
        assertEquals(authHost.getString(R.string.login_unify_net_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, requests.size());
    }
}
