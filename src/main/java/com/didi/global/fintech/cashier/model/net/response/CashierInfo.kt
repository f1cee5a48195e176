/*
 * Holds the cashier brand name, brand logo and experiment settings, which Gson reads from JSON; a
 * key missing from the response leaves its field null.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CashierInfo(@SerializedName("brand_name") var brandName: String? = null,
                       @SerializedName("brand_logo") var brandLogo: String? = null,
                       @SerializedName("experiment") var experiment: ExperimentVo? = null,) : Serializable {
    data class ExperimentVo(@SerializedName("test") var test: Boolean? = null,
                            @SerializedName("cashier_ui_group") var cashierUiGroup: Int? = null) : Serializable {
        /**
         * The known cashierUiGroup values; the field is a nullable Int, so null or other numbers
         * can still arrive.
         */
        companion object {
            const val CASHIER_UI_GROUP_V1 = 1
            const val CASHIER_UI_GROUP_V2 = 2
        }
    }
}
