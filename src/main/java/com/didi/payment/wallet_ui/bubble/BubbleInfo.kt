/*
 * Bubble content mapped by Gson from keys that differ from the property names, and passed between
 * components as Serializable.
 */
package com.didi.payment.wallet_ui.bubble

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BubbleInfo(
    @SerializedName("bgColor")
    val bgColor: String? = null,
    @SerializedName("textRich")
    val richInfo: BubbleRichInfo? = null,
    @SerializedName("pic")
    val iconUrl: String? = null,
    @SerializedName("logData")
    val logData: Map<String, Any>? = null,
    @SerializedName("hitHighlight")
    val hitHighlight: Boolean? = false,
    @SerializedName("extraParams")
    val extraParams: ExtraParams? = null,
    @Transient
    var hasBindView: Boolean = false
) : Serializable
