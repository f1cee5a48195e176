/*
 * Describes one fee row: left and right styled messages, optional help info and an amount type
 * string, all read by Gson from JSON.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * helpInfo reuses the HelpInfo type nested in PriceInfo.AdditionalInfo; every field may be null.
 */
data class FeeDetailsVo(@SerializedName("left") var left: StyleMessageVo? = null,
                        @SerializedName("right") var right: StyleMessageVo? = null,
                        @SerializedName("help_info") var helpInfo: PriceInfo.AdditionalInfo.HelpInfo? = null,
                        @SerializedName("amount_type") var amountType: String? = null) : Serializable
