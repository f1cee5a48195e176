/*
 * Serializable Gson model for a popup: style, protocol version, close flag, titles, a Prompt,
 * buttons, a rich text link, pictures, a bottom confirm text and an optional InputBox. Fields stay
 * null when their keys are missing, and getHasBottomContent sums up whether any bottom-area
 * element carries data.
 */
package com.didi.global.fintech.membership.net.membershipResp.displayModel

import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.InputBox
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PopUpDisplay : Serializable {
    companion object

    /**
     * True when bottomConfirm, bottomPic or topRightPic is a non-empty string, or when inputBox
     * exists at all. An empty string counts as missing: bottomConfirm "" with the others null
     * gives false, but an InputBox whose title is null still gives true.
     */
    fun getHasBottomContent(): Boolean {
        return (bottomConfirm != null && bottomConfirm.isNotEmpty()) || (bottomPic != null && bottomPic.isNotEmpty()) || (topRightPic != null && topRightPic.isNotEmpty()) || inputBox != null
    }

    @SerializedName("style")
    val style: Int? = null

    @SerializedName("protocolVersion")
    val protocolVersion: String? = null

    @SerializedName("hasClose")
    val hasClose: Boolean? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("prompt")
    val prompt: Prompt? = null

    @SerializedName("buttons")
    val buttons: List<Prompt?>? = null

    /**
     * The JSON key textLink is read into the field textLinkRich.
     */
    @SerializedName("textLink")
    val textLinkRich: MmbRichInfo? = null

    @SerializedName("topPic")
    val topPic: String? = null

    @SerializedName("topRightPic")
    val topRightPic: String? = null

    @SerializedName("bottomPic")
    val bottomPic: String? = null

    @SerializedName("bottomConfirm")
    val bottomConfirm: String? = null

    @SerializedName("inputBox")
    val inputBox: InputBox? = null
}
