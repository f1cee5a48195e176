/*
 * Request adding only a biz content string to the inherited CashierRequestCommonParams fields.
 */
package com.didi.global.fintech.cashier.model.net.request

import com.google.gson.annotations.SerializedName

data class RefundToBalanceWindowRequest(
        @SerializedName("biz_content") var biz_content: String? = null
) : CashierRequestCommonParams()
