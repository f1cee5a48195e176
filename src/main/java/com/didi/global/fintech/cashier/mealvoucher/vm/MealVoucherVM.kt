/*
 * Loads the meal-voucher channel list over RPC and exposes the outcome as LiveData: a loading
 * flag, the list of sign items, and an empty-view state. loadChannelList sets the loading flag and
 * sends the request. On either callback it clears the flag and then picks NONE, EMPTY or RETRY.
 * The RPC client is created lazily, on the first load.
 */
package com.didi.global.fintech.cashier.mealvoucher.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.cashier2.MealVoucherChannelClient
import com.didi.global.fintech.cashier.mealvoucher.net.ActualChannelListRequest
import com.didi.global.fintech.cashier.mealvoucher.net.ActualChannelListResp
import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import com.didi.global.fintech.cashier.ui.base.vm.CashierBaseVM
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcResponse
import java.io.IOException

class MealVoucherVM(application: Application) : CashierBaseVM(application) {

    companion object {

        private fun createRpcService(application: Application): MealVoucherChannelClient {
            return MealVoucherChannelClient(application)
        }

    }

    private val rpcServiceLazy: Lazy<MealVoucherChannelClient> = lazy {
        createRpcService(application)
    }

    private val rpcService: MealVoucherChannelClient
        get() = rpcServiceLazy.value


    /**
     * This is only updated when a load returns items. An empty or failed load leaves the previous
     * list in place.
     */
    val signItemsLD = MutableLiveData<ArrayList<SignItemModel>>()

    val emptyViewStateLD = MutableLiveData<EmptyViewState>()

    fun loadChannelList(
        type: Int,
        sourceId: String,
        matchId: String?
    ) {
        // LiveData value setters must run on the main thread, both here and in the callbacks
        // below.
        isLoadingLD.value = true
        rpcService.fetchActualChannelList(
            ActualChannelListRequest(type, sourceId, matchId),
            object : RpcCallbacks.Callback<CashierBaseResponse<ActualChannelListResp>> {

                override fun onSuccess(rpcResponse: RpcResponse<CashierBaseResponse<ActualChannelListResp>>?) {
                    isLoadingLD.value = false
                    val errno = rpcResponse?.content?.errno
                    // Errno 0 with a non-empty channelList gives NONE. Errno 0 with null data or
                    // an empty list gives EMPTY. Any other errno, or a missing response or
                    // content, gives RETRY.
                    if (errno != null && errno == 0) {
                        if (
                            rpcResponse!!.content.data != null &&
                            rpcResponse.content.data?.channelList.isNullOrEmpty().not()
                        ) {
                            // The state is set before the list, so observers of both see NONE
                            // first.
                            emptyViewStateLD.value = EmptyViewState.NONE
                            signItemsLD.value = rpcResponse.content.data?.channelList
                        } else {
                            emptyViewStateLD.value = EmptyViewState.EMPTY
                        }
                    } else {
                        emptyViewStateLD.value = EmptyViewState.RETRY
                    }
                }

                override fun onFailure(call: RpcCall, e: IOException) {
                    isLoadingLD.value = false
                    emptyViewStateLD.value = EmptyViewState.RETRY
                }

            }
        )
    }
}
