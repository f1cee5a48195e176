/*
 * Runs a suspend block on Dispatchers.IO in a caller-supplied scope and turns any exception into
 * a null result reported through onFailure.
 */
package com.didi.payment.base.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

object WalletNet {
    fun <T> async(
        scope: CoroutineScope?,
        block: suspend () -> T,
        onFailure: ((Exception) -> Unit)? = null
    ): Deferred<T?>? {
        // A null scope returns null and block never runs.
        return scope?.async(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                onFailure?.invoke(e)
                null
            }
        }
    }

    suspend inline fun <T> withContext(
        scope: CoroutineScope?,
        noinline block: suspend () -> T,
        noinline onFailure: ((Exception) -> Unit)? = null
    ): T? {
        // Passing onFailure to await as well lets a failure of the Deferred itself reach it, not
        // only exceptions thrown by block.
        return async(scope, block, onFailure)?.await(onFailure)
    }

    /**
     * The form callers use inside with(WalletNet) in a coroutine: the coroutine's scope is the
     * scope.
     */
    @JvmName("withContextInScope")
    suspend inline fun <T> CoroutineScope.withContext(noinline block: suspend () -> T): T? =
        withContext(this, block, null)

    /**
     * The form callers use with a trailing block and no failure handler.
     */
    suspend inline fun <T> withContext(
        scope: CoroutineScope?,
        noinline block: suspend () -> T
    ): T? = withContext(scope, block, null)
}
