/*
 * Serializable content of an order-detail pop-up, read by Gson, with texts, icon, buttons and
 * content lines, all nullable.
 */
package com.didi.payment.wallet.global.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderDetailPopUp(
    var title: String? = null,
    var subTitle: String? = null,
    var icon: String? = null,
    @SerializedName("buttons")
    var buttons: MutableList<OrderDetailButtons>? = null,
    var timeTitle: String? = null,
    var disputeNo: String? = null,
    var contentList: MutableList<String>? = null
) : Serializable {

}
