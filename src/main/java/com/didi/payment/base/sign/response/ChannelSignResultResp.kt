/*
 * Gson model of the withhold sign response, adding sign identifiers, the next step, polling
 * settings and dialog texts to the base response.
 */
package com.didi.payment.base.sign.response

import com.google.gson.annotations.SerializedName

class ChannelSignResultResp : ChannelSignBaseResp() {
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

    @SerializedName("origin_trace_id")
    var originTraceId: String? = null

    @SerializedName("next_step")
    var nextStep: NextStepData? = null

    /**
     * If the JSON omits polling_frequency or polling_times, the initializers keep 5000 and 10,
     * unlike the 5 and 1 defaults of ChannelSignResultVerifyResp.
     */
    @SerializedName("polling_frequency")
    var pollingFrequency: Int = 5000

    @SerializedName("polling_times")
    var pollingTimes: Int = 10

    @SerializedName("title_txt")
    var dlgTitle: String? = null

    /**
     * Key button1_txt fills buttonConfirm and button2_txt fills buttonCancel.
     */
    @SerializedName("button1_txt")
    var buttonConfirm: String? = null

    @SerializedName("button2_txt")
    var buttonCancel: String? = null
}
