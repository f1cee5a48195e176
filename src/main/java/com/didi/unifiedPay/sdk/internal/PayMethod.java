/*
 * Base of the unified-pay methods. onPay runs the pre-checks every method shares (the prepay data
 * is valid, the method supports it, a SoFi prepay carries its action, no pay password is due);
 * the methods then start the result check for the result types they pay through.
 */
package com.didi.unifiedPay.sdk.internal;

import com.didi.unifiedPay.sdk.model.PrepayInfo;

public abstract class PayMethod {

    /** The prepay whose result is being waited for, set by initPayResultCheckAlarm. */
    private PrepayInfo checkingInfo;

    protected abstract <T> boolean checkPaySupport(T data);

    protected abstract <T> boolean checkDataValid(T data);

    /**
     * 前置检查: false when the data is invalid or unsupported, when the method's SoFi check
     * fails, or when the prepay asks for the pay password first (the pay then waits for it).
     */
    public boolean onPay(PrepayInfo info) {
        if (!checkDataValid(info) || !checkPaySupport(info)) {
            return false;
        }
        if (!sofiPayCheck(info)) {
            return false;
        }
        return !passwordCheck(info);
    }

    /** True when the prepay needs the pay password before paying; no password by default. */
    protected boolean passwordCheck(PrepayInfo info) {
        return false;
    }

    /** Passes by default; the SoFi method asks for a usable SoFi action. */
    protected boolean sofiPayCheck(PrepayInfo info) {
        return true;
    }

    /**
     * Starts waiting for the result of the given prepay. No file names the result query, so the
     * check only marks the pay as waiting for its result.
     */
    protected void initPayResultCheckAlarm(PrepayInfo info) {
        checkingInfo = info;
    }

    public boolean isCheckingPayResult() {
        return checkingInfo != null;
    }
}
