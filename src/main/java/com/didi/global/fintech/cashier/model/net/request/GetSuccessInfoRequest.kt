/*
 * Body of the cashier's pay-success-info request (v1/cashier/getSuccessInfo): the outer trade id
 * and the marketing scene of the success page.
 */
package com.didi.global.fintech.cashier.model.net.request

class GetSuccessInfoRequest : CashierRequestCommonParams() {
    var out_trade_id: String? = null
    var scene_id: String? = null
}
