/*
 * Holds the device list response that Gson parses. The data field wraps a page of WMDevice entries
 * plus extra display info, and each device carries its own list of operations. Computed properties
 * turn nullable server flags into plain values. hasDevices decides whether a response has any
 * device to show.
 */
package com.didi.global.fintech.membership.device

import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WMDeviceManagementEntity : MBaseResp() {

    @SerializedName("data")
    val wMEntity: WMEntity? = null

    data class WMEntity(
        @SerializedName("dataList")
        val deviceList: List<WMDevice>? = emptyList(),

        @SerializedName("extInfo")
        val extInfo: BizDisplayDetailEntity.ExtInfo? = null
    ) : Serializable {
        /**
         * Models the individual devices in the list
         */
        data class WMDevice(
            @SerializedName("currentLoginDevice") val currentDevice: Boolean? = false,
            @SerializedName("deviceId") val deviceId: String? = "",
            @SerializedName("status")   val deviceStatus: String? = null,
            @SerializedName("statusText") val statusText: String? = "",
            @SerializedName("osName")   private val osName: String? = "",
            @SerializedName("model")    val model: String? = "",
            @SerializedName("displayName") val displayName: String? = "",
            @SerializedName("icon")     val icon: String? = "",
            @SerializedName("imei")     val imei: String? = "",
            @SerializedName("lastLoginTimeText") val lastLoginTimeText: String? = "",
            @SerializedName("manageButtonText") private val manageButtonText: String? = "",
            @SerializedName("operationList") val operationList: List<WMOperation>? = null,
            @SerializedName("osType")   private val osType: String? = ""
        ) : Serializable {
            /**
             * A null flag counts as not current, so only an explicit true gives true.
             */
            val isCurrentDevice: Boolean
                get() = currentDevice == true
            /**
             * Same rule as isCurrentDevice, written as "1" for true and "0" for false or null.
             */
            val currentDeviceFlag: String
                get() = if (currentDevice == true) "1" else "0"
            /**
             * Models the operation that can be performed on a particular device
             */
            data class WMOperation(
                @SerializedName("operate")
                val operate: String? = "",
                @SerializedName("operationText")
                val operationText: String? = ""
            ) : Serializable {
                /**
                 * True only when operate equals WMDeviceOperateStatus.BLOCK.value; an empty or
                 * null operate gives false.
                 */
                val isBlock: Boolean
                    get() = operate == WMDeviceOperateStatus.BLOCK.value
            }
        }
    }

    companion object {

        /**
         * Returns false for a null entity, a null data field, or a null or empty deviceList. For
         * example, a null dataList is swapped for an empty list, so the result is false.
         */
        fun hasDevices(entity: WMDeviceManagementEntity?): Boolean =
            entity?.wMEntity != null && !(entity.wMEntity.deviceList ?: emptyList()).isNullOrEmpty()

    }
}
