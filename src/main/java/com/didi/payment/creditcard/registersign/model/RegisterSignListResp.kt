/*
 * The wallet server's list of payment channels a newly registered rider may bind: a title and the
 * channel rows (name, description, icon, channel id, whether the channel still needs signing, and
 * the row type the list shows it with).
 */
package com.didi.payment.creditcard.registersign.model

import com.didi.payment.commonsdk.net.WBaseResp
import com.google.gson.annotations.SerializedName

class RegisterSignListResp : WBaseResp() {

    var data: DataInfo? = null

    class DataInfo {
        var title: String? = null
        var items: ArrayList<ItemData>? = null
    }

    class ItemData {
        /** A channel row (2) unless the server says otherwise; the list's own title row is 1. */
        @SerializedName("view_type")
        var viewType: Int = 2

        var name: String? = null

        var desc: String? = null

        @SerializedName("icon_url")
        var iconUrl: String? = null

        @SerializedName("channel_id")
        var channelId: Int = 0

        @SerializedName("need_sign")
        var needSign: Boolean = false
    }
}
