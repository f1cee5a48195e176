/*
 * Checks the change-phone path from start to finish under Robolectric. A saved sign-in supplies
 * the number, and a click on the account-security page's phone entry starts the login host. The
 * host is then built from that same intent, and the page placed in its content area is inspected.
 * The sign-in has to be saved first, because the masked number asserted at the end comes from its
 * cell.
 */
package com.didi.unifylogin.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.PreSetCellFragment;
import com.didiglobal.fleet.fusion.ui.settings.AccountSecurityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.LoginStore;

/**
 * Changing the phone number from the account-security page opens the login pages' host at the
 * change-phone page, which shows the signed-in account's number masked.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhonePageTest {

    @Test
    public void accountSecurityOpensTheChangePhonePageWithTheMaskedNumber() {
        BaseLoginSuccessResponse signIn = new BaseLoginSuccessResponse();
        signIn.ticket = "ticket-9";
        signIn.uid = 9;
        signIn.cell = "11987654321";
        LoginStore.getInstance().saveLoginResponse(signIn);

        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(com.didiglobal.fleet.R.id.login_modified_phone_numb).performClick();
        // Runs the work the click posted to the main looper, so the host has been started before
        // the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(security).getNextStartedActivity();
        // The host may be started from the activity or from the application context, so both
        // recorders are checked and the first non-null intent is used.
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LoginHostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(LoginState.STATE_PRE_SET_CELL.name(), started.getStringExtra(LoginHostActivity.EXTRA_STATE));

        // Building the host from the captured intent gives it the same state extra that the click
        // set.
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreSetCellFragment page = (PreSetCellFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        String shown = ((TextView) page.getView().findViewById(R.id.tv_sub_title)).getText().toString();
        // The mask keeps the first three and last three of the 11 digits and turns the middle five
        // into asterisks: 119 + ***** + 321.
        assertEquals("Current phone number: 119*****321", shown);
        // The change-phone page opens with back disabled.
        assertTrue(!page.isBackEnabled());
    }
}
