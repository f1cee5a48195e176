/*
 * Builds a tab entirely in code: a bold title stacked above a small indicator bar. The tabSelected
 * flag records selection, and setWalletTabSelected keeps the indicator's visibility and the title
 * color in step with it. WalletTabLayout reads tabSelected when an item is added, to decide its
 * starting tab.
 */
package com.didi.payment.utilities.v2.home

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.utilities.R
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.getColor
import com.didi.payment.wallet_ui.getDrawable

class WalletTabItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):LinearLayout(context,attrs) {

    /**
     * This is created in init, so it is set for the whole life of the view.
     */
    lateinit var tvTitle:TextView

    lateinit var indicatorView:View

    /**
     * Assigning this directly does not change the views. Only setWalletTabSelected updates the
     * indicator and the color, and until it is called the indicator shows even though the flag is
     * false.
     */
    var tabSelected:Boolean = false

    init {
        orientation = VERTICAL

        tvTitle = TextView(context).apply {
            textSize = 18F
            setTextColor(getColor(com.didi.payment.base.core.R.color.wallet_color_000000))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // The plain LayoutParams here are LinearLayout's own, because this class extends
            // LinearLayout.
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(this)
        }

        indicatorView = View(context).apply {
            // The bar is 36dp wide and 5dp tall, with a 6dp gap below the title, centered
            // horizontally.
            layoutParams = LayoutParams(UIUtil.dp2px(36f), UIUtil.dp2px(5f)).apply {
                topMargin = UIUtil.dp2px(6f)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            background = getDrawable(R.drawable.shape_ffca00_3_solid)
            addView(this)
        }
    }

    fun setTitle(title:String?){
        tvTitle.text = title
    }

    /**
     * Height comes before width, both in pixels, and they overwrite the params set in init.
     */
    fun setIndicatorLength(height:Int,width:Int){
        indicatorView.layoutParams.width = width
        indicatorView.layoutParams.height = height
    }

    fun setIndicatorColor(@ColorInt color:Int){
        indicatorView.background = UiUtils.getTintDrawable(context,R.drawable.shape_ffca00_3_solid,color)
    }

    fun setWalletTabSelected(isSelected:Boolean){
        this.tabSelected = isSelected
        // INVISIBLE rather than GONE keeps the bar's space, so the tab's height does not change
        // when selection changes.
        indicatorView.visibility = if (tabSelected) View.VISIBLE else View.INVISIBLE
        tvTitle.setTextColor(
            if (this.tabSelected){
                getColor(com.didi.payment.base.core.R.color.wallet_color_000000)
            }else{
                getColor(com.didi.payment.base.core.R.color.wallet_color_5C6166)
            }
        )
    }
}
