/*
 * Both functions launch the block on the main dispatcher with exceptionHandler in the lifecycle's
 * coroutineScope. That scope is cancelled when the lifecycle is destroyed, which cancels the
 * returned Job too.
 */
package com.didi.global.fintech.membership.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.CoroutineErrorHandler.exceptionHandler

fun Lifecycle.launchInLifecycle(
    block: suspend CoroutineScope.() -> Unit
): Job {
    return coroutineScope.launch(Dispatchers.Main + exceptionHandler) {
        block()
    }
}

fun LifecycleOwner.launchInLifecycleOwner(
    block: suspend CoroutineScope.() -> Unit
): Job {
    return lifecycle.coroutineScope.launch(Dispatchers.Main + exceptionHandler) {
        block()
    }
}
