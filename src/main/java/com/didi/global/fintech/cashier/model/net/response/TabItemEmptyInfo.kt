/*
 * What a pay-method tab shows when it has no methods: an icon URL, a title and a sub title.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TabItemEmptyInfo(
    @SerializedName("empty_icon")
    var emptyIcon: String? = null,
    @SerializedName("empty_title")
    var emptyTitle: String? = null,
    @SerializedName("empty_sub_title")
    var emptySubTitle: String? = null,
) : Serializable
