/*
 * Holds one section of items, read from the JSON key entryList into contentList.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContentSection(
    @SerializedName("entryList")
    val contentList: List<ItemInfo>? = null
) : Serializable
