/*
 * Binds one pay option row. It loads the item's icon and shows its title, or hides the text when
 * there is no title. Both are dimmed when the item is not enabled. A touch that starts on the drag
 * handle sets the inherited dragging flag.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import utils.loadImage
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrGone
import com.didi.global.fintech.cashier.ui.R

class PayItem(parent: ViewGroup) : BaseItemView(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.viewholder_fast_pay_order_pay_item, parent, false)
) {

    private val type: ItemViewFactory.Type = ItemViewFactory.Type.Pay

    private var contentText: TextView = itemView.findViewById(R.id.tv_item_content)
    private var cardImage: ImageView = itemView.findViewById(R.id.iv_pay_card)
    private var dragImage: ImageView = itemView.findViewById(R.id.iv_drag)

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(item: FastPayOrderItem?, function: (() -> Unit)?) {
        // The base class gets the item and callback before this row's own views are filled.
        super.bind(item, function)

        // A null item passes a null icon url to the image loader.
        cardImage.loadImage(item?.iconUrl)

        // A touch starting on the drag handle marks the item as dragging; the event is not consumed.
        dragImage.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_POINTER_DOWN -> {
                    isDragging = true
                }
            }
            // Returning false leaves the touch unconsumed, so the handle's other touch handling
            // still gets it.
            false
        }

        contentText.setTextOrGone(item?.display)
        // For example, a disabled item draws its text and icon at 0.5 alpha, and an enabled one at
        // 1.0.
        contentText.alpha = if (isEnabledItem()) 1.0f else 0.5f
        cardImage.alpha = if (isEnabledItem()) 1.0f else 0.5f
    }
}
