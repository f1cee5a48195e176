/*
 * Gson-mapped, serializable add-payment block with a title, a subtitle, an Int jump field, a list
 * of SignItemModel details and an optional AddCardReddDotControl for the add-card red dot.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit

import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Every property defaults to null, so a no-argument instance has no title, details or red-dot
 * control.
 */
data class AddPaymentInfo(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("sub_title_desc")
    var subTitleDesc: String? = null,
    @SerializedName("jump_to_details")
    var jumpToDetails: Int? = null,
    @SerializedName("details")
    var details: ArrayList<SignItemModel>? = null,
    @SerializedName("reddot_control")
    var redDotControl: AddCardReddDotControl? = null
) : Serializable
