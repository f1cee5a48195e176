/*
 * Fetches a penalty record and a CPF status for the penalty screens and publishes them through
 * LiveData for observers. Each request runs in viewModelScope and picks the new or legacy
 * PenaltyPageModel call by PenaltyRouter.isPenaltyNew, reading its ids from PenaltyRouter.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.didi.payment.base.net.WalletNet
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.wallet.global.wallet.penalty.resp.CpfStatusInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyInfo
import kotlinx.coroutines.launch

class CpfValidationVM(application: Application) : WBaseViewModel(application) {

    private val viewModel = PenaltyPageModel(application)
    val penaltyInfoLiveData = MutableLiveData<PenaltyInfo>()
    /**
     * Nullable so that a null status result is still posted to observers.
     */
    val cpfStatusLiveData = MutableLiveData<CpfStatusInfo?>()

    override fun loadData() {
        viewModelScope.launch {
            isLoading().value = true
            val penaltyInfo: PenaltyInfo? = WalletNet.withContext(this) {
                if (PenaltyRouter.isPenaltyNew) {
                    viewModel.getPenaltyInfoNew(PenaltyRouter.externalIds, 7)
                } else {
                    viewModel.getPenaltyInfo(
                        PenaltyRouter.governanceId,
                        PenaltyRouter.externalId,
                        7
                    )
                }

            }
            // Cleared before the null check, so the spinner stops even when no penalty info comes
            // back.
            isLoading().value = false
            // A null result is skipped, leaving observers with the previous penalty info.
            penaltyInfo?.let {
                penaltyInfoLiveData.value = it
            }
        }
    }

    fun getCpfStatus(step: Int) {
        viewModelScope.launch {
            val cpfStatusInfo = WalletNet.withContext(this) {
                if (PenaltyRouter.isPenaltyNew) {
                    // If no page info exists for the step, null deadlines are passed.
                    viewModel.getCpfStatusNew(PenaltyRouter.externalIds, PenaltyRouter.getCurrentPageInfo(step)?.unBlockDeadlines)
                } else {
                    viewModel.getCpfStatus(PenaltyRouter.governanceId, PenaltyRouter.externalId)
                }

            }
            // Posted even when null, unlike the penalty info in loadData.
            cpfStatusLiveData.value = cpfStatusInfo
        }
    }
}
