/*
 * Sent when an order action needs the payment password first: the pay session the password check
 * belongs to.
 */
package com.didi.payment.wallet.global.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PaymentPasswordInfoVo(
    var paySessionId: String? = null
) : Serializable
