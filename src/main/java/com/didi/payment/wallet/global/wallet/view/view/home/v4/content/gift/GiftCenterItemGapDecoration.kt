/*
 * Spaces the gift center's horizontal list the way calculateItemWidth sizes its items: one gap
 * before every item and one more after the last, so n items take n + 1 gaps.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GiftCenterItemGapDecoration(private val gap: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = gap
        outRect.right = if (position == state.itemCount - 1) gap else 0
    }
}
