/*
 * Result of starting a balance unbind: the record id plus a nullable polling count and interval;
 * only the count is reassignable.
 */
package com.didi.global.fintech.membership.net.membershipResp.baseResp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BalanceUnbind(
    @SerializedName("unbindRecordId")
    val unbindRecordId: String?,

    @SerializedName("resultPollingCount")
    var resultPollingCount: Int?,

    @SerializedName("resultPollingInterval")
    val resultPollingInterval: Long?
) : Serializable
