package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import store.LoginStore;

/**
 * Change phone from account security: current number, new number, then the code page for the new
 * number (STATE_NEW_CODE). Its next sends the typed code with the new and current numbers to the
 * login server's setCell; the server's yes keeps the new number as the account's and closes the
 * pages with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneCodePageTest {

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("login.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /** A local login server whose setCell accepts the change. */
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
            String json = path.endsWith("/setCell") ? "{\"errno\":0}" : "{\"errno\":404,\"error\":\"unknown\"}";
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
    public void theNewNumbersCodeGoesToSetCellAndTheAcceptedChangeKeepsTheNewNumber() throws Exception {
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
        assertNotNull(started);
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        host.getSupportFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InputNewPhoneFragment newPhone = (InputNewPhoneFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((EditText) newPhone.getView().findViewById(R.id.et_phone)).setText("11912345678");
        newPhone.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        VerifyCodeFragment codePage = (VerifyCodeFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(LoginState.STATE_NEW_CODE, codePage.getLoginState());
        assertEquals("11912345678", ((TextView) codePage.getView().findViewById(R.id.tv_sub_title)).getText().toString());

        ((EditText) codePage.getView().findViewById(R.id.login_unify_code_input)).setText("5678");
        codePage.getView().findViewById(R.id.btn_next).performClick();
        for (int i = 0; i < 200 && !host.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals(1, requests.size());
        String setCell = requests.get(0);
        assertTrue(setCell, setCell.startsWith("/passport/login/v5/setCell ")
                && setCell.contains("\"new_cell\":\"11912345678\"") && setCell.contains("\"code\":\"5678\"")
                && setCell.contains("\"current_cell\":\"11987654321\"") && setCell.contains("\"alert_conflict\":true"));
        assertEquals("11912345678", LoginStore.getInstance().getCell());
    }
}
