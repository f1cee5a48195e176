/*
 * Gson response model for the pay method list. Its optional data holds a payment method section
 * and a sign entry section, each with a title and a list of PayMethodItemData rows.
 */
package com.didi.global.fintech.cashier.sidebar.list.resp

import com.didi.global.fintech.cashier.base.net.CashierBaseResp
import com.didi.global.fintech.cashier.sidebar.list.model.PayMethodItemData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CashierPayMethodListResp : CashierBaseResp() {

    @SerializedName("data")
    val data: RespData? = null

    class RespData : Serializable {
        @SerializedName("paymentMethodSection")
        val paymentMethodSection: PaymentMethodSectionData? = null


        @SerializedName("signEntrySection")
        val signEntrySection: SignEntrySectionData? = null
    }

    class SignEntrySectionData : Serializable {
        val title: String? = null
        val entryList: ArrayList<PayMethodItemData>? = null
    }

    class PaymentMethodSectionData : Serializable {
        val title: String? = null
        val entryList: ArrayList<PayMethodItemData>? = null
    }

}
