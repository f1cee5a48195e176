/*
 * Sends counter reports for marketing activities through MxMarketingService. countCk and countSw
 * post the same body, which differs only in countType. Both also send the HTTP base params. Their
 * results go to a shared callback that does nothing on success or failure.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import com.didichuxing.foundation.rpc.RpcClient
import java.io.IOException

/**
 * 营销活动计数上报
 */
class MxMarketingCounter {
    companion object {
        @JvmStatic
        private val service by lazy { RpcClient(ApplicationContextProvider.context).create(MxMarketingService::class.java, BaseUrlProvider.getBaseUrl()) }
        @JvmStatic
        private val defaultCallback = object : RpcCallback<Any> {
            override fun onSuccess(result: Any?) {}

            override fun onFailure(exception: IOException?) {}
        }

        @JvmStatic
        fun countCk(identifierMap: Map<String, Any?>?): Any? {
            // countCk sends countType 2 and countSw sends 1; a null identifierMap is still put in
            // the body map.
            return service.counter(PayBaseParamUtil.getHttpBaseParams(ApplicationContextProvider.context), mapOf("countType" to 2, "identifierMap" to identifierMap), defaultCallback)
        }

        @JvmStatic
        fun countSw(identifierMap: Map<String, Any?>?): Any? {
            return service.counter(PayBaseParamUtil.getHttpBaseParams(ApplicationContextProvider.context), mapOf("countType" to 1, "identifierMap" to identifierMap), defaultCallback)
        }
    }
}
