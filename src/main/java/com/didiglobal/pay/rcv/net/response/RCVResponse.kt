/*
 * Generic envelope holding a typed payload, error number and message.
 */
package com.didiglobal.pay.rcv.net.response

import java.io.Serializable

/**
 * @description 上层响应
 */
open class RCVResponse<T> : Serializable {
    var data: T? = null
    var errmsg: String? = null
    /**
     * Stays -1 until a parsed or assigned value replaces it.
     */
    var errNo: Int = -1
}
