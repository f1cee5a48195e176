/*
 * Models one selectable entry in a response list, parsed by Gson and carrying optional refund
 * policy info.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SelectedListVo(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("selected")
    var selected: Boolean? = null,
    @SerializedName("tags")
    var tags: List<String>? = null,
    @SerializedName("selected_type")
    var selectedType: String? = null,
    @SerializedName("display")
    var display: String? = null,
    @SerializedName("policy_info")
    var policyInfo: RefundPolicyInfo? = null
) : Serializable {
    /**
     * Treats a null selected flag as not selected, so only an explicit true counts.
     */
    fun isSelected() = selected == true
}
