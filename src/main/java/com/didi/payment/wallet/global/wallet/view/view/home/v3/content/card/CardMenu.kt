/*
 * Describes one menu entry shown beside the cards, with a rich-text title, tip and number, an
 * icon, a link and tracking data, all optional.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card

import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.RedTip
import com.didi.payment.wallet_ui.bubble.BubbleInfo
import java.io.Serializable

/**
 * As with CardInfo, serializing a menu entry succeeds only if each logData value is serializable.
 */
data class CardMenu(
    val type: String? = null,
    val leftIcon: String? = null,
    val title: PayRichInfo? = null,
    val tipText: PayRichInfo? = null,
    val number: PayRichInfo? = null,
    val linkUrl: String? = null,
    val tipInfo: RedTip? = null,
    val bubbleInfo: BubbleInfo? = null,
    val logData: Map<String, Any>? = null
): Serializable
