/*
 * Wraps BalanceRpcService for callers, with WNetModel supplying the service proxy and the common
 * request parameters.
 */
package com.didi.payment.wallet.global.wallet.view.activity.jud.net

import android.content.Context
import com.didi.payment.commonsdk.net.WNetModel
import com.didi.payment.wallet.global.wallet.view.activity.jud.model.JudPageModel
import com.didichuxing.foundation.rpc.RpcCallbacks

class FinBalanceNetRequest (context: Context): WNetModel<BalanceRpcService>(
    context,
    BalanceRpcService::class.java
) {

    fun getJudPageInfo(id: String?, callback: RpcCallbacks.RpcCallback<JudPageModel>?) {
        val params = getCommonParam(context)
        // A null id is sent as an empty string, so the id key is always present.
        params["id"] = id ?: ""
        service.getJudPageInfo(params, callback)
    }
 }
