/*
 * The info row at the end of the fast-pay order list: its text and sub text; a tap runs the info
 * callback.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrGone
import com.didi.global.fintech.cashier.ui.R

class InfoItem(parent: ViewGroup) : BaseItemView(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.viewholder_fast_pay_order_info_item, parent, false)
) {
    private val contentText: TextView = itemView.findViewById(R.id.tv_item_content)
    private val subText: TextView = itemView.findViewById(R.id.tv_item_sub_content)

    override fun bind(item: FastPayOrderItem?, function: (() -> Unit)?) {
        super.bind(item, function)
        contentText.setTextOrGone(item?.display ?: item?.title)
        subText.setTextOrGone(item?.subheadDisplay)
    }
}
