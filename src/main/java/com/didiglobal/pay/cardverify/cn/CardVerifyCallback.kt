/*
 * Reports how a card verification ended: token, failure details, or cancellation.
 */
package com.didiglobal.pay.cardverify.cn

interface CardVerifyCallback {

    // Success callback.
    fun onSuccess(token: String?)

    // Failure callback.
    fun onFailure(errno: Int?, errmsg: String?, errContent: String?)

    // Cancel callback.
    fun onCancel()
}
