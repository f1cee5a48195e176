/*
 * Serializable error value holding a code, title, message and optional failure detail, with shared
 * preset instances for fixed codes.
 */
package com.didi.global.fintech.cashier.model

import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import java.io.Serializable

class CashierError(
        val code: Int = -1,
        val title: String = "",
        val message: String = "",
        val failedDetail: CashierBaseResponse.FailedDetail? = null
) : Serializable {

    /**
     * Only code and message are printed. Title and failedDetail are left out.
     */
    override fun toString(): String {
        return "code:$code message:$message"
    }

    companion object {
        /**
         * Each getter returns this same instance on every call. Every field is a val, so callers
         * cannot alter the shared copy.
         */
        private val ERROR_1000: CashierError = CashierError(1000, "", "")
        private val ERROR_1001: CashierError = CashierError(1001, "", "")
        private val ERROR_1010101: CashierError = CashierError(1010101, "", "")

        fun getError1010101(): CashierError {
            return ERROR_1010101
        }
        fun getError1000(): CashierError {
            return ERROR_1000
        }

        fun getError1001(): CashierError {
            return ERROR_1001
        }

        /** A reply that succeeded but carries no data. */
        fun emptyDataError(): CashierError = getError1001()

        /** A call that got no answer. */
        fun networkError(): CashierError = getError1000()
    }
}
