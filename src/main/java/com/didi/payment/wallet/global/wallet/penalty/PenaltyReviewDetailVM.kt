/*
 * Fetches a penalty review record and sends an urge request for it, each launched on the view
 * model's coroutine scope. Both calls pass governanceId and externalId to PenaltyPageModel inside
 * WalletNet.withContext, set the shared loading flag around the request, and publish results
 * through LiveData. Callers should set both ids before calling loadData or urgeOrder.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.didi.payment.base.net.WalletNet
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyReviewInfo

import kotlinx.coroutines.launch

class PenaltyReviewDetailVM(application: Application) :
    WBaseViewModel(application) {

    private val viewModel = PenaltyPageModel(application)
    private val penaltyReviewInfoLiveData = MutableLiveData<PenaltyReviewInfo>()

    fun getPenaltyReviewInfoLiveData(): MutableLiveData<PenaltyReviewInfo> {
        return penaltyReviewInfoLiveData
    }

    private val urgeOrderLiveData = MutableLiveData<WBaseResp>()

    fun getUrgeOrderLiveData(): MutableLiveData<WBaseResp> {
        return urgeOrderLiveData
    }

    /**
     * Both ids default to null and are passed on unchecked, so an unset id reaches the request as
     * null.
     */
    var externalId: String? = null
    var governanceId: String? = null

    override fun loadData() {
        viewModelScope.launch {
            isLoading().value = true
            val data = with(WalletNet) {
                withContext({
                    viewModel.getPenaltyReviewInfo(
                        governanceId, externalId
                    )
                })
            }
            isLoading().value = false
            // A null result leaves the LiveData untouched, so observers see no update and keep any
            // earlier value.
            data?.let {
                penaltyReviewInfoLiveData.value = it
            }
        }
    }

    fun urgeOrder() {
        viewModelScope.launch {
            isLoading().value = true
            val data = with(WalletNet) {
                withContext({
                    viewModel.urgeOrder(
                        governanceId, externalId
                    )
                })
            }
            isLoading().value = false
            // As in loadData, only a non-null response is posted.
            data?.let {
                urgeOrderLiveData.value = it
            }
        }
    }
}
