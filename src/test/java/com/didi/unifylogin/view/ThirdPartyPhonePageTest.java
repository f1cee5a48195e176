/*
 * Runs the bind-phone state end to end under Robolectric. The test seeds a third-party info object
 * on a fragment messenger, starts LoginHostActivity in that state, checks the page, types a number
 * and taps next. A LoginTestServer answers the code request so the flow can reach the verify-code
 * page. The page the host builds reads the messenger's third-party info and scene even though they
 * were set through another fragment, so that state is shared and is cleared after each test.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The third-party phone page (STATE_BIND_THIRD_PHONE): a third-party sign-in that found no number
 * asks for one. The page takes the sign-in's text as title, marks the flow as a third-party bind,
 * hides the third-party channels, and its next asks for a code in the third-party sign-in scene.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyPhonePageTest {

    private LoginTestServer server;
    /**
     * Taken from a fresh fragment only to reach the messenger; the page under test is a different
     * fragment instance that the host builds.
     */
    private final FragmentMessenger messenger = new ThirdPartyPhoneFragment().getMessenger();

    @After
    public void stop() {
        // Clearing both values keeps a later test from starting in third-party bind mode or in
        // this scene.
        messenger.setThirdPartyInfo(null);
        messenger.setCurrentScene(null);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theBindPhonePageAsksACodeInTheThirdPartyScene() throws Exception {
        // Only the send-code path gets success with a 4-digit code pattern; any other path gets
        // errno 404, so an unexpected request cannot move the flow on.
        server = new LoginTestServer((path, body) -> path.endsWith("/codeMT")
                ? "{\"errno\":0,\"code_type\":0,\"pattern\":{\"code_len\":4}}" : "{\"errno\":404}");
        FragmentMessenger.ThirdPartyInfo info = new FragmentMessenger.ThirdPartyInfo();
        info.text = "Add a number to your account";
        messenger.setThirdPartyInfo(info);

        Intent intent = new Intent().putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_BIND_THIRD_PHONE.name());
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
        ThirdPartyPhoneFragment page = (ThirdPartyPhoneFragment) LoginTestServer.page(host);
        assertEquals("Add a number to your account", ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());
        assertTrue(messenger.isThirdPartyBind());
        assertEquals(View.GONE, page.getView().findViewById(R.id.gv_third_party).getVisibility());

        ((EditText) page.getView().findViewById(R.id.et_phone)).setText("11987654321");
        page.getView().findViewById(R.id.btn_next).performClick();
        // The request runs off the main thread, so this polls until the host shows the verify
        // page; the next assert fails if that never happened.
        LoginTestServer.waitFor(() -> LoginTestServer.page(host) instanceof VerifyCodeFragment);
        assertTrue(LoginTestServer.page(host) instanceof VerifyCodeFragment);
        // A recorded request is the path, a space and the body, which is why the path is matched
        // with a trailing space; the request itself is the failure message.
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("/passport/login/v5/codeMT ")
                && server.requests.get(0).contains("\"scene\":" + LoginScene.SCENE_THIRD_LOGIN.getSceneNum()));
    }
}
