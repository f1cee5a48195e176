/*
 * Outcome given to callers of a device operation; the optional action tells the screen what to do
 * next.
 */
package com.didi.global.fintech.membership.device

sealed class DeviceOperateResult {
    data class Success(val action: WMDeviceOperateAction? = null) : DeviceOperateResult()
    data class Failed(val action: WMDeviceOperateAction? = null, val errorCode: Int? = null, val errorMsg: String? = null) : DeviceOperateResult()
}
