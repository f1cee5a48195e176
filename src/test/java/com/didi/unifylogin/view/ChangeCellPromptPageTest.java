/*
 * Opens LoginHostActivity straight in a given state and follows what the prompt pages do. current
 * idles the main looper and runs pending fragment transactions before reading the page in
 * android.R.id.content, so each lookup sees the latest transform. The snatch test clicks next and
 * expects the code page in STATE_NEW_CODE. The set-cell test parses a reply with Gson and hands
 * its prompt to the new-phone page's messenger. It then transforms to the error state, checks the
 * title, clicks confirm and expects the new-phone page back, clearing the prompt at the end.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.utils.LoginState;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The prompt pages a change-cell reply opens: the number-taken prompt (STATE_CONFIRM_SNATCH) goes on
 * to the new number's code; the set-cell error prompt (STATE_SETCELL_ERROR) shows the reply's
 * prompt and its confirm goes back to the new-number page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeCellPromptPageTest {

    private static LoginHostActivity open(LoginState state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginHostActivity.class)
                .putExtra(LoginHostActivity.EXTRA_STATE, state.name());
        // setup runs create, start and resume, so the page for the given state is committed.
        return Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
    }

    private static Fragment current(LoginHostActivity host) {
        shadowOf(Looper.getMainLooper()).idle();
        // Applies transactions still queued after idling, so findFragmentById returns the new
        // page.
        host.getSupportFragmentManager().executePendingTransactions();
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void confirmingTheTakenNumberGoesOnToTheNewCode() {
        LoginHostActivity host = open(LoginState.STATE_CONFIRM_SNATCH);
        current(host).getView().findViewById(R.id.btn_next).performClick();

        Fragment page = current(host);
        assertTrue(page instanceof VerifyCodeFragment);
        assertEquals(LoginState.STATE_NEW_CODE, ((VerifyCodeFragment) page).getLoginState());
    }

    @Test
    public void theSetCellErrorPromptShowsTheReplyAndGoesBackToTheNewNumber() {
        ChangeCellResponse reply = new Gson().fromJson(
                "{\"errno\":41023,\"prompt\":{\"title\":\"Number not allowed\",\"buttonText\":\"OK\"}}", ChangeCellResponse.class);
        LoginHostActivity host = open(LoginState.STATE_NEW_PHONE);
        InputNewPhoneFragment newPhone = (InputNewPhoneFragment) current(host);
        // The error page shows this prompt through the messenger, so it is set before the
        // transform.
        newPhone.getMessenger().setChangeCellPrompt(reply.prompt);
        host.transform(LoginState.STATE_NEW_PHONE, LoginState.STATE_SETCELL_ERROR, false);

        Fragment prompt = current(host);
        assertTrue(prompt instanceof SetCellErrorFragment);
        // The title comes from prompt.title in the parsed reply.
        assertEquals("Number not allowed", ((TextView) prompt.getView().findViewById(R.id.tv_title)).getText().toString());
        prompt.getView().findViewById(R.id.btn_next).performClick();

        assertTrue(current(host) instanceof InputNewPhoneFragment);
        // Resets the prompt set above so it isn't left in the messenger for later code.
        newPhone.getMessenger().setChangeCellPrompt(null);
    }
}
