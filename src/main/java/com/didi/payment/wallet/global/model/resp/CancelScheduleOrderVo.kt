/*
 * Holds the cancel-order response. Gson maps the JSON key noticePanelInfo to noticeInfo, and a
 * missing field stays null.
 */
package com.didi.payment.wallet.global.model.resp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class CancelScheduleOrderVo(
    @SerializedName("noticePanelInfo")
    var noticeInfo: NoticeInfoVo? = null,

    @SerializedName("paymentPasswordInfo")
    var paymentPasswordInfo: PaymentPasswordInfoVo? = null
): Serializable
