/*
 * Gson-mapped, serializable setting for the add-card red dot: whether it shows, and the tag keying
 * its cached state.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AddCardReddDotControl(
    //1：展示；0：不展示（默认0）
    @SerializedName("display_type")
    var displayType: Int = 0,
    @SerializedName("reddot_tag")
    var redDotTag: String? = null
) : Serializable
