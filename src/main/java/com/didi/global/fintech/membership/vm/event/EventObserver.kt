/*
 * Observer that passes an event's content to the callback only when getContentIfNotHandled returns
 * it, and ignores null events and null content.
 */
package com.didi.global.fintech.membership.vm.event

import androidx.lifecycle.Observer
import com.didi.payment.base.ui.event.Event

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<out T>?> {

    override fun onChanged(value: Event<out T>?) {
        value?.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
