/*
 * Declares two action values, FINISH and RELOAD, with no data or behavior.
 */
package com.didi.global.fintech.membership.device

enum class WMDeviceOperateAction {
    FINISH,
    RELOAD
}
