package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.login.callback.LoginRegistry;
import param.FaceVerifyParam;
import store.LoginStore;

/**
 * Face sign-in (STATE_PRE_FACE): next asks the login server's signInByFace; its 41030 hands the
 * face session it opened to the host's face check (the login callback handler), and the next try
 * sends that session; the server's yes signs the driver in and, with no further actions, closes the
 * pages with RESULT_OK. Without a handler of the test's own, the face session reaches the face
 * check the app's login init hands the SDK (through the JS bridge, which records the request).
 */
@RunWith(RobolectricTestRunner.class)
public class FaceSignInPageTest {

    private LoginTestServer server;

    @After
    public void stop() {
        LoginRegistry.setLoginCallbackHandler(null);
        server.stop();
    }

    private static String answer(String path, String sent) {
        if (path.endsWith("/signInByFace")) {
            return sent.contains("\"session_id\":\"face-1\"")
                    ? "{\"errno\":0,\"ticket\":\"ticket-face\",\"uid\":4,\"cell\":\"11987654321\"}"
                    : "{\"errno\":41030,\"session_id\":\"face-1\",\"access_token\":\"token-1\",\"biz_code\":\"biz-1\"}";
        } else if (path.endsWith("/loginAction")) {
            return "{\"errno\":0,\"actions\":[]}";
        }
        return "{\"errno\":404,\"error\":\"unknown\"}";
    }

    @Test
    public void theAppsOwnFaceCheckGetsTheFaceSession() throws Exception {
        server = new LoginTestServer((path, sent) ->
                "{\"errno\":41030,\"session_id\":\"face-0\",\"access_token\":\"token-0\",\"biz_code\":\"biz-0\"}");
        LoginStore.getInstance().setCell("11987654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_PRE_FACE.name());
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
        PreFaceFragment page = (PreFaceFragment) LoginTestServer.page(host);
        int before = jsRequests();

        page.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> jsRequests() > before);
        assertEquals(before + 1, jsRequests());
    }

    private static int jsRequests() {
        int n = 0;
        for (java.util.Map<String, Object> e : com.didichuxing.omega.sdk.Omega.recentEvents()) {
            if ("app_js_bridge_event".equals(e.get("eventId")) && "request".equals(e.get("kind"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theFaceSessionOfTheServerGoesToTheFaceCheckAndSignsInOnTheNextTry() throws Exception {
        server = new LoginTestServer(FaceSignInPageTest::answer);
        List<FaceVerifyParam> faceChecks = new CopyOnWriteArrayList<>();
        LoginRegistry.setLoginCallbackHandler((param, listener) -> faceChecks.add(param));
        LoginStore.getInstance().setCell("11987654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_PRE_FACE.name());
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
        PreFaceFragment page = (PreFaceFragment) LoginTestServer.page(host);
        String hint = ((TextView) page.getView().findViewById(R.id.tv_hint_cell)).getText().toString();
        assertTrue(hint, !hint.isEmpty() && !hint.contains("98765"));

        page.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> !faceChecks.isEmpty());
        assertEquals(1, faceChecks.size());
        assertEquals("face-1", faceChecks.get(0).getSessionId());
        assertEquals("token-1", faceChecks.get(0).getAccessToken());
        assertEquals("biz-1", faceChecks.get(0).getBizCode());

        page.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("ticket-face", LoginStore.getInstance().getTicket());
        assertTrue(server.requests.get(1), server.requests.get(1).startsWith("/passport/login/v5/signInByFace ")
                && server.requests.get(1).contains("\"session_id\":\"face-1\""));
    }
}
