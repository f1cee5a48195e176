/*
 * Stand-in for the ValmeRex pay-security SDK (the maker's, not served by any registry): the
 * outcome of one identity verification started through ValmeRexConfig.
 */
package com.didiglobal.pay.valmerex

interface ValmeRexVerifyCallback {
    fun onSuccess(token: String?)

    fun onFailure(errCode: Int?, errMsg: String?)

    fun onCancel()
}
