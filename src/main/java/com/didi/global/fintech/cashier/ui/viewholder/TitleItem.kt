/*
 * The header row inflates its title layout without attaching it to the parent. On bind it puts the
 * item's title into the text view.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.didi.global.fintech.cashier.ui.R

class TitleItem(parent: ViewGroup) : BaseItemView(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.viewholder_fast_pay_order_title_item, parent, false)
) {
    private val type: ItemViewFactory.Type = ItemViewFactory.Type.Title

    private var titleText: TextView = itemView.findViewById(R.id.tv_item_title)


    override fun bind(item: FastPayOrderItem?, function: (() -> Unit)?) {
        super.bind(item, function)
        // Unlike rows that use setTextOrGone, this keeps the view visible when the item or its
        // title is null.
        titleText.text = item?.title
    }
}
