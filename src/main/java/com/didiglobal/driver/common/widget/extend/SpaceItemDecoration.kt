/*
 * Adds blank gaps around RecyclerView items by setting item offsets, with separate gaps before the
 * first item and after the last. The three sizes are given in dp and converted with
 * DimensionUtils.dpToPx once, at construction. Each item then gets only its trailing gap, plus the
 * leading gap if it is first, so two adjacent items never add two gaps between them.
 */
package com.didiglobal.driver.common.widget.extend

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util3.DimensionUtils

/**
 * 为RecyclerView的各项之间设置间隔
 * @param spacing Item每项间隔
 * @param startSpacing Item首项的头部间隔，当头部间隔与中间间隔不一样时设置
 * @param endSpacing Item末项的尾部间隔，当尾部间隔与中间间隔不一样时设置
 */
class SpaceItemDecoration(spacing: Float, startSpacing: Float? = null, endSpacing: Float? = null,
                          private var orientation: Int = RecyclerView.VERTICAL) : RecyclerView
.ItemDecoration() {
    private val spacing = DimensionUtils.dpToPx(spacing)
    // A missing start or end spacing means the middle spacing is used there.
    private var startSpacing: Int = startSpacing?.let { DimensionUtils.dpToPx(it) } ?: this.spacing
    private var endSpacing: Int = endSpacing?.let { DimensionUtils.dpToPx(it) } ?: this.spacing

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        val itemSize = parent.adapter?.itemCount ?: 0
        // With an empty or missing adapter the rect is left as passed in.
        if (itemSize > 0) {
            // 先清空所有边，下面只设置需要间隔的边
            outRect.set(0, 0, 0, 0)
            val position = parent.getChildAdapterPosition(view)
            when {
                // NO_POSITION, such as for a view being removed, leaves all sides zero.
                position != RecyclerView.NO_POSITION -> outRect.apply {
                    when {
                        // A single item is both first and last, so it takes the start and end
                        // spacing and no middle gap. Example with 3 items, spacing 8 and
                        // startSpacing 16: item 0 gets 16 before and 8 after, item 1 gets 8 after,
                        // and item 2 gets 8 after because endSpacing defaulted to spacing.
                        position == 0 && position == itemSize -1->
                            if (RecyclerView.VERTICAL == orientation) {
                                top = startSpacing
                                bottom = endSpacing
                            } else {
                                left = startSpacing
                                right = endSpacing
                            }
                        position == 0->
                            if (RecyclerView.VERTICAL == orientation) {
                                top = startSpacing
                                bottom = spacing
                            } else {
                                left = startSpacing
                                right = spacing
                            }
                        position == itemSize -1->
                            if (RecyclerView.VERTICAL == orientation) {
                                bottom = endSpacing
                            } else {
                                right = endSpacing
                            }
                        else->
                            if (RecyclerView.VERTICAL == orientation) {
                                bottom = spacing
                            } else {
                                right = spacing
                            }
                    }
                }
            }
        }
    }
}
