package com.zaldanix.font.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 表述字体对象：字体名称和字体文件地址
 */
@Keep
data class FontInfos(
    @SerializedName("fontType") var fontType: Int = 0,
    // 字体名称
    @SerializedName("fontName") var fontName: String? = null,
    // 字体文件列表
    @SerializedName("filelist") var fileList: List<FontFileInfo>? = null,
    @SerializedName("fontSize") var fontSize: Int = 0,
) : Serializable
