package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *  资源位扩展数据
 */
data class ResourceLocationExtMap(
    //  资源位背景色
    @SerializedName("resourceBackGroundColor")
    val resourceBackGroundColor: String? = null,
    //  按钮背景色
    @SerializedName("buttonBackGroundColor")
    val buttonBackGroundColor: String? = null
): Serializable
