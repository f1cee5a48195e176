/*
 * Callback contract: onComplete on success, or onFailure with an error message.
 */
package app.callback

interface ResultListener {
    /**
     * 调用成功
     */
    fun onComplete()

    /**
     * 调用失败
     */
    fun onFailure(errMessage: String)
}
