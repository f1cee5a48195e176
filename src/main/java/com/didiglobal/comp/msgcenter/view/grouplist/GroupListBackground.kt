/*
 * A rounded white drawable for a RecyclerView that ends its painted area at the bottom of the last
 * laid-out child, so a list that does not fill the view shows no background below its items.
 */
package com.didiglobal.comp.msgcenter.view.grouplist

import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util3.DimensionUtils
import com.didiglobal.comp.msgcenter.R
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

class GroupListBackground(private val view: RecyclerView) : GradientDrawable() {

    init {
        val color = ContextCompat.getColor(view.context, R.color.msgcenter_c_white)
        AssitHookUtil.setColor(this, color)
        // Corner radius is 20dp converted to pixels.
        val radius = DimensionUtils.dpToPx(20.0f)
        cornerRadius = radius.toFloat()
    }

    // Only paint the background down to the last visible child.
    override fun draw(canvas: Canvas) {
        val childCount = view.childCount
        if (childCount > 0) {
            val itemView = view.getChildAt(childCount - 1)
            // For a view 1000px tall whose last child ends at 600, only the area down to 600 is
            // painted. A full list, or one with no children, keeps its current bounds.
            if (itemView.bottom < view.measuredHeight) {
                bounds.bottom = itemView.bottom
            }
        }
        super.draw(canvas)
    }

}
