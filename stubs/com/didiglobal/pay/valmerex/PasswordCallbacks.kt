/*
 * Stand-in for the ValmeRex pay-security SDK (the maker's, not served by any registry): the
 * callbacks of its payment-password pages, creation and verification (ValmeRexListener is the
 * setup flow's), which hand back the password token on success and a status with a message on
 * failure.
 */
package com.didiglobal.pay.valmerex

interface PasswordCreateCallback {
    fun onSuccess(token: String)

    fun onFailure(status: String, desc: String)
}

interface PasswordVerifyCallback {
    fun onSuccess(token: String)

    fun onFailure(status: String, msg: String?)
}

interface ValmeRexListener {
    fun onSuccess(token: String)

    fun onFailure(status: String, desc: String)
}

/** The verification callback under the name the membership web bridge uses. */
interface PwdVerifyCallback : PasswordVerifyCallback
