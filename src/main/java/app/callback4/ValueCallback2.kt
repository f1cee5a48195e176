/*
 * Generic single-method callback that delivers one value of type T.
 */
package app.callback4

/**
 * 值回调泛型
 */
interface ValueCallback2<T> {
    fun onReceiveValue(value: T)
}
