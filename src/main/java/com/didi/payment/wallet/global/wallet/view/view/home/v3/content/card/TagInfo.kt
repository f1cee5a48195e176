/*
 * Serializable value holding a tag's background color string, rich text and optional link.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card

import com.didi.payment.base.view.PayRichInfo
import java.io.Serializable

data class TagInfo(
    val bgColor: String? = null,
    val text: PayRichInfo? = null,
    val linkUrl: String? = null
) : Serializable
