/*
 * Draws the supplement panel of a channel row (Pix credit): its button's text as a button, or as
 * a text link when the button's type is "LINK"; a tap hands the panel to the row's supplement
 * action. A button without text draws nothing and leaves the panel hidden.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.kts.setClickListener
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.ui.R

object SupplementInfoRenderer {

    const val TYPE_LINK = "LINK"

    fun render(
        info: Payment.PaymentLineSupplementInfo,
        context: Context,
        container: ViewGroup,
        action: ((Payment.PaymentLineSupplementInfo) -> Unit)?
    ) {
        val button = info.button
        if (button?.text.isNullOrEmpty()) {
            container.visibility = View.GONE
            return
        }
        val layout = if (button?.type == TYPE_LINK) {
            R.layout.viewholder_global_cashier_channel_item_operation_link
        } else {
            R.layout.viewholder_global_cashier_channel_item_operation_button
        }
        val view = LayoutInflater.from(context).inflate(layout, container, false)
        view.findViewById<TextView>(R.id.tv_text).text = button?.text
        view.setClickListener { action?.invoke(info) }
        container.addView(view)
    }
}
