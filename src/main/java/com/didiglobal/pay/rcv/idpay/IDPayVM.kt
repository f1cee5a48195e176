/*
 * Holds the step results that the ID-pay fragments post, wrapped in Event, for observers.
 */
package com.didiglobal.pay.rcv.idpay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.payment.base.ui.event.Event

class IDPayVM : ViewModel() {
    var lastInput: String? = null
    val resultLiveData = MutableLiveData<Event<IDPayFlowResult>>()
}
