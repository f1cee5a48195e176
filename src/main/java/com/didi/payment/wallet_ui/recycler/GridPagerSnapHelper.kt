/*
 * Pages a horizontal GridLayoutManager of row x column cells: a fling or a settled scroll snaps to
 * the start of a page (pageWidth pixels wide). transformAndFillEmptyData turns a list in reading
 * order (left to right, then down) into the column-major order a horizontal grid lays out, and
 * pads the last page with nulls, so each page shows its items row by row.
 */
package com.didi.payment.wallet_ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class GridPagerSnapHelper : SnapHelper() {

    private var row = 1
    private var column = 1
    private var pageWidth = 0
    private var recyclerView: RecyclerView? = null

    fun setRow(row: Int): GridPagerSnapHelper {
        if (row > 0) this.row = row
        return this
    }

    fun setColumn(column: Int): GridPagerSnapHelper {
        if (column > 0) this.column = column
        return this
    }

    fun attachToRecyclerView(recyclerView: RecyclerView?, pageWidth: Int) {
        this.pageWidth = pageWidth
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    private val pageSize: Int
        get() = row * column

    private fun scrollOffset(): Int = recyclerView?.computeHorizontalScrollOffset() ?: 0

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally() && pageWidth > 0) {
            val page = layoutManager.getPosition(targetView) / pageSize
            out[0] = page * pageWidth - scrollOffset()
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!layoutManager.canScrollHorizontally() || pageWidth <= 0) return null
        val page = (scrollOffset() + pageWidth / 2) / pageWidth
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            if (layoutManager.getPosition(child) / pageSize == page) {
                return child
            }
        }
        return null
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val itemCount = layoutManager.itemCount
        if (!layoutManager.canScrollHorizontally() || pageWidth <= 0 || itemCount == 0) {
            return RecyclerView.NO_POSITION
        }
        val lastPage = (itemCount - 1) / pageSize
        var page = scrollOffset() / pageWidth
        if (velocityX > 0) page++
        page = page.coerceIn(0, lastPage)
        return page * pageSize
    }

    companion object {

        /**
         * For 2 rows and 3 columns, [a, b, c, d, e] gives [a, d, b, e, c, null]: each page's
         * cells in the order a 2-row horizontal grid fills them, column by column.
         */
        @JvmStatic
        fun <T> transformAndFillEmptyData(list: List<T?>, row: Int, column: Int): MutableList<T?> {
            val pageSize = row * column
            if (pageSize <= 0 || list.isEmpty()) return list.toMutableList()
            val pageCount = (list.size + pageSize - 1) / pageSize
            val result = MutableList<T?>(pageCount * pageSize) { null }
            list.forEachIndexed { index, item ->
                val page = index / pageSize
                val inPage = index % pageSize
                val r = inPage / column
                val c = inPage % column
                result[page * pageSize + c * row + r] = item
            }
            return result
        }
    }
}
