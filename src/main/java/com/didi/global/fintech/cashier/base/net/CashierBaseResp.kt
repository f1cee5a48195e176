/*
 * Gson-mapped base response. Its no-arg constructor leaves errno at 0 when the field is absent.
 */
package com.didi.global.fintech.cashier.base.net

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class CashierBaseResp : Serializable {

    @SerializedName("errno")
    var errno = 0
        private set

    @SerializedName("errmsg")
    private var errmsg: String? = null

}
