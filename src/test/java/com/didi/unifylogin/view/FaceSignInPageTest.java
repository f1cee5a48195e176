package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.login.callback.LoginRegistry;
import param.FaceVerifyParam;
import store.LoginStore;

/**
 * Face sign-in (STATE_PRE_FACE): next asks the login server's signInByFace; its 41030 hands the
 * face session it opened to the host's face check (the login callback handler), and the next try
 * sends that session; the server's yes signs the driver in and, with no further actions, closes the
 * pages with RESULT_OK. Without a handler of the test's own, the face session runs the app's own
 * face check (the handler the app's login init hands the SDK, through the JS bridge) at the local
 * face services, whose yes lets the next try sign in.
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
                    : "{\"errno\":41030,\"session_id\":\"face-1\",\"access_token\":\"token-1\",\"biz_code\":\"12\"}";
        } else if (path.endsWith("/loginAction")) {
            return "{\"errno\":0,\"actions\":[]}";
        }
        return "{\"errno\":404,\"error\":\"unknown\"}";
    }

    /** Own sandbox (instrumentedPackages): the face check's OneSdk state is once per process. */
    @Test
    @Config(instrumentedPackages = {"param"})
    public void theAppsOwnFaceCheckRunsForTheFaceSessionAndItsYesSignsIn() throws Exception {
        FaceServer face = new FaceServer();
        try {
            face.passFace(FaceServer.guide());
            // The login server signs in a face session once the face services compared its face.
            server = new LoginTestServer((path, sent) -> path.endsWith("/signInByFace")
                    && sent.contains("\"session_id\":\"face-1\"")
                    && face.received.getOrDefault("dd_face_global_compare3", "").contains("face-1")
                    ? "{\"errno\":0,\"ticket\":\"ticket-face\",\"uid\":4,\"cell\":\"11987654321\"}"
                    : answer(path, ""));
            LoginStore.getInstance().setCell("11987654321");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                    .putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_PRE_FACE.name());
            LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
            View next = LoginTestServer.page(host).getView().findViewById(R.id.btn_next);

            next.performClick();
            Intent check = FaceServer.nextStarted(BusinessActivity.class);
            assertNotNull(server.requests.toString(), check);
            BusinessActivity facePage = Robolectric.buildActivity(BusinessActivity.class, check).setup().get();
            FaceServer.waitFor(facePage::isFinishing);
            assertTrue(face.received.keySet().toString(), facePage.isFinishing());
            String guide = face.received.get("dd_face_global_guide2");
            assertTrue(guide, guide.contains("\"sessionId\":\"face-1\"") && guide.contains("token-1")
                    && guide.contains("\"bizCode\":12"));

            next.performClick();
            LoginTestServer.waitFor(host::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
            assertEquals("ticket-face", LoginStore.getInstance().getTicket());
        } finally {
            face.stop();
        }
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
        assertEquals("Verify face", ((TextView) page.getView().findViewById(R.id.btn_next)).getText().toString());

        page.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> !faceChecks.isEmpty());
        assertEquals(1, faceChecks.size());
        assertEquals("face-1", faceChecks.get(0).getSessionId());
        assertEquals("token-1", faceChecks.get(0).getAccessToken());
        assertEquals("12", faceChecks.get(0).getBizCode());

        page.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("ticket-face", LoginStore.getInstance().getTicket());
        assertTrue(server.requests.get(1), server.requests.get(1).startsWith("/passport/login/v5/signInByFace ")
                && server.requests.get(1).contains("\"session_id\":\"face-1\""));
    }
}
