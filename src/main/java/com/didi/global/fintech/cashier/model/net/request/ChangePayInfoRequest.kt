/*
 * Request to switch payments: the signed cashier parameters plus the payments selected before
 * (from_select) and after (to_select) the change.
 */
package com.didi.global.fintech.cashier.model.net.request

import com.didi.global.fintech.cashier.model.net.response.BasicPayment

class ChangePayInfoRequest : CashierRequestCommonParams() {
    var out_trade_id: String? = null
    var sign: String? = null
    var sign_type: String? = null
    var biz_content: String? = null
    var biz_device_info: String? = null
    var from_select: MutableList<BasicPayment> = mutableListOf()
    var to_select: MutableList<BasicPayment> = mutableListOf()
}
