/*
 * A hook set with OneSdkManager.setInterceptor: it gets a run's result before the caller and
 * finishes the run by calling proceed when it is done.
 */
package com.didi.safety.onesdk.manager;

import com.didi.safety.onesdk.ErrorCode;

import org.json.JSONObject;

public interface AccountUtils {
    void intercept(ErrorCode errorCode, JSONObject data, Runnable proceed);
}
