/*
 * Declares three no-argument callbacks that an implementer receives for finish, error and retry.
 */
package app.listener2

interface Callbacks {
    fun onFinish()

    fun onError()

    fun onRetry()
}
