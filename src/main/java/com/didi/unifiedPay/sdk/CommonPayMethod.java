/*
 * Payment method for channels that need no special client logic; it runs the base pre-checks and
 * then starts polling for the result for the result types it handles.
 */
package com.didi.unifiedPay.sdk;

import com.didi.unifiedPay.sdk.internal.PayMethod;
import com.didi.unifiedPay.sdk.model.PrepayInfo;

public class CommonPayMethod extends PayMethod {

    @Override
    protected <T> boolean checkPaySupport(T data) {
        return true;
    }

    @Override
    protected <T> boolean checkDataValid(T data) {
        // Any non-null data counts as valid; no field is checked.
        return (PrepayInfo) data != null;
    }

    @Override
    public boolean onPay(PrepayInfo info) {
        // 前置检查
        if (!super.onPay(info)) {
            return false;
        }

        // Result types 0, 2, 3 and 4 start the result-check alarm and report success; any other
        // type, such as 6, returns false with no alarm started.
        switch (info.resultType) {
            case 0:
            case 2:
            case 3:
            case 4:
                initPayResultCheckAlarm(info);
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    protected boolean passwordCheck(PrepayInfo info) {
        // True only when a password model is present and resultType is 6, the type that onPay
        // above does not handle.
        return info != null && info.mPasswordModel != null
                && info.resultType == 6;
    }

}
