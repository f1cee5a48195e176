/*
 * A one-pixel light grey line under every row of a vertical list.
 */
package com.didiglobal.driver.core.sdk.hybrid.module.contacts.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Half a density-independent pixel, truncated, but at least 1 pixel: density 3.0 gives 1.5, so
     * 1; density 4.0 gives 2.
     */
    private val height = Math.max(1, (context.resources.displayMetrics.density * 0.5f).toInt())
    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Reserves that gap below every row, so the line onDraw paints falls between rows instead
        // of over them.
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Each line starts at its row's bottom edge, inside the gap, and spans the list's
            // width minus its padding.
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(),
                top + height, paint)
        }
    }
}
