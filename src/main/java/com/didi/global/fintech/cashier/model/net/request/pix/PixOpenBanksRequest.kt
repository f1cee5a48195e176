/*
 * Body of the Pix open-banking banks request (v1/cashier/getPixOpenbankingOrgs): the user, the pay
 * methods chosen so far and the product the banks are asked for.
 */
package com.didi.global.fintech.cashier.model.net.request.pix

import com.didi.global.fintech.cashier.model.net.request.CashierRequestCommonParams
import com.didi.global.fintech.cashier.model.net.response.BasicPayment

class PixOpenBanksRequest : CashierRequestCommonParams() {
    var user_id: String? = null
    val user_select: MutableList<BasicPayment> = mutableListOf()
    var product_id: String? = null
}
