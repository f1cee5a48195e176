/*
 * Draws one corner tag of a channel row into its container: the tag's text as a small label and,
 * when the tag carries a link, an info icon after it; a tap on the icon hands the tag to the
 * row's corner-tag action (the page opens the link).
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

object CornerTagRenderer {

    fun render(
        tag: Payment.CornerTag,
        context: Context,
        container: ViewGroup,
        action: ((Payment.CornerTag) -> Unit)?
    ) {
        val inflater = LayoutInflater.from(context)
        if (!tag.text.isNullOrEmpty()) {
            val label = inflater.inflate(R.layout.viewholder_global_cashier_channel_item_tag_label, container, false)
            label.findViewById<TextView>(R.id.tv_label).text = tag.text
            container.addView(label)
        }
        if (!tag.extraInfo?.link.isNullOrEmpty()) {
            val icon = inflater.inflate(R.layout.viewholder_global_cashier_channel_item_tag_icon, container, false)
            icon.setClickListener { action?.invoke(tag) }
            container.addView(icon)
        }
        if (container.childCount == 0) container.visibility = View.GONE
    }
}
