/*
 * What a screen needs to run the payment-password step an order request asked for: type 1 verifies
 * the password (with the server's paySessionId), type 0 creates one first (with the notice's
 * title, texts and buttons, or the approve token, page link and pay token); data is the order the
 * step belongs to.
 */
package com.didi.payment.wallet.password

import java.io.Serializable

data class PasswordDataVo(
    val type: Int,
    val data: String,
    val paySessionId: String? = null,
    val title: String? = null,
    val content: String? = null,
    val confirmTitle: String? = null,
    val cancelTitle: String? = null,
    val approveToken: String? = null,
    val h5Url: String? = null,
    val payToken: String? = null
) : Serializable
