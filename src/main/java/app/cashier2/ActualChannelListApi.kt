/*
 * Declares the RPC contract for fetching the actual channel list. It is a JSON POST whose body is
 * the Gson-serialized request and whose reply is Gson-parsed into a CashierBaseResponse.
 * CashierCommonInterceptor covers the whole interface, and CashierInterceptor is added for this
 * method.
 */
package app.cashier2

import com.didi.global.fintech.cashier.mealvoucher.net.ActualChannelListRequest
import com.didi.global.fintech.cashier.mealvoucher.net.ActualChannelListResp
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
internal interface ActualChannelListApi : RpcCallbacks{

    /**
     * The path is relative to the base URL passed when the service is created. The callback is
     * delivered on the main thread, so a handler may touch UI directly.
     */
    @Interception(CashierInterceptor::class)
    @Post("v1/cashier/getActualChannelList")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    @ContentType(contentType = "application/json")
    fun getActualChannelList(@BodyParameter("") request: ActualChannelListRequest,
        @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.Callback<CashierBaseResponse<ActualChannelListResp>>
    )
}
