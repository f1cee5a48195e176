/*
 * Holds two observable LiveData slots, one for cashier state and one for the pay result, each
 * wrapped in OnceValue.
 */
package com.didi.global.fintech.cashier.user.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import app.once.OnceValue
import state.CashierState

class CashierResultViewModel : ViewModel() {
    val state = MutableLiveData<OnceValue<CashierState>>()
    val payResult = MutableLiveData<OnceValue<CPayResult>>()
}
