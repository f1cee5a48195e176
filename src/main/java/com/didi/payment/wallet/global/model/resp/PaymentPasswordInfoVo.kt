/*
 * The payment password step the server asks for: the pay session the password is checked in.
 */
package com.didi.payment.wallet.global.model.resp

import java.io.Serializable

data class PaymentPasswordInfoVo(
    var paySessionId: String? = null
) : Serializable
