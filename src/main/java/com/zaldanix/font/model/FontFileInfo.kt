package com.zaldanix.font.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 表述字体文件信息：URL 和校验和
 */
@Keep
data class FontFileInfo(
    // 文件下载链接
    @SerializedName("url") var url: String? = null,
    // 文件校验和
    @SerializedName("md5") var md5: String? = null,
) : Serializable
