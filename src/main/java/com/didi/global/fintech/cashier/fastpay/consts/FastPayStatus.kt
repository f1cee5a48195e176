/*
 * State of the fast-pay switch as the server reports it in switch_status ("1" on, "0" off).
 * opposite() gives the value to send as pilot_switch to turn the switch the other way.
 */
package com.didi.global.fintech.cashier.fastpay.consts

enum class FastPayStatus(val value: String) {
    UNKNOWN(""),
    ON("1"),
    OFF("0");

    fun opposite(): String = if (this == ON) OFF.value else ON.value

    companion object {
        fun fromSwitchStatus(switchStatus: String?): FastPayStatus =
            values().firstOrNull { it != UNKNOWN && it.value == switchStatus } ?: UNKNOWN
    }
}
