/*
 * Carries a card's optional extras: a bubble entry, raw JSON close data and a red tip.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.RedTip
import com.didi.payment.wallet_ui.bubble.BubbleInfo
import com.google.gson.JsonObject

import java.io.Serializable

data class FunctionComponent(
    val bubbleEntry: BubbleInfo? = null,
    val closeData: JsonObject? = null,
    val tipInfo: RedTip? = null
):Serializable
