/*
 * Registers an IAppVersionProvider service with DRouter. The service reads the "appversion" string
 * parameter through PayBaseParamUtil, using the application context.
 */
package com.didi.payment.base.provider

import bridge.IAppVersionProvider
import com.didi.drouter.annotation.Service
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.PayBaseParamUtil

@Service(function = [IAppVersionProvider::class])
class AppVersionProvider : IAppVersionProvider {
    override fun getAppVersion(): String? {
        return PayBaseParamUtil.getStringParam(
            ApplicationContextProvider.getContext(), "appversion"
        )
    }
}
