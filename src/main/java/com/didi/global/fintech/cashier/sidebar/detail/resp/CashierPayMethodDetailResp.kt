/*
 * Gson-mapped response for the pay-method detail request, adding a nullable data payload to the
 * base response fields.
 */
package com.didi.global.fintech.cashier.sidebar.detail.resp

import com.didi.global.fintech.cashier.base.net.CashierBaseResp
import com.google.gson.annotations.SerializedName

class CashierPayMethodDetailResp : CashierBaseResp() {
    @SerializedName("data")
    var data: PayMethodDetailData? = null
}
