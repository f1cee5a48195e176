/*
 * Draws the theme's listDivider drawable between RecyclerView items and reserves room for it
 * beside each item. The drawable is read once from the context's theme at construction.
 * getItemOffsets then gives each item a bottom (or right) inset equal to the drawable's intrinsic
 * size, and onDraw paints the line into that inset, choosing the vertical or horizontal routine by
 * orientation. The flags decide whether the first item, the last attached child and an extra line
 * at the list's start get a line, and the margins shorten each line at both ends.
 */
package com.didiglobal.driver.common.widget.extend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 使用主题中的 listDivider 在 RecyclerView 的各项之间绘制分隔线
 */
class DividerItemDecoration(
    private var mContext: Context,
    /**是否在第一项之前绘制一条首部Divider*/
    private var drawLeadingDivider: Boolean = false,
    private var drawFirstDivider: Boolean = true,
    private var drawLastDivider: Boolean = true,
    private var marginStart: Int = 0,
    private var marginEnd: Int = 0
) : RecyclerView.ItemDecoration() {

    private val attrs = intArrayOf(android.R.attr.listDivider)
    /**
     * Null when the theme has no listDivider; onDraw then draws nothing and getItemOffsets
     * reserves zero space.
     */
    private var divider: Drawable?
    private val decorRect = Rect()
    private var orientation = RecyclerView.VERTICAL

    init {
        // Index 0 is the only requested attribute, and the TypedArray must be recycled once it has
        // been read.
        val array = mContext.obtainStyledAttributes(attrs)
        divider = array.getDrawable(0)
        array.recycle()
    }

    private fun updateOrientation(parent: RecyclerView) {
        (parent.layoutManager as? LinearLayoutManager)?.let { orientation = it.orientation }
    }

    /**
     * 水平分隔线
     * @param canvas 画布
     * @param view 布局
     */
    private fun drawHorizontal(canvas: Canvas, view: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (view.clipToPadding) {
            top = view.paddingTop + marginStart
            bottom = view.height - view.paddingBottom - marginEnd
            canvas.clipRect(view.paddingLeft, top, view.width - view.paddingRight, bottom)
        } else {
            top = marginStart
            bottom = view.height - marginEnd
        }
        // Uses the same counting and first-item rule as drawVertical, but each line sits at a
        // child's right edge and spans the height.
        val childSize = if (drawLastDivider) view.childCount else view.childCount - 1
        for (i in 0 until childSize) {
            if (!drawFirstDivider) {
                val layoutPosition = view.getChildLayoutPosition(view.getChildAt(i))
                if (i == 0 && layoutPosition == 0) {
                    continue
                }
            }
            if (i == 0 && drawLeadingDivider && view.getChildLayoutPosition(view.getChildAt(i)) == 0) {
                view.getDecoratedBoundsWithMargins(view.getChildAt(i), decorRect)
                val leadingLeft = decorRect.left + Math.round(view.getChildAt(i).translationX)
                divider?.setBounds(leadingLeft, top, leadingLeft + divider!!.intrinsicWidth, bottom)
                divider?.draw(canvas)
            }
            val child = view.getChildAt(i);
            view.layoutManager!!.getDecoratedBoundsWithMargins(child, decorRect)
            val right = decorRect.right + Math.round(child.translationX)
            val left = right - divider!!.intrinsicWidth
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(canvas)
        }
        canvas.restore()
    }

    private fun drawVertical(canvas: Canvas, view: RecyclerView) {
        if (null == divider) {
            return
        }
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding, the lines stop at the padding and the canvas is clipped there, so
        // lines of children scrolled into the padding are hidden; otherwise lines span the full
        // width minus the margins.
        if (view.clipToPadding) {
            left = view.paddingLeft + marginStart
            right = view.width - view.paddingRight - marginEnd
            canvas.clipRect(left, view.paddingTop, right, view.height - view.paddingBottom)
        } else {
            left = marginStart
            right = view.width - marginEnd
        }
        // Example: 5 attached children with drawLastDivider false gives 4, so the fifth attached
        // child gets no line.
        val childSize = if (drawLastDivider) view.childCount else view.childCount - 1

        for (i in 0 until childSize) {
            // Skips only while the first attached child is at layout position 0, so the line after
            // the very first item is hidden only when that item is on screen; the continue also
            // skips the leading line.
            if (!drawFirstDivider) {
                val layoutPosition = view.getChildLayoutPosition(view.getChildAt(i))
                if (i == 0 && layoutPosition == 0) {
                    continue
                }
            }
            // The leading line is placed in the top inset of the item at layout position 0.
            if (i == 0 && drawLeadingDivider && view.getChildLayoutPosition(view.getChildAt(i)) == 0) {
                view.getDecoratedBoundsWithMargins(view.getChildAt(i), decorRect)
                val leadingTop = decorRect.top + Math.round(view.getChildAt(i).translationY)
                divider?.setBounds(left, leadingTop, right, leadingTop + divider!!.intrinsicHeight)
                divider?.draw(canvas)
            }
            val child = view.getChildAt(i);
            // decorRect.bottom includes the inset from getItemOffsets, e.g. child bottom 100 with
            // a 2px divider gives 102 and a line from 100 to 102; adding translationY keeps the
            // line with a moving child.
            view.getDecoratedBoundsWithMargins(child, decorRect)
            val bottom = decorRect.bottom + Math.round(child.translationY)
            val top = bottom - divider!!.intrinsicHeight
            //bottom减去divider的高度得到top
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(canvas)
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View,
                                parent: RecyclerView, state:RecyclerView.State) {
        updateOrientation(parent)
        val isLeading = drawLeadingDivider && parent.getChildLayoutPosition(view) == 0
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
        } else if (RecyclerView.VERTICAL == orientation) {
            outRect.set(0, if (isLeading) divider!!.intrinsicHeight else 0, 0, divider!!.intrinsicHeight)
        } else {
            outRect.set(if (isLeading) divider!!.intrinsicWidth else 0, 0, divider!!.intrinsicWidth, 0)
        }
    }

    /**
     * onDraw paints beneath the items, so lines show only where the offsets left room.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || divider == null) {
            return
        }
        updateOrientation(parent)
        if (RecyclerView.VERTICAL == orientation) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }
}
