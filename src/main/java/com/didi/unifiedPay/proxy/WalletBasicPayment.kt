/*
 * Serializable payment holder whose channel id maps from JSON "channel_id".
 */
package com.didi.unifiedPay.proxy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WalletBasicPayment(
    @SerializedName("channel_id")
    var channelId: Int? = null
) : Serializable
