/*
 * Gson model of card display details. Each field is nullable and read from the snake_case key in
 * its annotation. The class is Serializable, so an instance can be carried in an Intent or Bundle
 * extra.
 */
package com.didiglobal.pay.cardverify.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnionPayExtraInfo(
    @SerializedName("card_index")
    val cardIndex: String? = null,

    @SerializedName("card_prefix")
    val cardPrefix: String? = null,

    @SerializedName("card_prefix4")
    val cardPrefix4: String? = null,

    @SerializedName("card_suffix")
    val cardSuffix: String? = null,

    @SerializedName("card_icon")
    val cardIcon: String? = null,

    @SerializedName("card_mask")
    val cardMask: String? = null,

) : Serializable
