/*
 * Serializable model for one card text line, read by CardUtils.configSubTitleText. Its text is
 * rich content bound to a view, needHidden with hiddenColor enables masking, and a non-empty
 * linkUrl makes the line clickable.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card

import com.didi.payment.base.view.PayRichInfo
import java.io.Serializable

data class TextInfo(
    val text: PayRichInfo? = null,
    val iconUrl: String? = null,
    val needHidden: Boolean = false,
    val hiddenColor: String? = null,
    val linkUrl: String? = null,
    val bgColor: String? = null,
    val field: String? = null,

    val associatedCardType: String? = null,
    val logData: Map<String, Any>? = null,
    var profitRedPointId: String? = null,
    var profitIcon: String? = null,
    var prefixIconUrl: String? = null,
    var suffixIconUrl: String? = null,
    val forceHidden: Boolean = false
) : Serializable
