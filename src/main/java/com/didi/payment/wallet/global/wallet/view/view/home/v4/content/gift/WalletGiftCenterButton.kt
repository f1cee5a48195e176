/*
 * Holds gift-center button settings that Gson fills from the JSON keys, and applies them to a
 * TextView in one call. setGiftCenterBtn sets the enabled state, binds the rich-text name, passes
 * the corner radius and background and gradient colors to setBgGDBackground, then registers the
 * caller's click handler.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import android.widget.TextView
import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.base.widget.click
import com.didi.payment.wallet.global.wallet.view.view.home.v4.util.setBgGDBackground
import com.didi.payment.wallet_ui.visibilityOrGone
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WalletGiftCenterButton(
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @SerializedName("gradColor") val gradColor: String? = null,
    @SerializedName("disable") val disable: Boolean? = null,
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("jumpLink") val jumpLink: String? = null,
    @SerializedName("name") val name: PayRichInfo? = null,
    @SerializedName("textColor") val textColor: String? = null,
    @SerializedName("buttonCommand") val buttonCommand: String? = null,
) : Serializable {
    fun setGiftCenterBtn(
        textView: TextView,
        radius: Float = 18f,
        clickEvent: () -> Unit
    ) {
        // Every step runs with the TextView as receiver, so the unqualified calls below act on it.
        textView.run {
            // Enabled only when the server explicitly sends disable = false
            isEnabled = disable != null && !disable
            // With a null name the safe call skips binding, and the TextView keeps its current
            // text.
            name?.bindTextView(textView, PayRichInfo.DefaultSpannable())
            visibilityOrGone()
            setBgGDBackground(
                radius,
                backgroundColor,
                gradColor
            )
            click {
                clickEvent()
            }
        }
    }
}
