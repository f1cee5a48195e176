/*
 * Adapts a Kotlin function into a LiveData Observer and passes each emitted value straight to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function are
 * treated as one observer.
 */
package com.didi.payment.utilities.v2.order

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class BoletoDetailActivityObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
