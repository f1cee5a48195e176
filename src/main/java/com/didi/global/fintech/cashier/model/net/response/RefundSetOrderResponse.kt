/*
 * Reply to setting the refund type: processType "v2" with status "success" comes with the texts
 * of the success popup in successInfo.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RefundSetOrderResponse(
    @SerializedName("process_type")
    var processType: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("success_info")
    var successInfo: SuccessInfo? = null
) : Serializable {

    data class SuccessInfo(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("content")
        var content: String? = null
    ) : Serializable
}
