/*
 * Gson-filled, Serializable holder of pass-through strings for a payment method; each field stays
 * null when its JSON key is absent.
 */
package com.didi.global.fintech.cashier.sidebar.list.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExtraInfo : Serializable {

    /**
     * 业务透传数据
     */
    @SerializedName("bizScope")
    val bizScope: String? = null

    /**
     * 业务透传数据
     */
    @SerializedName("sign_extra_info")
    val signExtraInfo: String? = null

    /**
     * meal卡的透传字段
     */
    @SerializedName("mealExt")
    val mealExt: String? = null
}
