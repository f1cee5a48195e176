/*
 * The general pay method (万能模版) for channels with no method of their own: any prepay data is
 * valid and supported, and once the shared pre-checks pass the result check starts.
 */
package com.didi.unifiedPay.sdk.internal;

import com.didi.unifiedPay.sdk.model.PrepayInfo;

public class InnerPayMethod extends PayMethod {
    @Override
    protected <T> boolean checkPaySupport(T data) {
        return true;
    }

    @Override
    protected <T> boolean checkDataValid(T data) {
        return data != null;
    }

    @Override
    public boolean onPay(PrepayInfo info) {
        if (!super.onPay(info)) {
            return false;
        }
        initPayResultCheckAlarm(info);
        return true;
    }
}
