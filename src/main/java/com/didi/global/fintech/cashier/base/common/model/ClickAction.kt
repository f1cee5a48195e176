/*
 * Maps a click-type string from data to an action kind.
 */
package com.didi.global.fintech.cashier.base.common.model

enum class ClickAction(val value: String) {
    ARROW("arrow") ,
    SELECT("circle"),
    BUTTON("button") ,
    NONE("")
    ;
    companion object ValueFinder {
        /**
         * Note "circle" yields SELECT; null, an empty string or any unknown value falls back to
         * NONE.
         */
        fun fromValue(value: String?): ClickAction {
            return when(value) {
                "arrow" -> ARROW
                "circle" -> SELECT
                "button" -> BUTTON
                else -> NONE
            }
        }
    }
}
