/*
 * Fetches penalty details, uploads files and submits document info for the penalty flow,
 * publishing each outcome through its own LiveData. Every call launches a coroutine in
 * viewModelScope, sets isLoading true, runs a PenaltyPageModel request inside
 * WalletNet.withContext, clears isLoading and posts only a non-null result. PenaltyRouter is read
 * as shared state: isPenaltyNew picks the new endpoints, which take the externalIds list, over the
 * old ones, which take governanceId and externalId.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.didi.payment.base.net.WalletNet
import com.didi.payment.commonsdk.documentupload.FilesInfo
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.wallet.global.wallet.penalty.resp.DocumentPageInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.IncomePageInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyResult
import kotlinx.coroutines.launch

class PenaltyDocVM(application: Application) : WBaseViewModel(application) {
    private val viewModel = PenaltyPageModel(application)
    /**
     * In the new-flow submit this object is mutated in place, with its documentPageInfo
     * overwritten by the submitted docInfo; if it is null, null is sent instead.
     */
    var mPageInfo: IncomePageInfo? = null

    val penaltyInfoLiveData = MutableLiveData<PenaltyInfo>()
    val uploadInfoLiveData = MutableLiveData<PenaltyResult>()
    val filesLiveData = MutableLiveData<FilesInfo>()
    val enableLiveData = MutableLiveData<Boolean>()
    override fun loadData() {
        viewModelScope.launch {
            isLoading().value = true
            val lastResult = with(WalletNet) {
                withContext({
                    // The branch is chosen by PenaltyRouter state on each call, so that state must
                    // be set before loadData runs.
                    if (PenaltyRouter.isPenaltyNew) {
                        viewModel.getPenaltyInfoNew(PenaltyRouter.externalIds, 2)
                    } else {
                        viewModel.getPenaltyInfo(PenaltyRouter.governanceId, PenaltyRouter.externalId, 2)
                    }
                })
            }
            isLoading().value = false
            // A null result leaves penaltyInfoLiveData untouched, so observers see only the
            // loading flag drop.
            lastResult?.let {
                penaltyInfoLiveData.value = it
            }
        }
    }

    fun uploadFilesInfo(files: List<String>) {
        viewModelScope.launch {
            isLoading().value = true
            val lastResult = with(WalletNet) {
                withContext({
                    viewModel.uploadFilesInfo(files)
                })
            }
            isLoading().value = false
            // A null response is dropped here as well, so filesLiveData keeps its earlier value.
            lastResult?.let {
                filesLiveData.value = it
            }
        }
    }

    fun uploadPenaltyInfo(docInfo: DocumentPageInfo?, isLast: Boolean) {
        viewModelScope.launch {
            isLoading().value = true

            val result = with(WalletNet) {
                withContext({
                    if (PenaltyRouter.isPenaltyNew) {
                        // apply returns the same mPageInfo after setting documentPageInfo, so
                        // later reads of mPageInfo see this docInfo.
                        viewModel.uploadPenaltyInfoNew(PenaltyRouter.externalIds, mPageInfo?.apply { documentPageInfo = docInfo }, isLast)
                    } else {
                        // The old endpoint gets only docInfo and isLast; the other three arguments
                        // are null.
                        viewModel.uploadPenaltyInfo(PenaltyRouter.governanceId, PenaltyRouter.externalId,
                            null, null, docInfo, null, isLast
                        )
                    }
                })
            }
            isLoading().value = false
            result?.let {
                uploadInfoLiveData.value = it
            }
        }

    }
}
