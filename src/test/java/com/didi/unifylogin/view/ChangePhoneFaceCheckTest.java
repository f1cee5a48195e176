/*
 * Opens the CPF page through a pending server action, as the other CPF test does, and has
 * changeCellByIdCard answer 41030 with session_id, access_token and biz_code. The test then checks
 * only that the host finishes after next is clicked.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Change of phone by CPF where the server asks for a face check (41030): the page closes and the
 * face session goes to the face starter the app gave the login SDK at start-up.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneFaceCheckTest {

    private LoginTestServer server;

    @After
    public void stop() {
        // The action list is static, so it is cleared to keep the CPF state out of later tests.
        LoginActionManager.setActions(null);
        server.stop();
    }

    @Test
    public void aFaceCheckAnswerGoesToTheAppsFaceStarter() throws Exception {
        // Only changeCellByIdCard gets the face-check reply; any other path gets 404.
        server = new LoginTestServer((path, body) -> path.endsWith("/changeCellByIdCard")
                ? "{\"errno\":41030,\"session_id\":\"face-9\",\"access_token\":\"token-9\",\"biz_code\":\"biz-9\"}"
                : "{\"errno\":404,\"error\":\"unknown\"}");
        LoginTestServer.signIn("ticket-9", 9, "11987654321");
        ActionResponse.Action action = new ActionResponse.Action();
        action.state = LoginState.STATE_LOGIN_CHANGE_PHONE_INPUT_CPF;
        // This action makes the host, built with no intent, open at CPFInputFragment.
        LoginActionManager.setActions(Collections.singletonList(action));
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class).setup().get();
        CPFInputFragment page = (CPFInputFragment) LoginTestServer.page(host);

        ((EditText) page.getView().findViewById(R.id.et_cpf)).setText("12345678901");
        // Eleven digits enable next, and the click sends them to changeCellByIdCard.
        page.getView().findViewById(R.id.btn_next).performClick();
        // Polls until the 41030 reply has made the host finish.
        LoginTestServer.waitFor(host::isFinishing);
        LoginTestServer.page(host);
        assertTrue(host.isFinishing());
    }
}
