/*
 * The policy note shown with a refund choice: whether it shows, its text, the agree check box
 * (shown, checked at first, tip when not agreed) and the linked policy.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RefundPolicyInfo(
    @SerializedName("need_show") var needShow: Boolean? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("show_agree_button") var showAgreeButton: Boolean? = null,
    @SerializedName("default_check") var defaultCheck: Boolean? = null,
    @SerializedName("not_agree_tip") var notAgreeTip: String? = null,
    @SerializedName("policy_info") var policyInfo: PolicyData? = null
) : Serializable
