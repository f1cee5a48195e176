package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.LoginStore;

/**
 * Change phone from account security: current number, new number, then the code page for the new
 * number (STATE_NEW_CODE), which asks the login server to send a code to that number. Its next sends the typed code with the new and current numbers to the
 * login server's setCell; the server's yes keeps the new number as the account's, closes the
 * pages with RESULT_OK and runs the app's change-phone callback, which signs the driver out for
 * the reason changePhone (the login server's signOff). A setCell that answers 41000 (it wants a
 * code) opens a code page whose next sends setCell again with the code typed there, all in the
 * change-phone scene, and signs nobody in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneCodePageTest {

    private LoginTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theNewNumbersCodeGoesToSetCellAndTheAcceptedChangeKeepsTheNewNumber() throws Exception {
        // The login server sends the code and its setCell accepts the change.
        server = new LoginTestServer((path, body) -> path.endsWith("/codeMT") || path.endsWith("/setCell")
                ? "{\"errno\":0}" : "{\"errno\":404,\"error\":\"unknown\"}");
        LoginTestServer.signIn("ticket-9", 9, "11987654321");
        LoginHostActivity host = LoginTestServer.openFromAccountSecurity(com.didiglobal.fleet.R.id.login_modified_phone_numb);
        VerifyCodeFragment codePage = LoginTestServer.enterNewNumber(host, "11912345678");
        assertEquals(LoginState.STATE_NEW_CODE, codePage.getLoginState());
        assertEquals("11912345678", ((TextView) codePage.getView().findViewById(R.id.tv_sub_title)).getText().toString());
        LoginTestServer.waitFor(() -> server.requests.size() == 1);
        assertTrue(server.requests.toString(), server.requests.get(0).startsWith("/passport/login/v5/codeMT ")
                && server.requests.get(0).contains("\"cell\":\"11912345678\""));

        ((EditText) codePage.getView().findViewById(R.id.login_unify_code_input)).setText("5678");
        codePage.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> host.isFinishing() && server.requests.size() == 3);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals(server.requests.toString(), 3, server.requests.size());
        String setCell = server.requests.get(1);
        assertTrue(setCell, setCell.startsWith("/passport/login/v5/setCell ")
                && setCell.contains("\"new_cell\":\"11912345678\"") && setCell.contains("\"code\":\"5678\"")
                && setCell.contains("\"current_cell\":\"11987654321\"") && setCell.contains("\"alert_conflict\":true"));
        assertEquals("11912345678", LoginStore.getInstance().getCell());
        assertTrue(server.requests.get(2), server.requests.get(2).startsWith("/passport/login/v5/signOff ")
                && server.requests.get(2).contains("\"reason\":\"changePhone\""));
    }

    @Test
    public void setCellAskingForACodeOpensACodePageThatSetsTheNumberAndSignsNobodyIn() throws Exception {
        // setCell takes only the code 2468 (the one the 41000 asks for); a sign-in would succeed.
        server = new LoginTestServer((path, body) -> path.endsWith("/codeMT") ? "{\"errno\":0}"
                : path.endsWith("/setCell") ? (body.contains("\"code\":\"2468\"") ? "{\"errno\":0}" : "{\"errno\":41000}")
                : path.endsWith("/signInByCode") ? "{\"errno\":0,\"ticket\":\"ticket-other\",\"uid\":7}"
                : "{\"errno\":404,\"error\":\"unknown\"}");
        LoginTestServer.signIn("ticket-9", 9, "11987654321");
        LoginHostActivity host = LoginTestServer.openFromAccountSecurity(com.didiglobal.fleet.R.id.login_modified_phone_numb);
        VerifyCodeFragment newCode = LoginTestServer.enterNewNumber(host, "11912345678");
        LoginTestServer.waitFor(() -> server.requests.size() == 1);
        ((EditText) newCode.getView().findViewById(R.id.login_unify_code_input)).setText("5678");
        newCode.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> LoginTestServer.page(host) != newCode);

        VerifyCodeFragment code = (VerifyCodeFragment) LoginTestServer.page(host);
        assertEquals(LoginState.STATE_CODE, code.getLoginState());
        ((EditText) code.getView().findViewById(R.id.login_unify_code_input)).setText("2468");
        code.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> host.isFinishing() && server.requests.size() == 4);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertFalse(server.requests.toString(), server.requests.toString().contains("/signInByCode"));
        assertEquals("11912345678", LoginStore.getInstance().getCell());
        for (String sent : server.requests.subList(0, 3)) {
            assertTrue(sent, sent.contains("\"scene\":" + LoginScene.SCENE_CHANGE_PHONE_WITH_CODE.getSceneNum()));
        }
        assertTrue(server.requests.get(2), server.requests.get(2).startsWith("/passport/login/v5/setCell ")
                && server.requests.get(2).contains("\"code\":\"2468\""));
        assertTrue(server.requests.get(3), server.requests.get(3).startsWith("/passport/login/v5/signOff ")
                && server.requests.get(3).contains("ticket-9")); // still the driver's own ticket
    }
}
