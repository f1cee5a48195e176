/*
 * Exposes one public LiveData that carries the payment result, wrapped in OnceValue, to whoever
 * observes it.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.once.OnceValue
import com.didi.global.fintech.cashier.base.module.result.CPayResult

/**
 * 收银台支付结果 ViewModel
 */
class PayFlowResultDataVM : ViewModel() {
    val resultLiveData = MutableLiveData<OnceValue<CPayResult>>()
}
