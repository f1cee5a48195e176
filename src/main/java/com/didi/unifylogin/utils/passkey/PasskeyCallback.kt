/*
 * Receives a passkey result: a response on success, or code and message.
 */
package com.didi.unifylogin.utils.passkey

interface PasskeyCallback {

    fun onSuccess(response: String?)

    fun onError(code: Int, msg: String?)

}
