/*
 * Decides whether a boleto can be paid, with both steps gated by enablePay. execute maps an amount
 * and the PaySection limits to a BoletoElement code, and enablePayWithLimit turns that code into a
 * button state.
 */
package com.didi.payment.utilities.v2.order.element

import com.didi.payment.utilities.v2.resp.PaySection

class BoletoLimitElement : BoletoElement {

    /**
     * 支付限制
     */
    var enablePay = false

    fun enablePayWithLimit(
        result: Int,
        showAdim: Boolean = false
    ): Boolean {
        val enableBtn = true
        val disableBtn = false
        // With showAdim set, only BOLETO_COMMON enables the button; otherwise
        // BOLETO_HIT_MIN_AMOUNT enables it too.
        return if (showAdim) {
            if (!enablePay || result != BoletoElement.BOLETO_COMMON) disableBtn else enableBtn
        } else {
            if (!enablePay || (result != BoletoElement.BOLETO_COMMON && result != BoletoElement.BOLETO_HIT_MIN_AMOUNT)) disableBtn else enableBtn
        }
    }

    fun execute(amount: Long, paySection: PaySection?): Int {
        // A missing per limit defaults to 0, which rejects any positive amount, while the month
        // default of -1 skips that check; for example amount 150 with per limit 100 gives
        // BOLETO_HIT_PER_LIMIT.
        val perLimit = paySection?.perLimitTextInfo?.limit ?: 0L
        val monthLimit = paySection?.monthLimitTextInfo?.limit ?: -1L
        if (!enablePay) {
            return BoletoElement.BOLETO_SYSTEM_ERROR
        }
        if (!checkAmount(amount, perLimit)) {
            return BoletoElement.BOLETO_HIT_PER_LIMIT
        }
        if (!checkAmount(amount, monthLimit)) {
            return BoletoElement.BOLETO_HIT_MONTH_LIMIT
        }
        // Because the checks run in order, an amount below 100 is reported only after it passes
        // both limits.
        if (amount < 100) {
            return BoletoElement.BOLETO_HIT_MIN_AMOUNT
        }
        return BoletoElement.BOLETO_COMMON
    }

}
