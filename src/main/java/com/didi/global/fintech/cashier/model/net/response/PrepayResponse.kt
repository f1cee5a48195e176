/*
 * Gson-mapped prepay reply: the order it created, the next action the cashier runs, and the
 * polling times and frequency (seconds) for the status poll that follows a redirect.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PrepayResponse : Serializable {

    @SerializedName("order_info")
    var orderInfo: OrderInfo? = null

    @SerializedName("next_step")
    var nextStep: CashierAction? = null

    @SerializedName("polling_times")
    var pollingTimes: Int? = null

    @SerializedName("polling_frequency")
    var pollingFrequency: Int? = null
}
