/*
 * Body of the Pix open-banking bank details request (v1/cashier/getPixOpenbankingOrgDetail): the
 * bank (org) and the product it is asked for.
 */
package com.didi.global.fintech.cashier.model.net.request.pix

import com.didi.global.fintech.cashier.model.net.request.CashierRequestCommonParams

class PixOpenBankOrgDetailsRequest : CashierRequestCommonParams() {
    var org_id: String? = null
    var product_id: String? = null
}
