/*
 * Callback contract for reporting 3DS tracking events, either from an RpcCall and RpcResponse or
 * from an OkHttp Request and Response. Every argument defaults to null, so callers pass only what they have.
 */
package global.didi.pay.threeds.method.base

import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcResponse

import okhttp3.Request
import okhttp3.Response

interface I3DSOmegaListener {
    companion object {
        const val FORM_SDK = "formSdk"
        const val ERR_NO = "errNo"
        const val ERR_MSG = "errMsg"
    }

    fun onOmega(call: RpcCall? = null, info: RpcResponse<*>? = null, params: Map<String, String>? = null)

    fun onOmegaRabbit(request: Request? = null, response: Response? = null, params: Map<String, String>? = null)
}
