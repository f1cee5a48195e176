/*
 * Describes the estimate endpoint as an annotated interface that RpcClient turns into a proxy. The
 * request object is serialized to a JSON body with Gson and sent to the annotated path under the
 * client's base address. The response is parsed back into EstimatePaymentMethodResp with Gson.
 */
package cashier

import rpcannotation.BodyParameter
import rpcannotation.Deserialization
import rpcannotation.Interception
import rpcannotation.Path
import rpcannotation.Serialization

import com.didi.global.fintech.cashier.estimate.model.EstimatePaymentMethodResp
import com.didi.global.fintech.cashier.estimate.net.request.EstimatePaymentMethodRequest
import com.didi.global.fintech.cashier.network.CashierInterceptor
import com.didichuxing.foundation.gson.GsonDeserializer
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks

import global.didi.pay.threeds.network.interceptor.CashierCommonInterceptor

import http.Request

/**
 * The interface-level CashierCommonInterceptor applies to every method declared here, while
 * CashierInterceptor is added only on getEstimatePaymentMethod.
 */
@Interception(CashierCommonInterceptor::class)
interface EstimateApi : RpcCallbacks {

    @Request(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Interception(
        value = [CashierInterceptor::class]
    )
    @Path(
        value = "/gulfstream/cashier/hulk/outer/estimate/getEstimatePaymentMethod"
    )
    @Deserialization(
        value = GsonDeserializer::class
    )
    /**
     * The return type is nullable, so callers such as EstimateClient pass a null response straight
     * through and must check it themselves.
     */
    fun getEstimatePaymentMethod(
        @BodyParameter("") request: EstimatePaymentMethodRequest
    ): EstimatePaymentMethodResp?

}
