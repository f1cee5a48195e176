/*
 * Maps the click action strings found in item data to enum values.
 */
package com.didi.global.fintech.cashier.estimate.base

enum class ClickAction(val value: String) {
    NONE(""),
    ARROW("arrow"),
    SELECT("circle"),
    TOPUP("button"),
    ;

    companion object {

        /**
         * Matching is exact and case-sensitive, so "circle" gives SELECT. Null or any unknown
         * string falls back to NONE.
         */
        fun fromValue(value: String?): ClickAction {
            for (action in entries) {
                if (value == action.value){
                    return action
                }
            }
            return NONE
        }
    }
}
