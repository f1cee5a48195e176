/*
 * One label of the home message slip: its rich text with prefix and suffix icons, the link a tap
 * opens, the message id counted once as seen, the identifiers sent with counter reports and the
 * tracking data.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import com.didi.payment.base.view.PayRichInfo

import java.io.Serializable

data class MessageLabelEntry(
    val messageId: String? = null,
    val text: PayRichInfo? = null,
    val prefixIconUrl: String? = null,
    val suffixIconUrl: String? = null,
    val linkUrl: String? = null,
    val identifierMap: Map<String, Any?>? = null,
    val logData: Map<String, Any?>? = null,
) : Serializable
