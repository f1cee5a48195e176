/*
 * Suspends until a Deferred completes and reports any thrown exception other than cancellation as null.
 */
@file:JvmName("CashierNetKt")

package com.didi.global.fintech.cashier.base.net

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred

/**
 * onCancel 在结束时总会被调用（成功、失败或抛出异常）
 */
suspend fun <T> await(
    session: Deferred<T>,
    onFailure: ((Exception) -> Unit)? = null,
    onCancel: (() -> Unit)? = null
): T? {
    return try {
        session.await()
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (exception: Exception) {
        onFailure?.invoke(exception)
        null
    } finally {
        // This runs on success, failure and cancellation alike.
        onCancel?.invoke()
    }
}
