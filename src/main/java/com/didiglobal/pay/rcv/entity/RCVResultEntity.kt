/*
 * Serializable result page model whose fields are all nullable and default to null, with an
 * optional nested button.
 */
package com.didiglobal.pay.rcv.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RCVResultEntity(
    var title: String? = null,
    var subTitle: String? = null,
    var url: String? = null,
    var button: Button? = null,
) : Serializable {

    /**
     * Gson maps these two fields by name, and they default to empty strings rather than null.
     */
    data class Button(
        @SerializedName("title") var title: String? = "",
        @SerializedName("type") var type: String? = "",
    ) : Serializable
}
