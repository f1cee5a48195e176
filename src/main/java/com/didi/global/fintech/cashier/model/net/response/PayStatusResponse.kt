/*
 * Gson-mapped pay status reply: payStatus is "success", "failed" or "pending"; a failure carries
 * failedInfo; a pending status carries the polling-timeout settings; needPollingResult lets the
 * poll strategy end on success; pixPrePayNewUI picks the new Pix prepay page; showPopUpType 1
 * asks for the success pop-up; suggest lists what a failure dialog offers next (pay with other
 * channels...).
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PayStatusResponse : Serializable {

    @SerializedName("pay_status")
    var payStatus: String? = null

    @SerializedName("failed_info")
    var failedInfo: FailedInfo? = null

    @SerializedName("need_polling_result")
    var needPollingResult: Boolean? = null

    @SerializedName("polling_timeout_info")
    var pollingTimeoutInfo: PollingTimeoutInfo? = null

    @SerializedName("pix_prepay_new_ui")
    var pixPrePayNewUI: Boolean = false

    @SerializedName("show_pop_up_type")
    var showPopUpType: Int? = null

    /** The step to run before polling goes on (the Pix pages hand it to their step interceptor). */
    @SerializedName("next_step")
    var nextStep: com.didi.global.fintech.cashier.model.net.request.CashierAction? = null

    @SerializedName("show_result_page")
    var showResultPage: Boolean? = null

    @SerializedName("suggest")
    var suggest: List<PaymentSuggest>? = null
}
