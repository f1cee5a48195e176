/*
 * Describes one home-card button: its label, target link, colors and a list of texts that roll
 * through the label.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card

import java.io.Serializable

data class ButtonInfo(
    val text: String? = null,
    val linkUrl: String? = null,
    val bgColor: String? = null,
    val textColor: String? = null,
    val rollTexts: List<String>? = null,
    // Gradient background ends; when set they take the place of bgColor and the caller's end
    // colour.
    val startColor: String? = null,
    val endColor: String? = null
) : Serializable
