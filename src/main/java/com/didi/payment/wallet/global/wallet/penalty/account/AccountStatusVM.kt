/*
 * Loads the account status in viewModelScope and sets the loading flag on before the request and
 * off after it. A non-null result goes to accountStatusData, which the screen observes.
 */
package com.didi.payment.wallet.global.wallet.penalty.account

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.didi.payment.base.net.WalletNet
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.wallet.global.wallet.penalty.PenaltyPageModel
import com.didi.payment.wallet.global.wallet.penalty.resp.AccountStatusInfo

import kotlinx.coroutines.launch

class AccountStatusVM(application: Application) : WBaseViewModel(application) {

    private val viewModel = PenaltyPageModel(application)

    val accountStatusData = MutableLiveData<AccountStatusInfo?>()

    override fun loadData() {
        viewModelScope.launch {
            isLoading().value = true
            val info = WalletNet.withContext(this) {
                viewModel.getAccountStatusInfo()
            }
            // Loading is cleared before the null check, so an empty result still ends the loading
            // state.
            isLoading().value = false
            // A null result leaves the last value in place, so the screen keeps showing the data
            // it already had.
            if (info != null) {
                accountStatusData.value = info
            }
        }
    }
}
