/*
 * Carries Pix credit detail read by Gson from JSON: the channel id, actions for preloading and
 * selecting, a detail-query token, a button and installment data. Every field defaults to null.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PixCreditDetailResponse(

    //当前Pix渠道Id
    @SerializedName("channel_id")
    var channelId: String? = null,

    //进页面数据信息
    @SerializedName("preload_data_action")
    var preloadDataAction: CashierAction? = null,

    //查询详情token
    @SerializedName("query_detail_token")
    var queryDetailToken: String? = null,

    @SerializedName("button")
    var button: Button? = null,

    @SerializedName("select_action")
    var selectAction: CashierAction? = null,

    // 分期数据
    @SerializedName("installment")
    var installment: Payment.InstallmentVo? = null

) : Serializable {

    /**
     * Both fields are nullable, so a missing enable key gives null rather than false, and readers
     * see three states: true, false or null.
     */
    data class Button(
        @SerializedName("text")
        var text: String? = null,

        @SerializedName("enable")
        var enable: Boolean? = null
    ) : Serializable
}
