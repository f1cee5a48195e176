/*
 * Yields the wrapped value on the first take() call, and null on every later call.
 */
package app.once

/**
 * 只能被取出一次的值，再次取出时返回 null。
 */
open class OnceValue<T>(private val value: T) {
    private var taken = false

    fun take(): T? {
        if (taken) return null
        taken = true
        return value
    }
}
