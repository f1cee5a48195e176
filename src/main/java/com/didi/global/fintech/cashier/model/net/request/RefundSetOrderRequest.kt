/*
 * Request carrying a selected type and a biz content string on top of the shared
 * CashierRequestCommonParams fields.
 */
package com.didi.global.fintech.cashier.model.net.request

import com.google.gson.annotations.SerializedName

data class RefundSetOrderRequest(
        @SerializedName("selected_type") var selected_type: String? = null,
        @SerializedName("biz_content") var biz_content: String? = null
) : CashierRequestCommonParams()
