/*
 * Runs a suspending block on the IO dispatcher or on the main thread and returns its result.
 */
package com.didi.payment.base.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> bg(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

/**
 * Main.immediate runs the block at once, without a redispatch, when the caller is already on the
 * main thread.
 */
suspend fun <T> ui(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main.immediate, block)
