/*
 * Gaps around the rows of a vertical list: sideGap pixels left and right of every row, itemGap
 * pixels between two rows (none above the first or below the last).
 */
package com.didi.global.fintech.cashier.ui.viewholder.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutGapDecoration(
    private val sideGap: Int,
    private val itemGap: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = sideGap
        outRect.right = sideGap
        outRect.top = if (position > 0) itemGap else 0
        outRect.bottom = 0
    }
}
