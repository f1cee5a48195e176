package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * menu列表的包装类
 */
data class HeadSection(
        @SerializedName("entryList")
        val headMenuList: List<HeadMenu>? = null
) : Serializable
