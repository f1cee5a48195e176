/*
 * Carries a scanned code string, which Gson reads from the JSON "code" key.
 */
package com.didi.payment.base.router

import com.google.gson.annotations.SerializedName

data class CodeScan(
    @SerializedName("code")
    val code: String,
)
