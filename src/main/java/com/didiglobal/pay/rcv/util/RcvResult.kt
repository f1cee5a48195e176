/*
 * The outcomes a flow can report: a token on success, an optional code and text on failure, error
 * details when frozen or limited, or cancel.
 */
package com.didiglobal.pay.rcv.util

import com.didiglobal.pay.rcv.net.response.ErrorInfo

sealed class RcvResult {
    data class Success(val token: String?) : RcvResult()
    data class Failure(val code: Int? = -1, val desc: String? = null) : RcvResult()
    data class Cancel(val str: String? = null) : RcvResult()
    data class Frozen(val errorInfo: ErrorInfo?) : RcvResult()
    data class Limit(val errorInfo: ErrorInfo?) : RcvResult()
    data class RcvNull(val str: String? = null) : RcvResult()
}
