/*
 * Gson model for one payment method group: its name, icon, header branding, the channel ids it
 * contains, and index lists for shown and folded tools. The @Transient fields are never read from
 * or written to JSON and are set at runtime.
 */
package com.didi.global.fintech.cashier.estimate.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PayMethodGroupData : Serializable {
    @SerializedName("name")
    private var name: String? = null

    @SerializedName("icon")
    private var iconUrl: String? = null

    @SerializedName("group_common_config")
    var groupCommonCfg: GroupCommonCfg? = null
        private set

    @SerializedName("payment_methods")
    private var channelIds: List<Int>? = null

    /**
     * These runtime fields keep their defaults after parsing: null for both lists and 0 for
     * groupIndex.
     */
    @Transient
    var sourceItems: List<PayMethodItemData>? = null

    @Transient
    var visibleItems: List<PayMethodItemData>? = null

    @Transient
    var groupIndex = 0

    /**
     * Both index lists are nullable and stay null when the JSON omits them.
     */
    class GroupCommonCfg : Serializable {
        @SerializedName("group_brand")
        var groupHeaderData: GroupHeaderData? = null
            private set

        @SerializedName("sorted_pay_tool_index")
        var showIndexLst: ArrayList<String>? = null
            private set

        @SerializedName("fold_pay_tool_index")
        var hideIndexLst: ArrayList<String>? = null
            private set
    }

    class GroupHeaderData : Serializable {
        @SerializedName("brand_logo")
        var logoUrl: String? = null
            private set

        @SerializedName("brand_text")
        var title: String? = null
            private set

        @SerializedName("brand_status")
        var status = 0
            private set
    }
}
