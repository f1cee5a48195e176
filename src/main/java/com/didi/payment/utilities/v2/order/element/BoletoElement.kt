package com.didi.payment.utilities.v2.order.element

/**
 * Holds the result codes that BoletoLimitElement.execute returns, plus a shared check of an amount
 * against a limit.
 */
interface BoletoElement {
    companion object {
        const val BOLETO_SYSTEM_ERROR = 0
        const val BOLETO_EXPIRE = 1
        const val BOLETO_HIT_PER_LIMIT = 2
        const val BOLETO_HIT_NEXT_MONTH_LIMIT = 4
        const val BOLETO_HIT_MONTH_LIMIT = 5
        const val BOLETO_HIT_MIN_AMOUNT = 6
        const val BOLETO_COMMON = 3

        const val BOLETO_MIN_AMOUNT = 100
    }

    /**
     * A negative limit means no limit, and an amount equal to the limit passes.
     */
    fun checkAmount(totalAmount: Long, limit: Long, overBoundary: Boolean = true): Boolean {
        if (limit < 0) {
            return true
        }
        return if (totalAmount > limit) {
            false
        } else {
            true
        }
    }
}
