/*
 * Adapts a ThreedsCallback into an RPC listener for 3DS detail requests. A completed call is
 * routed by its errno and payload, and a transport failure becomes a generic network error.
 * onSuccess fires only when errno is 0 and data is present; every other path goes to
 * onThreedsError, carrying the server's threedsError detail when the payload has one.
 */
package com.didi.global.fintech.cashier.network.callback

import android.util.Log
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import com.didi.global.fintech.cashier.model.net.response.PaymentThreeDSDetailsResponse
import com.didichuxing.foundation.rpc.h_2
import com.didichuxing.foundation.rpc.j
import com.didichuxing.foundation.rpc.k
import com.google.gson.Gson
import java.io.IOException

/**
 * Each call returns a new anonymous listener that holds nothing but the wrapped callback, and
 * every branch invokes that callback exactly once.
 */
fun createThreedsCallback(callback: ThreedsCallback): k.b_2<CashierBaseResponse<PaymentThreeDSDetailsResponse>> {
    return object : k.b_2<CashierBaseResponse<PaymentThreeDSDetailsResponse>> {

        override fun onSuccess(rpcResponse: j<CashierBaseResponse<PaymentThreeDSDetailsResponse>>?) {
            // When errno is 0 but data is null, the empty-data error below is sent instead of
            // onSuccess, so the onSuccess argument is never null.
            if (rpcResponse != null && rpcResponse.a()?.errno == 0) {
                if (rpcResponse.a()?.data != null) {
                    Log.i("Velmor", "onSuccess: " + Gson().toJson(rpcResponse.a()?.data))
                    callback.onSuccess(rpcResponse.a()?.data!!)
                    return
                }
                // errno is 0 but the response carries no data
                Log.i("Velmor", "NET_ERROR: XXXXXXXXXXXXXXXXXXXXXXX1")
                RuntimeException().printStackTrace()
                callback.onThreedsError(CashierError.emptyDataError(), null)
                return
            }
            // On a nonzero errno the 3DS error detail is still read from the data payload, and
            // errtitle and errmsg fall back to empty strings.
            if (rpcResponse?.a() == null) {
                callback.onThreedsError(CashierError.emptyDataError(), null)
                return
            }
            val threedsData = rpcResponse?.a()?.data?.threedsError
            threedsData?.let {
                callback.onThreedsError(CashierError(rpcResponse!!.a()!!.errno, rpcResponse.a()?.errtitle
                        ?: "", rpcResponse.a()?.errmsg ?: ""),
                        it)
            } ?: run {
                callback.onThreedsError(CashierError(rpcResponse!!.a()!!.errno, rpcResponse.a()?.errtitle
                        ?: "", rpcResponse.a()?.errmsg ?: ""),
                        null)
            }
        }

        /**
         * An IOException path logs only the call URL and the stack trace, and sends a network
         * error with no 3DS detail.
         */
        override fun onFailure(call: h_2?, e: IOException?) {
            Log.i("Velmor", "NET_ERROR: XXXXXXXXXXXXXXXXXXXXXXX2")
            Log.i("Velmor", "NET_ERROR: ${call?.url}")
            e?.printStackTrace()
            callback.onThreedsError(CashierError.networkError(), null)
        }
    }
}
