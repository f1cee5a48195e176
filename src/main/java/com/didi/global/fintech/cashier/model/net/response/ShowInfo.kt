/*
 * Display settings of a cashier reply that the page and its interceptors read: the cancel
 * confirmation (whether to ask, its texts and the dialog version) and the minimum-amount limit
 * rules (one row per channel with its limit text).
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShowInfo(
    @SerializedName("cancel_confirm")
    var cancelConfirm: CancelConfirm? = null,
    @SerializedName("min_amount_limit_rule")
    var minAmountLimitRule: MinAmountLimitRule? = null
) : Serializable {

    data class CancelConfirm(
        @SerializedName("need_confirm")
        var needConfirm: Boolean? = null,
        @SerializedName("version")
        var version: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("message")
        var message: String? = null
    ) : Serializable

    data class MinAmountLimitRule(
        @SerializedName("content")
        var content: List<ContentItemVo>? = null
    ) : Serializable {

        data class ContentItemVo(
            @SerializedName("channel_name")
            var channelName: String? = null,
            @SerializedName("display")
            var display: String? = null
        ) : Serializable
    }
}
