/*
 * Gives callers one shared MutableLiveData of string events per instance; every getResultEvents
 * call returns the same object, so posts and observers meet there.
 */
package com.didi.global.fintech.membership.spi

import androidx.lifecycle.MutableLiveData
import serviceannotation.ServiceAlias
import com.didi.payment.base.ui.event.Event
import membership2.EventSource

@ServiceAlias(alias = "membership")
class LiveEventHolder : EventSource {
    private val liveData = MutableLiveData<Event<String>>()

    override val resultEvents: MutableLiveData<Event<String>>
        get() = liveData
}
