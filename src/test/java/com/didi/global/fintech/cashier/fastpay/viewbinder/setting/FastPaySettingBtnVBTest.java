/*
 * Checks that FastPaySettingBtnVB redraws the pay button of a bound FastPayBottomView from the
 * received switch status and from later status updates. A dynamic proxy implements the
 * FastPayInfoView presenter, and a recording bottom view keeps each updatePayButton call as one
 * "selected:text" entry. Three inputs are fed in order: the response with status "1" and button
 * text, then ON, then OFF. Exactly two entries are expected, so one of the three must leave the
 * button alone.
 */
package com.didi.global.fintech.cashier.fastpay.viewbinder.setting;

import static org.junit.Assert.assertEquals;

import com.didi.global.fintech.cashier.fastpay.consts.FastPayStatus;
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.cashier.callback2.FastPayBottomView;
import fastpay.contract.FastPayInfoView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FastPaySettingBtnVBTest {

    /** Records each button update as "selected:text". */
    private static class Bottom implements FastPayBottomView {
        /**
         * Entries are kept in call order, and assertEquals compares the whole list, so an extra or
         * a missing redraw fails the test just as wrong text does.
         */
        final List<String> updates = new ArrayList<>();

        @Override
        public void setVisible(boolean visible) {
        }

        @Override
        public void updatePayButton(boolean enabled, boolean selected, String btnName, Function0<Unit> onClick) {
            // The enabled flag and the click callback are not recorded, so the test checks
            // neither.
            updates.add(selected + ":" + btnName);
        }
    }

    private static FastPayInfoView presenter() {
        // Every call on the proxy returns false when the method returns a primitive boolean and
        // null otherwise. A method returning any other primitive would throw when null is unboxed.
        return (FastPayInfoView) Proxy.newProxyInstance(FastPayInfoView.class.getClassLoader(),
                new Class<?>[]{FastPayInfoView.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
    }

    @Test
    public void switchStatusDrivesTheButtonAndOnlyChangesRedraw() {
        FastPaySettingBtnVB binder = new FastPaySettingBtnVB(presenter());
        Bottom bottom = new Bottom();
        binder.bindView(bottom);

        FastPayInfoResponse response = new FastPayInfoResponse();
        response.setSwitchStatus("1");
        FastPayInfoResponse.ShowInfo info = new FastPayInfoResponse.ShowInfo();
        info.setButton("Turn off");
        response.setShowInfo(info);
        binder.onDataReceived(response);

        binder.updateStatus("Turn off", FastPayStatus.ON);
        binder.updateStatus("Turn on", FastPayStatus.OFF);

        List<String> expected = new ArrayList<>();
        expected.add("true:Turn off");
        expected.add("false:Turn on");
        assertEquals(expected, bottom.updates);
    }
}
