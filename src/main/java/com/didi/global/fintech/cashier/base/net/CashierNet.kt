/*
 * Runs a suspending block on the IO dispatcher inside a caller-supplied scope. Any exception
 * becomes a null result plus an optional callback instead of a throw. `async` starts the work and
 * returns the Deferred. `execute` starts it and then waits through the top-level `await`.
 */
package com.didi.global.fintech.cashier.base.net

import androidx.annotation.RestrictTo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CashierNet {
    fun <T> async(
        lifecycleOwner: CoroutineScope?,
        block: suspend () -> T,
        onFailure: ((Exception) -> Unit)?
    ): Deferred<T?>? {
        // With no scope, nothing starts and null is returned.
        lifecycleOwner ?: return null
        return lifecycleOwner.async<T?>(
            Dispatchers.IO
        ) {
            try {
                block()
            } catch (e: Exception) {
                // This runs on the IO thread. `CancellationException` is also an `Exception`, so
                // cancellation lands here too.
                onFailure?.invoke(e)
                null
            }
        }
    }

    suspend fun <T> execute(
        lifecycleOwner: CoroutineScope?,
        block: suspend () -> T,
        onFailure: ((Exception) -> Unit)? = null
    ): T? {
        val session = async(lifecycleOwner, block, onFailure) ?: return null
        // A failure inside the block was already reported and turned into null, so it is not
        // reported twice. This `onFailure` fires only if waiting itself throws.
        return await(session = session, onFailure = onFailure)
    }
}
