/*
 * Draws a horizontal divider under RecyclerView items, except where an item or the item after it
 * has view type 1. getItemOffsets reserves strokeWidth pixels below every item, and onDraw paints
 * mDivider into that strip. The strip spans the parent width minus padding and minus leftMargin
 * and rightMargin.
 */
package com.didi.payment.utilities.v2.home

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

/**
 * RecyclerView 分割线；与 view type 为 1 的 item 相邻时不绘制。
 */
class BoletoDivideItemDecoration(var leftMargin: Int = 0,
                                 var rightMargin: Int = 0,
                                 var strokeWidth: Int = 0,
                                 var mDivider: Drawable?) : RecyclerView.ItemDecoration() {
    /**
     * One Rect reused for every child on every draw, so onDraw allocates nothing per frame.
     */
    private val mBounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Space is reserved under every item, even where onDraw later skips the divider, so all
        // rows get the same gap.
        outRect.set(0, 0, 0, strokeWidth)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left: Int
        val right: Int

        // With clipToPadding, dividers are inset by the padding and clipped to the padded area;
        // otherwise they span the full width minus the margins.
        if (parent.clipToPadding) {
            left = parent.paddingLeft + leftMargin
            right = parent.width - parent.paddingRight - rightMargin
            canvas.clipRect(left, parent.paddingTop,
                    right, parent.height - parent.paddingBottom)
        } else {
            left = leftMargin
            right = parent.width - rightMargin
        }
        val childCount = parent.childCount
        // The range ends one before the last child, so the last visible child never gets a
        // divider.
        for (i in 0 until childCount - 1) {
            // A divider is skipped if either this item or the next one has view type 1. Types are
            // read by the child's adapter position, not its index on screen; a child being removed
            // has no position and gets no divider.
            val position = parent.getChildAdapterPosition(parent.getChildAt(i))
            if (position == RecyclerView.NO_POSITION || parent.adapter?.getItemViewType(position) == 1) {
                continue
            }
            if (parent.adapter?.getItemViewType(position + 1) == 1) {
                continue
            }
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY keeps the divider attached to a child during animations. For
            // example, a bounds bottom of 200 with strokeWidth 2 gives a strip from 198 to 200.
            val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
            val top = bottom - strokeWidth
            mDivider?.setBounds(left, top, right, bottom)
            mDivider?.draw(canvas)
        }

        canvas.restore()
    }
}
