/*
 * The action block of one pay-method detail row (JSON key "action" of a listInfo item), written
 * from DetailItemModule, the only reader: the arrow shows when actionText is set, canUnsign turns
 * it into the remove menu, and isSigned/canSign open the Nubank guide; data carries what the sign
 * and unsign calls send. The wire names are the property names (no file gives them).
 */
package com.didi.global.fintech.cashier.sidebar.detail.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DetailItemAction : Serializable {
    @SerializedName("actionText")
    var actionText: String? = null

    @SerializedName("canUnsign")
    var canUnsign: Boolean? = null

    @SerializedName("isSigned")
    var isSigned: Boolean? = null

    @SerializedName("canSign")
    var canSign: Boolean? = null

    @SerializedName("data")
    var data: Data? = null

    class Data : Serializable {
        @SerializedName("orderNo")
        var orderNo: String? = null

        /** Sent as the sign id of an unsign and as the guide's scope. */
        @SerializedName("channelId")
        var channelId: String? = null

        @SerializedName("extraInfo")
        var extraInfo: String? = null
    }
}
