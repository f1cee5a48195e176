/*
 * Declares a login callback with success and two error forms, one also carrying an NLoginResponse.
 */
package com.didiglobal.driver.core.sdk.login;

import com.didiglobal.service_api.model.NLoginResponse;

public interface LoginCallback {

    void onError(int code, String message);

    void onErrorWithResponse(int code, String message, NLoginResponse response);

    void onSuccess();
}
