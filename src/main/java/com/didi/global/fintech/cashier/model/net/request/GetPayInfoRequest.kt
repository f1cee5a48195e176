/*
 * Pay-info request on top of CashierRequestCommonParams: the outer trade id, the signed cashier
 * parameters (sign, sign type, biz content, device info) and the payments the user selected.
 */
package com.didi.global.fintech.cashier.model.net.request

import com.didi.global.fintech.cashier.model.net.response.BasicPayment

class GetPayInfoRequest : CashierRequestCommonParams() {
    var out_trade_id: String? = null
    var sign: String? = null
    var sign_type: String? = null
    var biz_content: String? = null
    var biz_device_info: String? = null
    var user_select: MutableList<BasicPayment> = mutableListOf()
}
