/*
 * Serializable button model with an optional highlight flag, link and label; highlight defaults to
 * true.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import java.io.Serializable

data class Button(val highlight: Boolean? = true, val linkUrl: String? = null, val text: String? = null) : Serializable
