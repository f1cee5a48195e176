package com.zaldanix.font.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 表述字体列表请求响应信息
 */
@Keep
data class FontResponse(
    // 错误码
    @SerializedName("errno") var errno: Int = -1,
    // 错误信息
    @SerializedName("errmsg") var errmsg: String? = null,
    // 请求列表数据
    @SerializedName("data") var data: FontInfos? = null
) : Serializable
