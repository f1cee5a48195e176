/*
 * Describes a navigation entry made of rich display text, a show-type string and a nested link
 * whose integer type goes with a string value.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.didi.payment.base.view.PayRichInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Navigation(@SerializedName("link") val link: NavigationLink? = null,
                      @SerializedName("text") val text: PayRichInfo? = null,
                      @SerializedName("showType") val showType: String? = null): Serializable{
    /**
     * Both link fields are nullable, so callers must handle a link that has no type or no value.
     */
    data class NavigationLink(@SerializedName("type") val type: Int? = null,
                              @SerializedName("value") val value: String? = null): Serializable
}
