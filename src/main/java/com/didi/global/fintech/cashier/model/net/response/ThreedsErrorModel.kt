/*
 * Holds a 3DS error response read by Gson from snake_case JSON keys: an error code, title, detail
 * text and an optional button.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 3ds error model
 */
data class ThreedsErrorModel(
    @SerializedName("err_code")
    var errCode: String? = null,
    @SerializedName("err_title")
    var errTitle: String? = null,
    @SerializedName("err_detail")
    var errDetail: String? = null,
    @SerializedName("err_btn")
    var errBtn: ThreedsErrorModelBtn? = null
) {

    /**
     * 3ds error model button class
     */
    class ThreedsErrorModelBtn : Serializable {
        @SerializedName("content")
        var content: String? = null

        /**
         * Starts as TYPE_OK, so a button whose JSON omits "type" keeps "Ok"; an explicit null in
         * the JSON overrides it.
         */
        @SerializedName("type")
        var type: String? = TYPE_OK

        companion object {
            const val TYPE_OK = "Ok"
            const val TYPE_RETRY = "Retry"
        }
    }
}
