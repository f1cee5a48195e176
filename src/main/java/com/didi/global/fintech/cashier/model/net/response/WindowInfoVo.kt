package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * WindowInfoVo class
 */
data class WindowInfoVo(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("button_text")
    var buttonText: String? = null,
    @SerializedName("selected_list")
    var selectedList: MutableList<SelectedListVo>? = null
) : Serializable
