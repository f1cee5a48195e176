/*
 * Holds a value meant to be consumed once: the first getContentIfNotHandled call returns it and
 * sets hasBeenHandled, later calls return null, while peekContent always returns it.
 */
package com.didi.payment.base.ui.event

/**
 * Wraps content that should be consumed only once, see [getContentIfNotHandled].
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
