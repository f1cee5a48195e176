/*
 * Stand-in for the ValmeRex pay-security SDK (the maker's, not served by any registry): the
 * outcome of one identity verification started through ValmeRexConfig. Callers also name it
 * ValmeRexCallback and ValmeRexResultCallback (see ValmeRexCallbacks.kt). A success that carries
 * the verify session id arrives through the two-argument onSuccess, which by default hands the
 * token to the one-argument form.
 */
package com.didiglobal.pay.valmerex

interface ValmeRexVerifyCallback {
    fun onSuccess(token: String?)

    fun onSuccess(token: String?, sessionId: String?) {
        onSuccess(token)
    }

    fun onFailure(errCode: Int?, errMsg: String?)

    fun onCancel()
}
