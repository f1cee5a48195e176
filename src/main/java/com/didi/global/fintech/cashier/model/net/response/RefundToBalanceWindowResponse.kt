/*
 * Reply to the refund-to-balance query: whether to show the refund window before prepay and
 * the window's content.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RefundToBalanceWindowResponse(
    @SerializedName("show_prepay_refund_window")
    var showPrepayRefundWindow: Boolean = false,
    @SerializedName("window_info")
    var windowInfo: WindowInfoVo? = null
) : Serializable
