/*
 * Carries a gift-claim response with the gift list, a reminder text and a status string that
 * isGetSuccess reduces to a yes-or-no outcome.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MxGiftCenterEntityResp(@SerializedName("giftList") val giftList: List<GiftCoupon>? = null,
                                  @SerializedName("reminder") val reminder: String? = null,
                                  @SerializedName("receiveStatus") val receiveStatus: String? = null) : Serializable {

    /**
     * A repeat claim counts as success too, so "REPEAT" returns true; a null or any other status
     * returns false.
     */
    fun isGetSuccess(): Boolean {
        return receiveStatus == "ALL_SUCCESS" || receiveStatus == "REPEAT" || receiveStatus == "PARTIAL_SUCCESS"
    }
}
