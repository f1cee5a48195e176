/*
 * Body of the cashier's CVV-info request (v1/cashier/getCvvInfo): the trade and order the CVV
 * step belongs to (as the CVV page is opened with them) and the card asked about.
 */
package com.didi.global.fintech.cashier.model.net.request

class GetCVVInfoRequest : CashierRequestCommonParams() {
    var out_trade_id: String? = null
    var order_id: String? = null
    var product_id: String? = null
    var app_id: String? = null
    var session_id: String? = null
    var card_index: String? = null
}
