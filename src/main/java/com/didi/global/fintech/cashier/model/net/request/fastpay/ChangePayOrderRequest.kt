/*
 * Request body that sends two DeductionChannel lists, one for auto-deduction channels and one for
 * non-auto-deduction channels, under the same snake_case keys.
 */
package com.didi.global.fintech.cashier.model.net.request.fastpay

import com.google.gson.annotations.SerializedName

data class ChangePayOrderRequest(
    @SerializedName("auto_deduction_channel_list")
    var auto_deduction_channel_list: List<DeductionChannel>? = null,
    @SerializedName("non_auto_deduction_channel_list")
    var non_auto_deduction_channel_list: List<DeductionChannel>? = null
) : FastPayRequestCommonParams()
