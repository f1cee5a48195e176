/*
 * Base of the channel sign responses: the error number and message every sign endpoint returns,
 * plus the hint text some of them show after success.
 */
package com.didi.payment.base.sign.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ChannelSignBaseResp : Serializable {
    @SerializedName(value = "errno", alternate = ["errNo"])
    var errNo: Int = 0

    @SerializedName(value = "errmsg", alternate = ["errMsg"])
    var errMsg: String? = null

    @SerializedName("hint_msg")
    var hingMsg: String? = null
}
