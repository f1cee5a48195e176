package com.didi.sdk.global.cardexpire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.global.DidiGlobalCardExpireInterceptData;
import com.didi.sdk.global.GlobalPayDelegate;
import com.didi.sdk.payment.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/*
 * The expired-card interception (GlobalPayDelegate.interceptCardExpire) shows the expired-card
 * prompt with a word on its update-card and change-method rows; update reports the positive button.
 */
@RunWith(RobolectricTestRunner.class)
public class CardExpiredAlertTest {

    @Test
    public void thePromptNamesBothActionsAndUpdateReportsThePositiveButton() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        new GlobalPayDelegate().interceptCardExpire(host,
                new DidiGlobalCardExpireInterceptData.CardExpireInterceptParam(), clicks::add);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        TextView update = prompt.findViewById(R.id.tv_update_card);
        TextView change = prompt.findViewById(R.id.tv_change_payment_method);
        assertEquals(host.getString(R.string.one_payment_creditcard_global_update_card), update.getText().toString());
        assertFalse(change.getText().toString().trim().isEmpty());

        update.performClick();
        assertFalse(prompt.isShowing());
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
    }
}
