/*
 * Loads and submits penalty income data through PenaltyPageModel, running each request in
 * WalletNet.withContext on viewModelScope. Both calls check PenaltyRouter.isPenaltyNew to choose
 * the new or legacy request, and take their ids from PenaltyRouter. The loading flag is set before
 * each request and cleared after it. Only non-null results reach the LiveData observers.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.didi.payment.base.net.WalletNet
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.wallet.global.wallet.penalty.resp.IncomePageInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.IncomePageInfoX
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyResult

import kotlinx.coroutines.launch

class PenaltyIncomeVM(application: Application) : WBaseViewModel(application) {

    private val viewModel = PenaltyPageModel(application)

    /**
     * Page state for the new flow; uploadPenaltyInfo rewrites its incomePageInfo before sending
     * it, so assign it first. If it is still null, the upload goes out with null page info.
     */
    var mPageInfo: IncomePageInfo? = null

    val penaltyInfoLiveData: MutableLiveData<PenaltyInfo> = MutableLiveData()
    val uploadInfoLiveData: MutableLiveData<PenaltyResult> = MutableLiveData()

    override fun loadData() {
        viewModelScope.launch {
            isLoading().value = true
            val info = WalletNet.withContext(this, {
                if (PenaltyRouter.isPenaltyNew) {
                    viewModel.getPenaltyInfoNew(PenaltyRouter.externalIds, 1)
                } else {
                    viewModel.getPenaltyInfo(PenaltyRouter.governanceId, PenaltyRouter.externalId, 1)
                }
            })
            isLoading().value = false
            // A null result is dropped, so observers keep their last value; the loading flag has
            // already been cleared either way.
            if (info != null) {
                penaltyInfoLiveData.value = info
            }
        }
    }

    fun uploadPenaltyInfo(incomeType: String?, isLast: Boolean) {
        viewModelScope.launch {
            isLoading().value = true
            val result = WalletNet.withContext(this, {
                if (PenaltyRouter.isPenaltyNew) {
                    // This changes the shared mPageInfo itself, so the chosen income type remains
                    // on it after the upload.
                    mPageInfo?.apply {
                        // An empty income type clears the selected income info
                        incomePageInfo = if (incomeType.isNullOrEmpty()) null else IncomePageInfoX(
                            incomeType = incomeType
                        )
                    }
                    viewModel.uploadPenaltyInfoNew(
                        externalIds = PenaltyRouter.externalIds,
                        incomeInfo = mPageInfo,
                        isSubmit = isLast,
                    )
                } else {
                    viewModel.uploadPenaltyInfo(PenaltyRouter.governanceId, PenaltyRouter.externalId, incomeType, null, null, null, isLast)
                }
            })
            isLoading().value = false
            if (result != null) {
                uploadInfoLiveData.value = result
            }
        }
    }

}
