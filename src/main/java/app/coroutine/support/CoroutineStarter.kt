/*
 * Starts coroutines through their continuation interceptor with cancellable resumption, so the
 * first step runs on the dispatcher rather than in the calling frame. Both starters share one
 * failure path: if creating, intercepting or dispatching throws, the given continuation is resumed
 * with that failure and the exception is then rethrown.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Starts the already created [continuation] through its interceptor in a cancellable way.
 * If dispatching fails, [caller] is resumed with the failure and the failure is rethrown.
 */
fun startContinuationCancellable(
    continuation: Continuation<Unit>,
    caller: Continuation<*>
) {
    try {
        continuation.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (ex: Throwable) {
        resumeWithException(caller, ex)
    }
}

/**
 * Creates the coroutine for [block] with receiver [receiver] and starts it through its interceptor
 * in a cancellable way.
 * If dispatching fails, [completion] is resumed with the failure and the failure is rethrown.
 */
internal fun <R, T> startCoroutineCancellable(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    try {
        block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (ex: Throwable) {
        resumeWithException(completion, ex)
    }
}

/**
 * The caller is resumed before the rethrow, so the waiting continuation learns of the failure even
 * if the code that called the starter catches the exception.
 */
private fun resumeWithException(
    caller: Continuation<*>,
    ex: Throwable
) {
    caller.resumeWith(Result.failure(ex))
    throw ex
}
