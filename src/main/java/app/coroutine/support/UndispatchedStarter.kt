/*
 * Starts a suspending block at once in the current thread without dispatching, running it until
 * its first suspension. startCoroutineUndispatched hands the outcome to a completion continuation.
 * The two OrReturn variants complete a ScopeCoroutine and then return its value or throw its
 * failure. They return COROUTINE_SUSPENDED instead when the block or the scope's children still
 * run, so the caller suspends until the scope resumes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Undispatched (immediate) start of the coroutine in the same thread as the parent.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> startCoroutineUndispatched(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    val probeCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = probeCompletion.context
        // The context's thread-local elements are installed only for the block's synchronous part,
        // and the finally restores them even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(probeCompletion)
            block.startCoroutineUninterceptedOrReturn(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        probeCompletion.resumeWithException(e)
        return
    }
    // A suspended block resumes probeCompletion itself later, so only an immediate value is
    // delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        probeCompletion.resume(result as T)
    }
}

internal fun <T, R> startUndispatchedOrReturn(
    receiver: ScopeCoroutine<T>,
    value: R,
    block: suspend R.() -> T
): Any? {
    // A failure of the block becomes the completion state of the scope
    val result = try {
        block.startCoroutineUninterceptedOrReturn(value, receiver)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
        // makeCompletingOnce merges the result into the scope's state. COMPLETING_WAITING_CHILDREN
        // means children are still running, so the caller suspends.
        val state = receiver.makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
            if (state is CompletedExceptionally) throw state.cause else state.unboxState()
        }
    }
}

/**
 * Stands for [startUndispatchedOrReturn] that ignores a [TimeoutCancellationException] raised for [receiver] itself.
 */
internal fun <T, R> startUndispatchedOrReturnIgnoreTimeout(
    receiver: ScopeCoroutine<T>,
    value: R,
    block: suspend R.() -> T
): Any? {
    // A failure of the block becomes the completion state of the scope
    val result = try {
        block.startCoroutineUninterceptedOrReturn(value, receiver)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
        val state = receiver.makeCompletingOnce(result)
        when {
            state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            state is CompletedExceptionally -> {
                val cause = state.cause
                // A timeout fired by this scope itself is ignored in favour of the block's own
                // outcome. If the block returned 5, then 5 is returned, and if it threw e, then e
                // is thrown. A timeout that belongs to another coroutine is rethrown.
                if (cause is TimeoutCancellationException && cause.coroutine === receiver)
                    if (result is CompletedExceptionally) throw result.cause else result
                else throw cause
            }
            else -> state.unboxState()
        }
    }
}
