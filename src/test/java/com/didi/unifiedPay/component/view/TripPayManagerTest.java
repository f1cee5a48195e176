package com.didi.unifiedPay.component.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.didi.unified.pay.R;
import com.didi.unifiedPay.component.widget.LoadingStateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/*
 * The pay states of the payment view: after the pay button was pressed, the wait and the success
 * show on the button; without a press they show in the state panel, and a failed pay brings the
 * order back, pressable.
 */
@RunWith(RobolectricTestRunner.class)
public class TripPayManagerTest {

    @Test
    public void paidStateShowsOnTheButtonOnlyAfterAPress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PaymentView pressed = new PaymentView(activity);
        pressed.setPayBtnState(PayBtnState.ENABLE);
        pressed.findViewById(R.id.oc_btn_pay).performClick();
        assertTrue(pressed.rootGroupView.isIntercept());
        pressed.showQueryPayResultView(true);
        assertEquals(0, pressed.payStateLayout.getChildCount());
        pressed.showSuccessView(true, "Done");
        assertEquals("Paid", ((TextView) pressed.findViewById(R.id.oc_btn_pay)).getText().toString());

        PaymentView waiting = new PaymentView(activity);
        waiting.showQueryPayResultView(true);
        assertEquals(View.GONE, waiting.payBizViewLayout.getVisibility());
        LoadingStateView panel = (LoadingStateView) waiting.payStateLayout.getChildAt(0);
        waiting.showSuccessView(true, "Done");
        assertEquals(LoadingStateView.State.SUCCESS_STATE, panel.getState());
        assertEquals("Done", ((TextView) panel.findViewById(R.id.oc_tv_loading)).getText().toString());

        waiting.showSuccessView(false, null);
        assertEquals(View.VISIBLE, waiting.payBizViewLayout.getVisibility());
        assertEquals(0, waiting.payStateLayout.getChildCount());
        assertFalse(waiting.rootGroupView.isIntercept());
    }
}
