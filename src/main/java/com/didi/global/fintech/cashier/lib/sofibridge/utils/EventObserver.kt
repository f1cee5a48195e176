/*
 * Passes the content of a LiveData OnceValue to the callback only when take() yields it; a null
 * value or an empty take() delivers nothing.
 */
package com.didi.global.fintech.cashier.lib.sofibridge.utils

import androidx.lifecycle.Observer
import app.once.OnceValue

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<OnceValue<out T>> {
    override fun onChanged(onceValue: OnceValue<out T>?) {
        // only content that has not been taken yet is delivered
        onceValue?.take()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
