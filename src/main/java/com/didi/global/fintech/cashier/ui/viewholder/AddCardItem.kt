/*
 * The add-card row of the fast-pay order list: its icon and text; a tap runs the row's callback.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrGone
import com.didi.global.fintech.cashier.ui.R
import utils.loadImage

class AddCardItem(parent: ViewGroup) : BaseItemView(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.viewholder_fast_pay_order_add_card_item, parent, false)
) {
    private val contentText: TextView = itemView.findViewById(R.id.tv_item_content)
    private val cardImage: ImageView = itemView.findViewById(R.id.iv_pay_card)

    override fun bind(item: FastPayOrderItem?, function: (() -> Unit)?) {
        super.bind(item, function)
        cardImage.loadImage(item?.iconUrl)
        contentText.setTextOrGone(item?.display)
    }
}
