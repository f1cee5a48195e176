/*
 * Loads a penalty record and uploads the user's wealth answers, each in a coroutine on
 * viewModelScope that toggles isLoading around a WalletNet.withContext call. PenaltyRouter decides
 * per call whether the new API, keyed by external ids, or the old one, keyed by governance id and
 * external id, is used. Results reach the UI only through penaltyInfoLiveData and
 * uploadInfoLiveData. A null result leaves both unchanged. mPageInfo is shared state that the new
 * upload path edits and sends.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.didi.payment.base.net.WalletNet
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.wallet.global.wallet.penalty.resp.IncomePageInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyResult
import com.didi.payment.wallet.global.wallet.penalty.resp.WealthPageInfo

import kotlinx.coroutines.launch

class PenaltyWealthVM(application: Application) : WBaseViewModel(application) {
    private val viewModel = PenaltyPageModel(application)
    val penaltyInfoLiveData = MutableLiveData<PenaltyInfo>()
    val uploadInfoLiveData = MutableLiveData<PenaltyResult>()
    /**
     * Must be assigned before uploadPenaltyInfo for the new API to get page data; while it is
     * null, the new upload sends null.
     */
    var mPageInfo: IncomePageInfo? = null

    override fun loadData() {
        viewModelScope.launch {
            isLoading.value = true
            val result = WalletNet.withContext(this) {
                if (PenaltyRouter.isPenaltyNew)
                    viewModel.getPenaltyInfoNew(PenaltyRouter.externalIds, 1)
                else
                    viewModel.getPenaltyInfo(PenaltyRouter.governanceId, PenaltyRouter.externalId, 1)
            }
            isLoading.value = false
            if (result != null) {
                penaltyInfoLiveData.value = result
            }
        }
    }

    fun uploadPenaltyInfo(wealthType: String?, otherDesc: String?, isLast: Boolean) {
        viewModelScope.launch {
            isLoading.value = true
            val result = WalletNet.withContext(this) {
                if (PenaltyRouter.isPenaltyNew)
                    viewModel.uploadPenaltyInfoNew(
                        PenaltyRouter.externalIds,
                        mPageInfo?.apply {
                            // apply changes the shared mPageInfo in place, so the new wealth
                            // answers stay on it after the call.
                            wealthPageInfo = WealthPageInfo(wealthType = wealthType, otherDesc = otherDesc)
                        }, isLast)
                else {
                    val wealthPageInfo = WealthPageInfo(wealthType = wealthType, otherDesc = otherDesc)
                    // The old API gets only the wealth section here, and the other page sections
                    // are passed as null.
                    viewModel.uploadPenaltyInfo(
                        PenaltyRouter.governanceId,
                        PenaltyRouter.externalId, null, wealthPageInfo, null, null, isLast
                    )
                }
            }
            isLoading.value = false
            result?.let {
                uploadInfoLiveData.value = it
            }
        }
    }
}
