/*
 * A serializable model of the KYC home card's display data.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc

import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.wallet_ui.bubble.BubbleInfo

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so partly filled data still builds an instance.
 */
data class KycData(
    val hitNewDisplay : Boolean? = null,
    val backgroundUrl : String? = null,
    val linkIcon : String? = null,
    val highlightInfo: BubbleInfo? = null,
    val title : PayRichInfo? = null,
    val subTitle : PayRichInfo? = null,
    val color: String? = null,
    val linkUrl: String? = null,
    val iconUrl: String? = null,
    val logData: Map<String, Any>? = null,
    val bgColor: String? = null,
    val logoUrl: String? = null,
) : Serializable
