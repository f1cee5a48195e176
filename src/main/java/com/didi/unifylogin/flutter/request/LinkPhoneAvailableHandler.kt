/*
 * Replies true only when a login session id has been set, as CreateLoginSessionHandler does, and
 * the configured country code is exactly "CN". Otherwise it replies false.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.api.LoginApiConfig
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class LinkPhoneAvailableHandler(
    context: Context,
    call: MethodCall,
    result: MethodChannel.Result
) : BaseMethodHandler(
    context, call, result
) {

    fun checkLinkPhoneAvailable() {
        val countryCode = LoginApiConfig.getCountryCode()
        // A null country code counts as not matching.
        val isCnCode = (null != countryCode && "CN"==countryCode)
        reply(!TextUtils.isEmpty(LoginApiConfig.loginSessionId) && isCnCode)
    }
}
