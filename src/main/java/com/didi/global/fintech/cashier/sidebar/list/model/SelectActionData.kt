/*
 * Gson model of the data attached to a select action: a title, a target URL and a list of
 * sub-items under the details key. toSignItems turns those sub-items into SignItemModel objects
 * for the card signing list. It copies channel id, title, icon, biz scope and sign extra info one
 * to one.
 */
package com.didi.global.fintech.cashier.sidebar.list.model

import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SelectActionData : Serializable {

    @SerializedName("title")
    val title: String? = null

    @SerializedName("url")
    val targetUrl: String? = null

    @SerializedName("details")
    private val items: ArrayList<SelectActionItem>? = null

    class SelectActionItem : Serializable {

        @SerializedName("channelId")
        val channelId: Int = 0

        @SerializedName("name")
        val title: String? = null

        @SerializedName("icon")
        val iconUrl: String? = null

        @SerializedName("biz_scope")
        val bizScope: String? = null

        @SerializedName("sign_extra_info")
        val signExtraInfo: String? = null
    }

    /**
     * Returns null when details was absent and an empty list when it was an empty array; the
     * result keeps the JSON array's order.
     */
    fun toSignItems(): ArrayList<SignItemModel>? {
        val items = items ?: return null
        val models = ArrayList<SignItemModel>()
        for (item in items) {
            val model = SignItemModel()
            model.channelId = item.channelId
            model.title = item.title
            model.iconUrl = item.iconUrl
            model.bizScope = item.bizScope
            model.signExtraInfo = item.signExtraInfo
            models.add(model)
        }
        return models
    }
}
