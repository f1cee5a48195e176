package com.didi.payment.creditcard.global.v2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * {
 *   "button": [
 *     {
 *       "msg": ...,
 *       "action": ...,
 *       "action_data": {
 *         "style": ...,
 *         "card_type": ...
 *       }
 *     }
 *   ],
 *   "desc": ...,
 *   "close_pop_flag": ...,
 *   "title": ...
 * }
 */
data class ErrTipResp(
    @SerializedName("close_pop_flag")
    val isShowClose: Boolean,

    @SerializedName("title")
    val title: String?,

    @SerializedName("desc")
    val content: String?,

    @SerializedName("button")
    val buttons: List<BtnItemResp>?

) : Serializable
