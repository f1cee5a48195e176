/*
 * Lets a caller observe every layout pass of a LinearLayout through a settable callback.
 */
package com.didiglobal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class LayoutListenLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onLayoutListener: (() -> Unit)? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Runs after super, so children already have their positions, and runs on every pass, even
        // when changed is false.
        super.onLayout(changed, l, t, r, b)
        onLayoutListener?.invoke()
    }
}
