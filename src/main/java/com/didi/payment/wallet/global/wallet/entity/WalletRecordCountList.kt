/*
 * Gson model pairing a nextIndex with one record under the key recordCount.
 */
package com.didi.payment.wallet.global.wallet.entity

import com.google.gson.annotations.SerializedName

data class WalletRecordCountList(
    @SerializedName("nextIndex") val nextIndex: Int? = null,
    @SerializedName("recordCount") val walletRecordCountEntity: WalletRecordCountEntity? = null
)
