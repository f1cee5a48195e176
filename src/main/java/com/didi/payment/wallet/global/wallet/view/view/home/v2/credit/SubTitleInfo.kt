/*
 * Holds a subtitle row's text, icon, red-point flag, marketing info and click action, mapped from
 * JSON by Gson through the serialized names. Every field is nullable and stays null when its key
 * is absent.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit

import com.didi.payment.marketing.model.MarketingInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubTitleInfo(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("iconUrl")
    var iconUrl: String? = null,
    @SerializedName("redPoint")
    var redPoint: Int? = null,
    @SerializedName("marketing_info")
    var marketingInfo: MarketingInfo? = null,
    @SerializedName("action")
    var action: Int? = null,
    @SerializedName("actionData")
    var actionData: ActionData? = null
) : Serializable {

    /**
     * Must also be Serializable, since SubTitleInfo serializes its actionData field along with
     * itself.
     */
    data class ActionData(
        @SerializedName("add_payment_info")
        var addPaymentInfo: AddPaymentInfo? = null,
    ) : Serializable
}
