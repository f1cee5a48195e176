/*
 * Status strings that the adapter compares with each device's status field.
 */
package com.didi.global.fintech.membership.device

enum class WMDeviceManagementStatus(val value: String) {
    TRUST("TRUST"),
    BLOCK("BLOCK"),
    LOGIN_AND_VERIFIED("LOGIN_AND_VERIFIED")
}
