/*
 * Holds the outcome of a payment: a status, an error code and message, and a customer-service
 * code. It also keeps a tracking map built from those values, and its `toString` prints them all.
 */
package com.didi.global.fintech.cashier.base.module.result

import java.io.Serializable

/**
 * 支付结果类
 * @property payStatus [CPayStatus] 支付结果状态
 * @property system String
 * @property errCode Int SDK或订单错误
 * @property errMsg String SDK或订单错误描述
 * @property customerServiceCode String 用户为客服提供的错误码
 * @property omegaKV MutableMap<String, Any> Omega 输出
 */
class CPayResult(
    /**
     * 支付结果状态
     */
    val payStatus: CPayStatus,
    val system: String,
    /**
     * SDK或订单错误
     */
    val errCode: Int,
    /**
     * SDK或订单错误描述
     */
    val errMsg: String,
    /**
     * 用户为客服提供的错误码
     */
    val customerServiceCode: String
) : Serializable {

    /**
     * Built once at construction from errCode and customerServiceCode. `linkedMapOf` keeps the
     * insertion order, so error_number always prints before service_id.
     */
    var omegaKV: MutableMap<String, Any> = linkedMapOf(
        "error_number" to errCode,
        "service_id" to customerServiceCode
    )
        /**
         * Only the reference is guarded here. Callers can still add entries through the
         * `MutableMap` it exposes.
         */
        private set

    /**
     * Gives one line of space-separated key:value pairs with a trailing space and a newline, e.g.
     * "payStatus:FAIL system:x errCode:5 …".
     */
    override fun toString(): String {
        var str = ""
        str += "payStatus:${payStatus.name} "
        str += "system:${system} "
        str += "errCode:${errCode} "
        str += "errMsg:${errMsg} "
        str += "customerServiceCode:${customerServiceCode} "
        str += "omegaKV:${omegaKV} "
        str += "\n"
        return str
    }
}
