/*
 * Result of a font request: the request id or message, and the data (null on failure).
 */
package font

interface FontCallback<T> {

    fun onFailure(msg: String?, data: T?)

    fun onSuccess(msg: String?, data: T?)
}
