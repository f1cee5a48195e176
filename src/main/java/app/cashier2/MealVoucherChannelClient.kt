/*
 * Fetches the meal-voucher actual channel list by passing a request and callback to an RPC service
 * that is built from the given Context.
 */
package app.cashier2

import android.content.Context
import com.didi.global.fintech.cashier.mealvoucher.net.ActualChannelListRequest
import com.didi.global.fintech.cashier.mealvoucher.net.ActualChannelListResp
import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient

class MealVoucherChannelClient(private val context: Context) {
    /**
     * The service is built on the first fetch, not at construction, so creating this client alone
     * makes no RpcClient.
     */
    private val service by lazy { createService() }

    private fun createService(): ActualChannelListApi {
        val baseUrl = System.getProperty("fleet.server")?.takeIf { it.isNotEmpty() }
            ?: "https://cashier.payment.example/gulfstream/cashier/wakanda/outer/"
        return RpcClient(context).newRpcService(ActualChannelListApi::class.java, baseUrl)
    }

    fun fetchActualChannelList(
        request: ActualChannelListRequest,
        callback: RpcCallbacks.Callback<CashierBaseResponse<ActualChannelListResp>>
    ) {
        // Returns at once, and the result arrives later through callback.
        service.getActualChannelList(request, callback)
    }
}
