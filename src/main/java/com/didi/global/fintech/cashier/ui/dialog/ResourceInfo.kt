/*
 * Holds serializable data for a promotional image: the picture, link, tracking fields and counter
 * records.
 */
package com.didi.global.fintech.cashier.ui.dialog

import com.didi.payment.marketing.model.CounterData
import java.io.Serializable

/**
 * 展位图的相关信息
 */
data class ResourceInfo(
    var pic: String? = null,
    var link: String? = null,
    var planId: String? = null,
    var logData: Map<String, Any?>? = null,
    var materialId: String? = null,
    var counterIds: List<CounterData>? = null
) :Serializable  {

    /**
     * 是否有展位图片
     */
    fun hasPic(): Boolean {
        // Null and empty strings both count as no picture.
        return !pic.isNullOrEmpty()
    }

}
