/*
 * Shows a destination indicator dot and one address text in a horizontal row inflated from a
 * layout; the host sets the address and reads back its line count.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.map.sdk.sharetrack.R
import com.didiglobal.font.base.GlobalTextHelper

class NavDestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var indicatorView: View? = null
    private var addressText: TextView? = null
    private var caller = ""

    init {
        val layoutId = R.layout.map_nav_common_dest_layout_1128
        orientation = HORIZONTAL
        val view = inflate(context, layoutId, this)
        if (view != null) {
            indicatorView = view.findViewById(R.id.map_nav_dest_indicator)
            addressText = view.findViewById(R.id.map_nav_dest_address)
            addressText?.let {
                runCatching {
                    // runCatching keeps a typeface failure from breaking construction.
                    GlobalTextHelper.applyTypeface(it, 4, false)
                }
            }
        }
    }

    /**
     * Falls back to 1 only when the text view was not found; a TextView not yet laid out reports 0
     * lines.
     */
    fun getLineCount(): Int = addressText?.lineCount ?: 1

    fun setCaller(caller: String) {
        this.caller = caller
        // The stored caller does not affect the result: the indicator always gets the same white
        // dot drawable.
        updateIndicatorBackground()
    }

    /** 更新指示器背景，固定使用白色背景 */
    private fun updateIndicatorBackground() {
        indicatorView?.setBackgroundResource(R.drawable.maprouter_nav_dot_white)
    }

    fun setDestName(destName: String?) {}

    fun setDestAddress(destAddress: String?) {
        // Passing null clears the text.
        addressText?.text = destAddress
    }
}
