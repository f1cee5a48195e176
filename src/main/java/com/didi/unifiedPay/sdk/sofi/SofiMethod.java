/*
 * Payment method that, like NuPayMethod, accepts any non-null prepay info and always reports
 * support; after the base onPay succeeds, it starts the result-check alarm only for result types
 * 0, 2, 3 or 4.
 */
package com.didi.unifiedPay.sdk.sofi;

import android.text.TextUtils;

import com.didi.unifiedPay.sdk.internal.PayMethod;
import com.didi.unifiedPay.sdk.model.PrepayInfo;

public class SofiMethod extends PayMethod {
    @Override
    protected <T> boolean checkDataValid(final T t) {
        final PrepayInfo info = (PrepayInfo) t;
        return info != null;
    }

    @Override
    public boolean onPay(final PrepayInfo prepayInfo) {
        if (super.onPay(prepayInfo)) {
            final int resultType = prepayInfo.resultType;
            // Other result types, including 1, return false with no alarm.
            if (resultType == 0 || resultType == 2 || resultType == 3 || resultType == 4) {
                initPayResultCheckAlarm(prepayInfo);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    protected boolean sofiPayCheck(final PrepayInfo info) {
        // Passes only when a sofiPayAction exists and its inner scheme is non-empty;
        // TextUtils.isEmpty rejects a null scheme as well.
        return (info != null && info.sofiPayAction != null && !TextUtils.isEmpty(info.sofiPayAction.getInnerScheme()));
    }


    @Override
    protected <T> boolean checkPaySupport(final T t) {
        return true;
    }

}
