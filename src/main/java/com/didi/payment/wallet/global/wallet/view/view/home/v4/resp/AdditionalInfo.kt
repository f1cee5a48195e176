/*
 * The additionalInfo block of a wallet home finance card: the repay entrance under the card, with
 * its title, amount, subtitle, button and tracking data.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.Amount
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.ButtonInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.TextInfo

import java.io.Serializable

data class AdditionalInfo(
    val title: TextInfo? = null,
    val amount: Amount? = null,
    val subTitle: TextInfo? = null,
    val button: ButtonInfo? = null,
    val logData: MutableMap<String, Any?>? = null,
) : Serializable
