/*
 * Tells whether a wallet SKU (a product of the wallet: 1 is PIX) is frozen for the account and what
 * the account is shown about it: getFreezeInfo hands the freeze dialog of a frozen SKU to
 * onSuccess (nothing is handed on for a SKU that is not frozen). SkuFreezeInfo is the freeze part
 * of the account status the server sends.
 */
package com.didi.payment.base.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

interface ISkuFreezeService {

    fun getFreezeInfo(skuId: Int, onSuccess: ((FreezeDialog) -> Unit)?)

    class SkuFreezeInfo(
        /** Ids of the SKUs frozen for the account. */
        @SerializedName("freezeSkuIds")
        val freezeSkuIds: List<Int>? = null,
        @SerializedName("freezeDialog")
        val freezeDialog: FreezeDialog? = null
    ) : Serializable

    /** What the account is told about a frozen SKU; confirm opens confirmLink. */
    class FreezeDialog(
        val title: String? = null,
        val desc: String? = null,
        val confirmBtn: String? = null,
        val cancelBtn: String? = null,
        val confirmLink: String? = null
    ) : Serializable
}
