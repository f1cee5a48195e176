/*
 * Describes a badge on a pay item: background color string, rich text, link and red tip, all
 * optional and Serializable.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.pay

import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.RedTip

import java.io.Serializable

data class Tag(
        val bgColor : String? = null,
        val text    : PayRichInfo? = null,
        val linkUrl : String? = null,
        val tipInfo     : RedTip? = null

): Serializable
