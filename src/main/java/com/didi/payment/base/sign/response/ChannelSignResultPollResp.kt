/*
 * Gson model of the withhold polling query: the sign status (0 signing, 1 signed, else failed),
 * the texts of the result dialog and the error fields it shows.
 */
package com.didi.payment.base.sign.response

import com.google.gson.annotations.SerializedName

class ChannelSignResultPollResp : ChannelSignBaseResp() {
    @SerializedName("sign_status")
    var sign_status: Int = 0

    @SerializedName("error_no_msg")
    var error_no_msg: Int = 0

    @SerializedName("layer_msg")
    var layer_msg: String? = null

    @SerializedName("hint_msg")
    var hint_msg: String? = null

    @SerializedName("processing_msg")
    var processingMsg: String? = null

    @SerializedName("cs_code")
    var csCode: String? = null

    @SerializedName("title_txt")
    var dlgTitle: String? = null

    @SerializedName("button1_txt")
    var buttonConfirm: String? = null

    @SerializedName("button2_txt")
    var buttonCancel: String? = null
}
