/*
 * Gson model of the withhold cancel pre-check: the dialog text for a blocked cancel and the ids of
 * the unpaid order that the "go to pay" button opens.
 */
package com.didi.payment.base.sign.response

import com.google.gson.annotations.SerializedName

class ChannelSignCancelCheckResp : ChannelSignBaseResp() {
    @SerializedName("dialog_content")
    var dialogContent: String? = null

    @SerializedName("out_trade_id")
    var outTradeId: String? = null

    @SerializedName("encode_oid")
    var encodeOid: String? = null

    @SerializedName("product_id")
    var productId: String? = null
}
