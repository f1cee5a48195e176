/*
 * Serializable holder for an upgrade prompt's optional icon URL, rich title and button, all null
 * by default.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card

import com.didi.payment.base.view.PayRichInfo
import java.io.Serializable

data class UpgradeInfo(
    val iconUrl: String? = null,

    val title: PayRichInfo? = null,

    val button: ButtonInfo? = null
) : Serializable
