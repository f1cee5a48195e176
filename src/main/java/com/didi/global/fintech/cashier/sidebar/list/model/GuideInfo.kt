/*
 * Gson model of a payment method's guide entry: a title, an icon, a numeric jump action, a
 * follow-up SelectAction, marketing data and a nullable redPoint value.
 */
package com.didi.global.fintech.cashier.sidebar.list.model

import com.didi.payment.marketing.model.MarketingInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GuideInfo : Serializable {

    @SerializedName("title")
    val title: String? = null

    /**
     * 引导跳转action
     */
    @SerializedName("action")
    private val action: Int = 0

    /**
     * Read from the JSON key icon, not iconUrl.
     */
    @SerializedName("icon")
    val iconUrl: String? = null

    @SerializedName("selectAction")
    val selectAction: SelectAction? = null

    @SerializedName("marketing_info")
    val marketingInfo: MarketingInfo? = null

    //红点字段
    @SerializedName("redPoint")
    val redPoint: Int? = null

}
