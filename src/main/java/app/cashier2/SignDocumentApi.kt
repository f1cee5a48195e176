/*
 * Declares the RPC contract for updating sign-document info. It is a JSON POST of a parameter map,
 * serialized and parsed with Gson. The call passes through both the interface-wide common
 * interceptor and the method's cashier interceptor.
 */
package app.cashier2

import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import com.didi.global.fintech.cashier.network.CashierInterceptor
import com.didichuxing.foundation.gson.GsonDeserializer
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.annotation.ThreadType
import global.didi.pay.threeds.network.interceptor.CashierCommonInterceptor
import rpcannotation.ContentType
import rpcannotation.BodyParameter
import rpcannotation.Deserialization
import rpcannotation.Interception
import rpcannotation.Post
import rpcannotation.Serialization
import rpcannotation.TargetThread

@Interception(CashierCommonInterceptor::class)
interface SignDocumentApi: RpcCallbacks {

    @Interception(CashierInterceptor::class)
    @Post("/globalpay/walletapi/v1/updateSignDocumentInfo")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    @ContentType(contentType = "application/json")
    fun updateSignDocumentInfo(
        @BodyParameter("") params: Map<String, Any>,
        @TargetThread(ThreadType.MAIN) callBack: RpcCallbacks.Callback<CashierBaseResponse<Any>>?
    ): Any?
}
