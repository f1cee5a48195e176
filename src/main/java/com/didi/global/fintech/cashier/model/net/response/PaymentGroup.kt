/*
 * One group of payments in the pay-info reply: its name, the payments it holds and its common
 * config (the tab it belongs to and the header branding).
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentGroup : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("payments")
    var payments: MutableList<Payment>? = null

    @SerializedName("group_common_config")
    var groupCommonCfg: GroupCommonCfg? = null

    class GroupCommonCfg : Serializable {
        @SerializedName("tab_id")
        var tabId: String? = null

        @SerializedName("group_brand")
        var groupHeaderData: GroupHeaderData? = null
    }

    class GroupHeaderData : Serializable {
        @SerializedName("brand_logo")
        var logoUrl: String? = null

        @SerializedName("brand_text")
        var title: String? = null

        @SerializedName("brand_status")
        var status = 0
    }
}
