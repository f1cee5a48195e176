/*
 * Pairs a button's text with its link, both nullable and null by default.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class JumpButton(
    var text: String? = null,
    var linkUrl: String? = null
) : Serializable
