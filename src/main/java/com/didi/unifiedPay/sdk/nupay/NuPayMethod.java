/*
 * Payment method that accepts any non-null prepay info and always reports support; once the base
 * onPay succeeds, it starts the result-check alarm for result types 0, 2, 3 or 4.
 */
package com.didi.unifiedPay.sdk.nupay;

import com.didi.unifiedPay.sdk.internal.PayMethod;
import com.didi.unifiedPay.sdk.model.PrepayInfo;

public class NuPayMethod extends PayMethod {
    @Override
    protected <T> boolean checkDataValid(final T t) {
        final PrepayInfo info = (PrepayInfo) t;
        return info != null;
    }

    @Override
    public boolean onPay(final PrepayInfo prepayInfo) {
        if (super.onPay(prepayInfo)) {
            final int resultType = prepayInfo.resultType;
            // Any other result type, such as 1 or 6, returns false without starting the alarm.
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
    protected boolean passwordCheck(final PrepayInfo info) {
        // Requires a password model and result type 6.
        return info != null && info.mPasswordModel != null && info.resultType == 6;
    }


    @Override
    protected <T> boolean checkPaySupport(final T t) {
        return true;
    }
}
