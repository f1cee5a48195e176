/*
 * Holds one entry of a sign list as Gson reads it from JSON, each property bound to its key by
 * @SerializedName. Absent keys leave the defaults of 0, false or null.
 */
package com.didi.payment.creditcard.global.card.signlist.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SignItemModel : Serializable {
    @SerializedName("channel_id")
    var channelId = 0

    @SerializedName("disabled")
    var disabled = false

    @SerializedName("redirect_url")
    var redirectUrl: String? = null

    @SerializedName("biz_scope")
    var bizScope: String? = null

    @SerializedName("extra_info")
    var extraInfo: String? = null

    /**
     * The property name differs from its JSON key payment_select_name, so renaming title does not
     * change what Gson reads.
     */
    @SerializedName("payment_select_name")
    var title: String? = null

    @SerializedName("show_msg")
    var showMsg: String? = null

    @SerializedName("subhead_display")
    var subheadDisplay: String? = null

    @SerializedName("icon_url")
    var iconUrl: String? = null

    @SerializedName("sign_extra_info")
    var signExtraInfo: String? = null

    @SerializedName("market_ext")
    var marketExt: String? = null

    @SerializedName("discount_title")
    var discountTitle: String? = null

    @SerializedName("discount_tags")
    var discountTags: ArrayList<String>? = null

    @SerializedName("discount_subtitle")
    var discountSubtitle: String? = null

    @SerializedName("card_type")
    var bankCardType: String? = null

    @SerializedName("card_brands")
    var cardBrands: List<String>? = null

    @SerializedName("log_data")
    var logData: LogData? = null

    /**
     * LogData must also be Serializable: if a non-null logData were not, Java serialization of the
     * whole SignItemModel would throw NotSerializableException.
     */
    class LogData : Serializable {
        @SerializedName("promotion_id")
        var promotionIds: ArrayList<String>? = null
    }
}
