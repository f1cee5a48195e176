/*
 * Shared state for cashier screens: loading and network-error flags observed by the base activity,
 * fragment and error module, plus a one-shot refresh event the error module posts on retry.
 */
package com.didi.global.fintech.cashier.lib.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.didi.payment.base.ui.event.Event

abstract class CashierCommonVM (application: Application) : AndroidViewModel(application) {
    val isLoadingLD = MutableLiveData<Boolean>()
    val isNetErrorLD = MutableLiveData<Boolean>()
    val refreshNetLD = MutableLiveData<Event<Unit>>()

    abstract fun loadData()

    fun showLoading(show: Boolean = true) {
        isLoadingLD.value = show
    }
}
