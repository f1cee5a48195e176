/*
 * Stand-in for the ValmeRex pay-security SDK (the maker's, not served by any registry): the
 * callback of a password verification or setup, which reports a status code and message on
 * failure and the verified password token on success.
 */
package com.didiglobal.pay.valmerex

interface ValmeRexTokenCallback {
    fun onFailure(status: String, errMsg: String?)

    fun onSuccess(token: String)
}
