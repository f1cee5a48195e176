/*
 * Gson model of the withhold verify response: the same sign fields as ChannelSignResultResp, but
 * with no next step or dialog texts.
 */
package com.didi.payment.base.sign.response

import com.google.gson.annotations.SerializedName

class ChannelSignResultVerifyResp : ChannelSignBaseResp() {

    @SerializedName("cs_code")
    var csCode: String? = null

    @SerializedName("sign_no")
    var signNo: String? = null

    @SerializedName("biz_scope")
    var bizScope: String? = null

    @SerializedName("card_index")
    var cardIndex: String? = null

    @SerializedName("sign_extra_info")
    var signExtraInfo: String? = null

    /**
     * Missing polling values default to 5 and 1.
     */
    @SerializedName("polling_frequency")
    var pollingFrequency: Int = 5

    @SerializedName("polling_times")
    var pollingTimes: Int = 1
}
