/*
 * Holds shared state as plain public fields: LiveData events for a basic payment, a message and
 * completion, plus an enabled switch that starts false and a counter that starts at zero.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.once.OnceValue
import com.didi.global.fintech.cashier.model.net.response.BasicPayment

class PixCreditVM : ViewModel() {
    val basicPaymentLiveData = MutableLiveData<OnceValue<BasicPayment>>()
    val messageLiveData = MutableLiveData<OnceValue<String>>()
    var enabled: Boolean = false

    var pendingCount: Int = 0

    val completeLiveData = MutableLiveData<OnceValue<Unit>>()
}
