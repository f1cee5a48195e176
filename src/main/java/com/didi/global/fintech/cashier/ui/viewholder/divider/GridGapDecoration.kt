/*
 * Gaps between the cells of a grid: columnGap pixels between two cells of a row (shared out so
 * every column keeps the same width), rowGap pixels above every row but the first. The span count
 * is read from the list's GridLayoutManager (1 for any other layout manager).
 */
package com.didi.global.fintech.cashier.ui.viewholder.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridGapDecoration(
    private val columnGap: Int,
    private val rowGap: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        outRect.left = column * columnGap / spanCount
        outRect.right = columnGap - (column + 1) * columnGap / spanCount
        outRect.top = if (position >= spanCount) rowGap else 0
        outRect.bottom = 0
    }
}
