/*
 * Caps the scroll view's measured height at the real screen height minus fixed dp allowances, the
 * bound title's measured height and the status bar. Unlike the country variant, it ignores the
 * link text.
 */
package com.didiglobal.privacysdk.law.internal.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class MaxHeightScrollView : AbsMaxHeightScrollView {
    private var titleView: View? = null
    override fun bindTitle(titleView: View) {
        this.titleView = titleView
    }

    /**
     * The link view is ignored, so the button allowance never changes.
     */
    override fun bindLinkText(bottomView: View?) {}

    // Caps the height to the screen space left after buttons, title, margins and status bar
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        try {
            val realHeight = DisplayUtils2.getRealScreenHeight(context)
            // 52.5 + 25 + 20 + 35 gives 132.5dp.
            val buttonArea = DisplayUtils2.dp2px(context, 52.5f + 25 + 20 + 35)
            // 50 + 20 + 50 + 30 gives 150dp on top of the title's measured height, or 0 if no
            // title is bound.
            val titleHeight = (titleView?.measuredHeight ?: 0) + DisplayUtils2.dp2px(context, 50f + 20 + 50 + 30f)
            // The fixed deductions total 132.5 + 150 + 20 = 302.5dp, plus the title and status bar
            // heights.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                realHeight - buttonArea - titleHeight - (DisplayUtils2.dp2px(context, 10f) + DisplayUtils2.dp2px(context, 10f)) - DisplayUtils2.getStatusBarHeight(context),
                    MeasureSpec.AT_MOST)
        } catch (e: java.lang.Exception) {
            // If anything fails, the original height spec is used.
            e.printStackTrace()
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
