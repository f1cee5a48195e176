/*
 * Gson model for a banner block; the JSON key entryList fills bannerList, and both fields may be
 * null.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.banner

import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BannerData(
    val title: String? = null,
    @SerializedName("entryList")
    var bannerList: MutableList<ResourceStateData>? = null
) : Serializable
