/*
 * Serializable pop-up content: optional rich-text title and subtitle and an optional list of
 * buttons.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import com.didi.payment.base.view.PayRichInfo
import java.io.Serializable

data class PopWindow(val buttons: List<Button>? = null, val subtitle: PayRichInfo? = null,
                     val title: PayRichInfo? = null) : Serializable
