/*
 * Builds a guide button that inflates its own layout, styles itself as a horizontally laid-out,
 * padded row, and can show an "order/sum" step counter. The counter and its divider start from the
 * `order` and `sum` XML attributes, which both default to 1. They are hidden whenever `sum` is 1,
 * and `setOrderHint` can be called later to change or hide the counter.
 */
package com.didiglobal.driver.guide

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.didiglobal.driver.core.R

/**
 * 功能描述: 新手引导按钮，可显示 order/sum 形式的序号提示
 */
class GuideCheckButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    GuideBtn(context, attrs, defStyleAttr) {

    private val orderDivider: View
    private val orderHint: TextView

    /**
     * The child views exist only after `inflate`, so the two `findViewById` lookups must come
     * after it.
     */
    init {
        inflate(context, R.layout.global_guide_check_button, this)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        setPadding(dip2px(20f), 0, dip2px(20f), 0)
        setBackgroundResource(R.drawable.guide_view_bg)
        orderDivider = findViewById<View>(R.id.order_divider)
        orderHint = findViewById(R.id.order_hint)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GuideCheckButton)
        val order = typedArray.getInt(R.styleable.GuideCheckButton_order, 1)
        val sum = typedArray.getInt(R.styleable.GuideCheckButton_sum, 1)
        typedArray.recycle()

        setOrderHint(order,sum)
    }

    private fun dip2px(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel: 20dp at density 2.625 gives
        // 52.5 + 0.5 = 53.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun setOrderHint(order: Int, sum: Int) {
        // Only a sum of exactly 1 hides the counter; any other sum, such as 0, shows text like
        // "1/0".
        if (sum == 1) {
            orderDivider.visibility = GONE
            orderHint.visibility = GONE
        } else {
            orderDivider.visibility = VISIBLE
            orderHint.visibility = VISIBLE
            val text = "$order/$sum"
            orderHint.text = text
        }
    }
}
