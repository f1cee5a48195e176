/*
 * Caps this scroll view's measured height at the real screen height minus a button area, the bound
 * title's height, margins and the status bar. Callers bind the title and an optional link-text
 * view first, and onMeasure reads their measuredHeight, which is 0 until those views have been
 * measured.
 */
package com.didiglobal.privacysdk.law.internal.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CountryMaxHeightScrollView : AbsMaxHeightScrollView {
    private var titleView: View? = null
    private var bottomView: View? = null
    override fun bindTitle(titleView: View) {
        this.titleView = titleView
    }

    override fun bindLinkText(bottomView: View?) {
        this.bottomView = bottomView
    }

    // Caps the height to the screen space left after buttons, title, margins and status bar
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        try {
            val realHeight = DisplayUtils2.getRealScreenHeight(context)
            var buttonArea = DisplayUtils2.dp2px(context, 180f)
            if (bottomView != null) {
                // The 180dp button area already allows 23dp for the link text, so only the
                // difference is added. A 40dp link adds 17dp, giving 197dp, and a link shorter
                // than 23dp makes the area smaller.
                buttonArea += (bottomView?.measuredHeight ?: DisplayUtils2.dp2px(context, 23f)) - DisplayUtils2.dp2px(context, 23f)
            }

            // An unbound title counts as 0, so only the 10dp gap is taken off.
            val titleHeight = (titleView?.measuredHeight ?: 0) + DisplayUtils2.dp2px(context, 10f)
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    realHeight - buttonArea - titleHeight - (DisplayUtils2.dp2px(context, 10f) + DisplayUtils2.dp2px(context, 16f)) - DisplayUtils2.getStatusBarHeight(context),
                    MeasureSpec.AT_MOST)
        } catch (e: java.lang.Exception) {
            // If anything fails, the parent's original height spec is passed on unchanged.
            e.printStackTrace()
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
