/*
 * Holds one pay entry's display and routing data: its icon, rich title and description, link,
 * optional tag, red tip and bubble, plus log and business parameter maps. All fields are nullable
 * with null defaults, so any subset can be built, and the class is Serializable.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.pay

import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.RedTip
import com.didi.payment.wallet_ui.bubble.BubbleInfo

import java.io.Serializable

data class PayItem(
        val type                : String?               = null,
        val icon                : String?               = null,
        val title               : PayRichInfo?          = null,
        val desc                : PayRichInfo?          = null,
        val linkUrl             : String?               = null,
        val index               : Int?                  = null,
        val tag                 : Tag?                  = null,
        val tipInfo             : RedTip?               = null,
        val logData             : Map<String, Any?>?    = null,
        val bizParams           : Map<String, Any?>?    = null,
        val productLine         : String?               = null,
        val apolloName          : String?               = null,
        val bubbleInfo          : BubbleInfo?           = null,
        var buttonOrder         : Int                   = Int.MAX_VALUE
):Serializable
