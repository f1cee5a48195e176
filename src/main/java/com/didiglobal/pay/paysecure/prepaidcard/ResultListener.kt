/*
 * Reports success with a code and optional follow-up, or failure with a message.
 */
package com.didiglobal.pay.paysecure.prepaidcard

interface ResultListener {
    fun onSuccess(code: Int, callback: () -> Unit = {})
    fun onFail(code: Int, message: String)
}
