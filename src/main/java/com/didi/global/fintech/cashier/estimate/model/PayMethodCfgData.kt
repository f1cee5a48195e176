/*
 * Gson model for the page config JSON: a page flag, a nested common config and an ext object
 * exposed as extOmegaAttrs. Every other field is private.
 */
package com.didi.global.fintech.cashier.estimate.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PayMethodCfgData : Serializable {
    @SerializedName("pay_select_page")
    private var paySelectPage = 0

    @SerializedName("common_config")
    private var commonCfg: CommonCfg? = null

    @SerializedName("ext")
    var extOmegaAttrs: JsonObject? = null
        private set

    class CommonCfg : Serializable {
        @SerializedName("switch_new_ui")
        private var uiVersion = 0
    }
}
