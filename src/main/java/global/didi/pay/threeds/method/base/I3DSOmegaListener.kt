/*
 * Callback contract for reporting 3DS tracking events, either from an RpcCall and RpcResponse or
 * from y_2 and a0_2 values. Every argument defaults to null, so callers pass only what they have.
 */
package global.didi.pay.threeds.method.base

import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse

import okhttp3.a0_2
import okhttp3.y_2

interface I3DSOmegaListener {
    companion object {
        const val FORM_SDK = "formSdk"
        const val ERR_NO = "errNo"
        const val ERR_MSG = "errMsg"
    }

    fun onOmega(call: RpcCall? = null, info: RpcResponse<*>? = null, params: Map<String, String>? = null)

    fun onOmegaRabbit(request: y_2? = null, response: a0_2? = null, params: Map<String, String>? = null)
}
