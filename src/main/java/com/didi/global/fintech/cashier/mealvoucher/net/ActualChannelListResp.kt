/*
 * Response that reads the channel list from the channel_list JSON key as sign item models; the
 * list stays null when the key is absent.
 */
package com.didi.global.fintech.cashier.mealvoucher.net

import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActualChannelListResp(
    @SerializedName("channel_list") var channelList: ArrayList<SignItemModel>? = null
): Serializable
