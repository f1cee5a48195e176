/*
 * Drives the change-phone-by-CPF page against a server whose changeCellByIdCard always answers
 * 62403 with a two-button dialog. It checks the input mask, when next becomes enabled, what is
 * sent to the server, and what the dialog's negative button does.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

/**
 * The server's CPF action opens the change-phone-by-CPF page: the CPF is typed in its mask, next
 * waits for all 11 digits and sends them to changeCellByIdCard; a 62403 reply shows the server's
 * dialog, whose left button closes it and leaves the page open.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneByCpfPageTest {

    private LoginTestServer server;

    @After
    public void stop() {
        // The action list is set through a static call, so it is reset to null here to keep it out
        // of later tests.
        LoginActionManager.setActions(null);
        server.stop();
    }

    @Test
    public void theCpfGoesToChangeCellByIdCardAndTheServersDialogIsShown() throws Exception {
        // btn_type 1 ("Help") becomes the dialog's positive button and btn_type 0 ("Close") the
        // negative one, as the assertions below show; any other path gets 404.
        server = new LoginTestServer((path, body) -> path.endsWith("/changeCellByIdCard")
                ? "{\"errno\":62403,\"dialog_data\":{\"title\":\"Number in use\",\"text\":\"Talk to support\","
                + "\"operations\":[{\"btn_type\":0,\"title\":\"Close\"},{\"btn_type\":1,\"title\":\"Help\"}]}}"
                : "{\"errno\":404,\"error\":\"unknown\"}");
        LoginTestServer.signIn("ticket-5", 5, "11987654321");
        // A single pending action with the CPF state makes the host, built below with no intent,
        // open at CPFInputFragment.
        ActionResponse.Action action = new ActionResponse.Action();
        action.state = LoginState.STATE_LOGIN_CHANGE_PHONE_INPUT_CPF;
        LoginActionManager.setActions(Collections.singletonList(action));
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class).setup().get();
        CPFInputFragment page = (CPFInputFragment) LoginTestServer.page(host);

        EditText cpf = page.getView().findViewById(R.id.et_cpf);
        cpf.setText("1234567890");
        // Ten digits are one short of a CPF, so next stays disabled.
        assertFalse(page.getView().findViewById(R.id.btn_next).isEnabled());
        cpf.setText("12345678901");
        // The mask adds dots and a dash: 12345678901 shows as 123.456.789-01.
        assertEquals("123.456.789-01", cpf.getText().toString());
        assertTrue(page.getView().findViewById(R.id.btn_next).isEnabled());

        page.getView().findViewById(R.id.btn_next).performClick();
        LoginTestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Help", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The request carries the bare 11 digits, not the masked text.
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("/passport/login/v5/changeCellByIdCard ")
                && server.requests.get(0).contains("\"12345678901\""));

        // The negative button only dismisses the dialog; the host is not finishing, so the page
        // stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(host.isFinishing());
    }
}
