/*
 * Extensions for awaiting a Deferred: one launches in the scope on Dispatchers.Main and hands the
 * result to callbacks, the other suspends and returns null on failure. Both run onComplete last.
 */
@file:JvmName("WalletNetKt")

package com.didi.payment.base.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun <T> Deferred<T>.await(
    scope: CoroutineScope?,
    onSuccess: (T) -> Unit,
    onFailure: (Exception) -> Unit,
    onComplete: (() -> Unit)? = null
) {
    scope?.launch(Dispatchers.Main) {
        try {
            // An exception thrown by onSuccess itself is also caught here and passed to onFailure.
            onSuccess.invoke(await())
        } catch (e: Exception) {
            onFailure.invoke(e)
        } finally {
            onComplete?.invoke()
        }
    }
}

suspend fun <T> Deferred<T>.await(
    onFailure: ((Exception) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): T? {
    return try {
        await()
    } catch (e: Exception) {
        onFailure?.invoke(e)
        null
    } finally {
        // onComplete runs on success and failure alike, after onFailure when both fire.
        onComplete?.invoke()
    }
}
