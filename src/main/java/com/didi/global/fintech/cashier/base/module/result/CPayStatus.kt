/*
 * Payment status codes with integer values, and a parser from lowercase status strings.
 */
package com.didi.global.fintech.cashier.base.module.result

enum class CPayStatus(val value: Int) {
    /**成功*/
    SUCCESS(1),
    /**待支付*/
    PENDING(2),
    /**失败*/
    FAIL(3),
    /**取消*/
    CANCEL(4),
    /**
     * The semicolon ends the entry list so the companion object can follow.
     */
    ;
    companion object {
        /**
         * Matching is exact and case-sensitive, and failure is spelled "failed". A null, "Success"
         * or unknown text returns null.
         */
        fun fromString(value: String?): CPayStatus? {
            when (value) {
                "success" -> return SUCCESS
                "pending" -> return PENDING
                "failed" -> return FAIL
                "cancel" -> return CANCEL
            }
            return null
        }

        /** The status with the given code (1 success ... 4 cancel); null for null or others. */
        fun fromCode(code: Int?): CPayStatus? = values().firstOrNull { it.value == code }
    }

}
