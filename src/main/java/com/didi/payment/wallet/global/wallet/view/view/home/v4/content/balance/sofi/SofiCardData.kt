/*
 * The payload of the home balance card of type "sofiCard", parsed from the card's JSON: the title
 * with its logo, the amount (content) with its hide flags and link, a tag, labels, the apply
 * button, the background picture, the card link, extra data such as the button style, the
 * marketing info with its help icon and popup, and the card's tracking data.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.ButtonInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.TextInfo
import com.google.gson.JsonObject

import java.io.Serializable

data class SofiCardData(
    val title: TextInfo? = null,
    val content: TextInfo? = null,
    val tag: TextInfo? = null,
    val labels: List<TextInfo>? = null,
    val button: ButtonInfo? = null,
    val bgPicUrl: String? = null,
    val linkUrl: String? = null,
    val extraData: JsonObject? = null,
    val marketingInfo: MarketingInfo? = null,
    val logData: Map<String, Any?>? = null,
) : Serializable
