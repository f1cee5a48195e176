/*
 * Wraps an RPC-generated EstimateApi behind a single call that estimates payment methods, building
 * the client from the Context passed at construction.
 */
package cashier

import android.content.Context

import com.didi.global.fintech.cashier.estimate.model.EstimatePaymentMethodResp
import com.didi.global.fintech.cashier.estimate.net.request.EstimatePaymentMethodRequest
import com.didichuxing.foundation.rpc.RpcClient

class EstimateClient(private val context: Context) {

    /**
     * lazy builds the RpcClient proxy on the first estimatePaymentMethod call and reuses it
     * afterwards. Its default synchronized mode makes concurrent first calls create it only once.
     */
    private val client: Lazy<EstimateApi> = lazy {
        createClient(this)
    }

    private fun getClient(): EstimateApi = client.value


    fun estimatePaymentMethod(request: EstimatePaymentMethodRequest): EstimatePaymentMethodResp? {
        return getClient().getEstimatePaymentMethod(request)
    }

    companion object {

        /**
         * The base address is the payment server setting fleet.server (a local stand-in), else the
         * fixed cashier host, while the endpoint path, serializers and interceptors
         * come from the annotations on EstimateApi.
         */
        private fun createClient(client: EstimateClient): EstimateApi {
            return RpcClient(client.context)
                .create(
                    EstimateApi::class.java,
                    System.getProperty("fleet.server")?.takeIf { it.isNotEmpty() } ?: "https://cashier.example"
                )
        }
    }

}
