/*
 * When the driver app is created, registers a login-config callback that clears cookies through
 * WalletClearCookieUtil each time LoginApiConfig2 invokes it.
 */
package com.didi.payment.diff_driver

import com.didi.payment.base.utils.WalletClearCookieUtil
import com.didi.unifylogin.api.LoginApiConfig2
import com.didichuxing.driver.sdk.DriverLifecycleAdapter
import com.didichuxing.driver.sdk.LifecycleHost
import serviceannotation.ServiceAlias

@ServiceAlias
class WalletApplicationDelegate : DriverLifecycleAdapter() {

    override fun onCreate(host: LifecycleHost?) {
        // The base lifecycle runs first, then the callback is added, once per onCreate call.
        super.onCreate(host)


        val login2Config = LoginApiConfig2.getInstance()

        login2Config.addCallback {
            WalletClearCookieUtil.clearCookiesFromDomain()
        }

    }
}
