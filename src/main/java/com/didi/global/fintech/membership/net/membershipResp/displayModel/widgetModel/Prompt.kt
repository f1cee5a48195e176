/*
 * Serializable, recursive Gson model for a text item or button, holding display texts, an icon, a
 * highlight flag, an integer action, a link and an extraData string. It can nest more Prompts
 * through textList and prompt, and embed a whole PopUpDisplay. One response can therefore describe
 * chained prompts and popups, and every level may be null.
 */
package com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel

import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Prompt : Serializable{
    @SerializedName("text")
    val text: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("textList")
    val textList: List<Prompt>? = null

    @SerializedName("prompt")
    val prompt: Prompt? = null

    @SerializedName("highlight")
    val highlight: Boolean? = null

    @SerializedName("action")
    val action: Int? = null

    @SerializedName("link")
    val link: String? = null

    @SerializedName("extraData")
    val extraData: String? = null

    @SerializedName("popup")
    val popup: PopUpDisplay? = null
}
