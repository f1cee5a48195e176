/*
 * Gson-mapped envelope of every cashier reply: errno 0 means success, data holds the payload,
 * errtitle and errmsg describe a failure.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class CashierBaseResponse<T> : Serializable {

    @SerializedName("errno")
    var errno: Int = 0

    @SerializedName("errtitle")
    var errtitle: String? = null

    @SerializedName("errmsg")
    var errmsg: String? = null

    @SerializedName("data")
    var data: T? = null

    /** The pay status and failure kept with a failed call. */
    class FailedDetail(
        @SerializedName("pay_status") var payStatus: Int? = null,
        @SerializedName("failed_info") var failedInfo: FailedInfo? = null
    ) : Serializable
}
