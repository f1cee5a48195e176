/*
 * Supplies one shared coroutine exception handler. It logs an uncaught exception's message under
 * this object's class name.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import logging.Logger2

object CoroutineErrorHandler {
    @JvmStatic
    val exceptionHandler: CoroutineExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)

    /**
     * It registers under CoroutineExceptionHandler's key, so adding it to a context replaces any
     * handler already there.
     */
    private class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A null message falls back to a fixed text. Only the message is logged, not the stack
            // trace.
            Logger2.log(CoroutineErrorHandler::class.java.name, exception.message ?: "Unknown Exception In Coroutines")
        }
    }
}
