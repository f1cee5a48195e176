/*
 * Holds optional third-party SDK version strings, each defaulting to null, and is Serializable so
 * instances can go through Java serialization.
 */
package com.didi.global.fintech.cashier.user.model

import java.io.Serializable

data class ThirdPartyAbility(
    /**
     * 三方能力，初始化虚拟卡3DS的SDK版本号
     */
    var virtual_3ds_sdk_version: String? = null,
    /**
     * 三方能力，校验3DS challenge结果的SDK版本号
     */
    var verify_sdk_version: String? = null,
    /**
     * 三方能力，添加Adyen卡的3DS SDK版本号
     */
    var adyen_3ds_sdk_verison: String? = null
) : Serializable
