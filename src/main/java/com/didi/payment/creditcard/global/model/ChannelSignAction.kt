/*
 * Holds a signing action and its card details, mapped from JSON through Gson serialized names and
 * serializable as a whole. resignExpire and updateCpf compare the action string exactly, case
 * included, with the companion constants, and return false when the action is null.
 */
package com.didi.payment.creditcard.global.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChannelSignAction(
        @SerializedName("action")
        var action: String? = null,
        @SerializedName("actionData")
        var actionData: ChannelSignActionData? = null
): Serializable {

    /**
     * 过期需要重新签约发卡
     */
    fun resignExpire(): Boolean {
        return action?.let {
            it.equals(ACTION_EXPIRE_RESIGN)
        } ?: false
    }

    /**
     * update CPF
     */
    fun updateCpf():Boolean{
        return action?.let {
            it.equals(ACTION_UPDATE_CPF)
        } ?: false
    }

    /**
     * The property detailGuideTitle maps to the JSON key detailGuildTitle, so incoming data must
     * use that spelling; every field is nullable and defaults to null.
     */
    data class ChannelSignActionData(
            @SerializedName("detailGuildTitle")
            var detailGuideTitle: String? = null,
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("cardIndex")
            var cardIndex: String? = null,
            @SerializedName("cardSuffix")
            var cardSuffix: String? = null,
            @SerializedName("cardPrefix")
            var cardPrefix: String? = null,
            @SerializedName("needCancelSignCard")
            var needCancelSignCard: Boolean? = null,
            @SerializedName("bizScope")
            var bizScope :String?=null ) : Serializable

    companion object {

        const val ACTION_EXPIRE_RESIGN = "expire_resign"

        const val ACTION_UPDATE_CPF = "update_cpf"

    }

}
