/*
 * Caches the Boleto version in process-wide state and answers isBoletoVersion from that cache.
 * getLastBoletoVersion refreshes the cache from a home-version request when asked to or when the
 * cache is None.
 */
package com.didi.payment.utilities.v2.version

import android.content.Context
import com.didi.payment.utilities.v2.net.BoletoV2NetModel
import com.didi.payment.utilities.v2.resp.BoletoHomeVersionModel
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

object BoletoVersionManager {
    /**
     * Starts as V2, so isBoletoVersion answers V2 before any fetch.
     */
    private var boletoVersion = BoletoVersion.V2

    /**
     * 获取boleto版本
     */
    @JvmStatic
    fun getLastBoletoVersion(context: Context, refresh: Boolean = false, successCallBack: ((context:Context)->Unit)?, failedCallback: (()->Unit)?) {
        // When no request is sent, neither callback runs.
        if (refresh || boletoVersion == BoletoVersion.None) {
            val applicationContext = context.applicationContext
            BoletoV2NetModel(applicationContext).getBoletoHomeVersion(object : RpcCallbacks.RpcCallback<BoletoHomeVersionModel> {
                override fun onSuccess(data: BoletoHomeVersionModel?) {
                    // A null response, data or result counts as V1.
                    val isBoletoV2 = data?.data?.result == true
                    boletoVersion = if (isBoletoV2) BoletoVersion.V2 else BoletoVersion.V1
                    // Passes the caller's context, not the application context used for the
                    // request.
                    successCallBack?.invoke(context)
                }

                override fun onFailure(e: IOException) {
                    failedCallback?.invoke()
                }
            })
        }
    }

    @JvmStatic
    fun isBoletoVersion(param: BoletoVersion): Boolean {
        return boletoVersion == param
    }

}
