/*
 * Optional result data: feedback, toast text, hint page and cpfStatus.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultInfo(
    @SerializedName(value = "feedbackResult", alternate = ["successPageInfo"])
    var feedbackResult: FeedbackResult? = null,
    // toast弹框
    var toast: String? = null,
    // 提示页
    var hintPageInfo: HintPageInfo? = null,
    var cpfStatus: String? = null
) : Serializable
