/*
 * Holds the same four action strings as ClickAction, with no lookup from a string.
 */
package com.didi.global.fintech.cashier.estimate.base

enum class SodaClkAction(val value: String) {
    NONE(""),
    ARROW("arrow"),
    SELECT("circle"),
    TOPUP("button"),
    ;

    companion object
}
