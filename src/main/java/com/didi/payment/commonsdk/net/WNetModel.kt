/*
 * Base of the wallet's network models: builds the declarative RPC service of type S against the
 * fintech base URL once per model, and gives each request the common parameters (the shared base
 * HTTP params without empty values) in a fresh map the caller may add to.
 */
package com.didi.payment.commonsdk.net

import android.content.Context
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didichuxing.foundation.rpc.RpcClient

open class WNetModel<S>(context: Context, serviceClass: Class<*>) {

    val context: Context = context

    @Suppress("UNCHECKED_CAST")
    val service: S = RpcClient(context).newRpcService(serviceClass, BaseUrlProvider.baseUrl) as S

    fun getCommonParam(context: Context?): MutableMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        PayBaseParamUtil.getHttpBaseParams(context).forEach { (key, value) ->
            if (value != null) params[key] = value
        }
        return params
    }
}
