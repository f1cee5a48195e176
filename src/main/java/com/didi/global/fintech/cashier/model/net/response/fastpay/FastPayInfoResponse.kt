/*
 * Answer of v1/fastpay/getFastPayInfo: the switch state, the texts of the settings page and the
 * payment limit the user can pick from.
 */
package com.didi.global.fintech.cashier.model.net.response.fastpay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable with a null default, so a key missing from the reply leaves that field
 * null; readers must handle null for each one, including the nested objects.
 */
data class FastPayInfoResponse(
    @SerializedName("switch_status")
    var switchStatus: String? = null,
    @SerializedName("show_info")
    var showInfo: ShowInfo? = null,
    @SerializedName("payment_limit")
    var paymentLimit: PaymentLimit? = null,
) : Serializable {

    data class ShowInfo(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("sub_title")
        var subTitle: String? = null,
        @SerializedName("icon_url")
        var iconUrl: String? = null,
        @SerializedName("explain")
        var explain: String? = null,
        @SerializedName("explain_url")
        var explainUrl: String? = null,
        @SerializedName("payment_order_title")
        var paymentOrderTitle: String? = null,
        @SerializedName("button")
        var button: String? = null,
    ) : Serializable

    /**
     * curLimit and each entry of payLimits share the PayLimit type, so a picker can compare the
     * current limit with the choices by uniqueId().
     */
    data class PaymentLimit(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("cur_limit")
        var curLimit: PayLimit? = null,
        @SerializedName("pay_limits")
        var payLimits: List<PayLimit>? = null,
        @SerializedName("button")
        var button: String? = null,
    ) : Serializable

    /**
     * amount stays a string, so two limits match only when their text is identical: "50" and
     * "50.00" count as different. uniqueId() is null when amount is absent, and amount_display is
     * the text shown to the user.
     */
    data class PayLimit(
        @SerializedName("amount")
        var amount: String? = null,
        @SerializedName("amount_display")
        var amount_display: String? = null,
    ) : Serializable {
        // Limits are told apart by their amount.
        fun uniqueId(): String? = amount
    }
}
