/*
 * Operation codes, each paired with the string that the API matches on.
 */
package com.didi.global.fintech.membership.device

enum class WMDeviceOperateStatus(val value: String) {
    TRUST("TRUST"),
    DELETE("DELETE"),
    BLOCK("BLOCK"),
    UNBLOCK("UNBLOCK");
}
