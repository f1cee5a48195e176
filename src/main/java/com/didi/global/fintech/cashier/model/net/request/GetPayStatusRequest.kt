/*
 * Pay-status polling request: the outer trade id and what is polled for ("pay_result" or
 * "redirect_action").
 */
package com.didi.global.fintech.cashier.model.net.request

class GetPayStatusRequest : CashierRequestCommonParams() {
    var out_trade_id: String? = null
    var polling_content: String? = null
}
