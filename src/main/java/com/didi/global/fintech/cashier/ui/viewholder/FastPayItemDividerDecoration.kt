/*
 * Draws a thin grey line under each row of the fast-pay order list except the last, inset by
 * 16 dp on the left.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reserves a gap under each row and paints the divider into it. getItemOffsets adds height pixels
 * below every adapter position except the last, and onDraw paints a rect over that same gap. The
 * rect runs from the left padding plus inset to the right padding edge.
 */
class FastPayItemDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    /**
     * Never under 1 px: at density 1, 0.5 rounds down to 0 and becomes 1; at density 3, 1.5
     * becomes 1.
     */
    private val height = maxOf(1, (0.5f * density).toInt())
    private val inset = (16 * density).toInt()
    private val paint = Paint().apply { color = Color.parseColor("#FFEEEEEE") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 rows, positions 0 to 3 get the gap. Position -1 (a row with no adapter position)
        // and an empty adapter get none.
        outRect.set(0, 0, 0, if (position in 0 until count - 1) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position !in 0 until count - 1) continue
            val top = child.bottom.toFloat()
            c.drawRect((parent.paddingLeft + inset).toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
