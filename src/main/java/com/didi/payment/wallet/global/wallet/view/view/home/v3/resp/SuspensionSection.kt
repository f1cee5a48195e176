/*
 * Wraps the floating-entry list of the wallet home response, reusing the v2 resource state items.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads the JSON key entryList into suspensionList.
 */
data class SuspensionSection(
    @SerializedName("entryList")
    val suspensionList: List<ResourceStateData>? = null,
) : Serializable
