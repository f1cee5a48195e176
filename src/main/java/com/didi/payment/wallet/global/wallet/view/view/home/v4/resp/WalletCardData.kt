package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.Amount
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.ButtonInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.TextInfo
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 钱包首页卡片数据结构体
 */
data class WalletCardData(
    val title: TextInfo? = null,
    val amount: Amount? = null,
    val subTitle: TextInfo? = null,
    val tag: TextInfo? = null,
    val labels: List<TextInfo>? = null,
    val button: ButtonInfo? = null,
    val subEntryList: List<WalletCardInfo>? = null,
    @SerializedName(value = "extraData", alternate = ["extraInfo"])
    val extraData: JsonObject? = null,
    val linkUrl: String? = null,
    val iconUrl: String? = null,
    val bgPicUrl: String? = null,
    val logData: Map<String, Any?>? = null,
    val bgColor: String? = null,
    val endBgColor: String? = null,
    val bgOnRight: Int? = null,
    val cardStatus: Int? = null,
    val hideClose: Boolean? = null,
    val entrance: TextInfo? = null,
    val additionalInfo: AdditionalInfo? = null,
) : Serializable
