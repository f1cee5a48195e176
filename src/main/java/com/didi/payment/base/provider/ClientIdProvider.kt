/*
 * Registers a ClientInfoProvider service with DRouter. Each call takes the client id directly from
 * WalletCommonParamsUtil and caches nothing here.
 */
package com.didi.payment.base.provider

import app.support.ClientInfoProvider
import com.didi.drouter.annotation.Service
import com.didi.payment.base.utils.WalletCommonParamsUtil

@Service(function = [ClientInfoProvider::class])
class ClientIdProvider : ClientInfoProvider {
    override fun getClientId(): Int {
        return WalletCommonParamsUtil.getClientId()
    }
}
