/*
 * Enumerates cashier payment scenes, each tied to an integer code, and gives each a fixed label
 * through name4UT and a UI-less check through uiLess.
 */
package com.didi.global.fintech.cashier.user.model

enum class CashierPayScene(val value: Int) {

    // 无 UI 的场景
    DEFAULT_UI_LESS_PAY_STATUS(2),
    DEFAULT_UI_LESS_PREPAY(3),
    DEFAULT_UI_LESS_PREPAY_RESULT(4),

    DEFAULT(1000),
    SODA(1001),
    FAST_PAY(1002),
    PRE_AUTH(1004),
    SCHEDULE_PAY(1005),
    REFUND_TO_BALANCE(1006),
    PIX(1007),

    UNKNOWN(-100);


    /**
     * The when has no else branch, so each new entry needs its own label here or the getter stops
     * compiling.
     */
    val name4UT
        get() = when (this) {
            DEFAULT -> "type_default"
            SODA -> "type_soda"
            FAST_PAY -> "type_fast_pay"
            PRE_AUTH -> "type_pre_auth"
            SCHEDULE_PAY -> "type_schedule_pay"
            REFUND_TO_BALANCE -> "type_refund_to_balance"
            DEFAULT_UI_LESS_PREPAY -> "type_uiless"
            DEFAULT_UI_LESS_PREPAY_RESULT -> "type_uiless_result"
            DEFAULT_UI_LESS_PAY_STATUS -> "type_uiless_polling"
            PIX -> "type_pix"
            UNKNOWN -> "type_unknow"
        }


    /**
     * Only these two entries return true; DEFAULT_UI_LESS_PREPAY_RESULT and every other entry
     * return false.
     */
    fun uiLess(): Boolean {
        return this == DEFAULT_UI_LESS_PAY_STATUS || this == DEFAULT_UI_LESS_PREPAY
    }

    companion object
}
