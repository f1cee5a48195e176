package com.didiglobal.pay.rcv.util

import com.didiglobal.pay.rcv.net.response.ErrorInfo

sealed class RcvResult {
    data class SUCCESS(val token: String?) : RcvResult()
    data class FAILURE(val code: Int? = -1, val desc: String? = null) : RcvResult()
    data class CANCEL(val str: String? = null) : RcvResult()
    data class FROZEN(val errorInfo: ErrorInfo?) : RcvResult()
    data class LIMIT(val errorInfo: ErrorInfo?) : RcvResult()
    data class RcvNULL(val str: String? = null) : RcvResult()
}
