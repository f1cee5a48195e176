/*
 * One tab of the pay-method page: its id (payment groups name it in group_common_config.tab_id),
 * title, description and what to show when it holds no pay method.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TabItemInfo(
    @SerializedName("tab_id")
    var tabId: String? = null,
    @SerializedName("tab_name")
    var tabName: String? = null,
    @SerializedName("tab_desc")
    var tabDesc: String? = null,
    @SerializedName("tab_empty_info")
    var tabEmptyInfo: TabItemEmptyInfo? = null
) : Serializable
