/*
 * The outcome a Soda (brand) pay flow reports next to its CPayResult: the system that decided it
 * ("cashier-api" for a server answer, "cashier-sdk" for one the cashier made itself), a code (0 is
 * success) and a message. cancel uses the cashier's cancel code, as CPayResultFactory.cancelResult
 * does.
 */
package com.didi.global.fintech.cashier.user.facade

import java.io.Serializable

class SodaPayResult(
    val system: String,
    val code: Int,
    val message: String
) : Serializable {

    val isSuccess: Boolean get() = code == 0

    override fun toString(): String = "system:$system code:$code message:$message"

    companion object {
        @JvmStatic
        fun success(): SodaPayResult = SodaPayResult("cashier-sdk", 0, "")

        @JvmStatic
        fun cancel(): SodaPayResult = SodaPayResult("cashier-sdk", -10001, "")
    }
}
