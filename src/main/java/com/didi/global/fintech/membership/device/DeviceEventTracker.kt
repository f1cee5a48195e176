/*
 * Reports device-management analytics events: each function builds a fresh parameter map, fills it
 * from a device entity or an operation outcome, and sends it under one fixed event name through
 * PubEventTracker. Null inputs are never forwarded as null; missing strings become an empty string
 * and a missing error code becomes -1.
 */
package com.didi.global.fintech.membership.device

import analytics.PubEventTracker

fun trackDeviceCheck(value: WMDeviceManagementEntity.WMEntity.WMDevice){
    val params = newParams()
    params["device_id"] = value.deviceId ?: ""
    params["device_status"] = value.deviceStatus ?: ""
    params["if_device_ck"] = value.currentDeviceFlag
    PubEventTracker.trackEventWithMap("fin_vip_device_manage_ck", params)
}

fun trackSwitch(){
    PubEventTracker.trackEventWithMap("fin_vip_device_manage_sw", newParams())
}

fun trackPopupSwitch(){
    PubEventTracker.trackEventWithMap("fin_vip_device_manage_popup_sw", newParams())
}
fun trackOperateResult(
    result:Boolean,
    errorCode: Int?,
    error: String?,
) {
    val params = newParams()
    // The boolean outcome is sent as the string "success" or "fail", the same encoding
    // trackPopupOperate uses.
    params["result"] = if(result) "success" else "fail"
    params["error_code"] = errorCode ?: -1
    params["error_msg"] = error ?: ""
    PubEventTracker.trackEventWithMap("fin_vip_device_manage_bt", params)
}

fun trackPopupOperate(
    result:Boolean,
    errorCode: Int?,
    error: String?,
    addType: String?,
    deviceId: String?,
    deviceStatus: String?
){
    val params = newParams()
    params["result"] = if(result) "success" else "fail"
    params["error_code"] = errorCode ?: -1
    params["error_msg"] = error ?: ""
    params["device_id"] = deviceId ?: ""
    params["device_status"] = deviceStatus ?: ""
    params["add_type"] = addType ?: ""
    PubEventTracker.trackEventWithMap("fin_vip_device_manage_popup_bt", params)
}

fun trackPopupCheck(value: WMDeviceManagementEntity.WMEntity.WMDevice, buttonName: String?) {
    val params = newParams()
    params["device_id"] = value.deviceId ?: ""
    params["device_status"] = value.deviceStatus ?: ""
    params["button_name"] = buttonName ?: ""
    PubEventTracker.trackEventWithMap("fin_vip_device_manage_popup_ck", params)
}

/**
 * A new map per call, so parameters from one event never carry into another; values are Any? so
 * strings, ints and flags fit together.
 */
private fun newParams() : MutableMap<String, Any?> {
    return mutableMapOf()
}

/**
 * The device page's events under the names its screen and view model call them by: a device row
 * tapped, the page and the operate dialog shown, an operate button tapped and the result of a
 * list or operate call.
 */
object DeviceEventTracker {

    fun trackDeviceClick(value: WMDeviceManagementEntity.WMEntity.WMDevice) = trackDeviceCheck(value)

    fun trackPageShow() = trackSwitch()

    fun trackDialogShow() = trackPopupSwitch()

    fun trackOperateClick(value: WMDeviceManagementEntity.WMEntity.WMDevice, buttonName: String?) =
        trackPopupCheck(value, buttonName)

    fun track(result: Boolean, errorCode: Int?, error: String?) = trackOperateResult(result, errorCode, error)
}
