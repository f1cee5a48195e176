/*
 * Runs the change-phone flow under Robolectric. A stored sign-in gives the pages a current number,
 * and the account security entry starts the login host. The test then walks from the
 * current-number page to the new-number page, checking the refusal toast for the same number and
 * the messenger's copy of an accepted one. Each click is followed by idling the main looper, so
 * that posted fragment changes and toasts are applied before the fragment in android.R.id.content
 * is read.
 */
package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didiglobal.fleet.fusion.ui.settings.AccountSecurityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import store.LoginStore;

/**
 * Change phone from account security: after the current-number page, next opens the new-number
 * page. The account's own number is refused there; another number is kept for the code step.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPhonePageTest {

    @Test
    public void afterTheCurrentNumberThePageTakesANewNumberAndRefusesTheSameOne() {
        // The stored cell is the number that the new-number page must refuse below.
        BaseLoginSuccessResponse signIn = new BaseLoginSuccessResponse();
        signIn.ticket = "ticket-9";
        signIn.uid = 9;
        signIn.cell = "11987654321";
        LoginStore.getInstance().saveLoginResponse(signIn);

        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(com.didiglobal.fleet.R.id.login_modified_phone_numb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start may be recorded on the activity's shadow or, failing that, on the
        // application's, so both are looked at before the assert.
        Intent started = shadowOf(security).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreSetCellFragment current = (PreSetCellFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        current.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        InputNewPhoneFragment page = (InputNewPhoneFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(host.getString(R.string.login_unify_set_new_phone),
                ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());

        EditText phone = page.getView().findViewById(R.id.et_phone);
        // Same digits as the stored cell with spaces between them; the page is expected to refuse
        // it, so its check cannot compare the raw text.
        phone.setText("119 8765 4321");
        page.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.login_unify_str_input_new_phone), ShadowToast.getTextOfLatestToast());
        // Refusal leaves the new-number page in place.
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof InputNewPhoneFragment);

        phone.setText("11912345678");
        page.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An accepted number is kept in the messenger for the code step.
        assertEquals("11912345678", page.getMessenger().getPhone());
    }
}
