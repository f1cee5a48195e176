/*
 * Numeric keyboard that fills its OK key blue and paints that key's text white. It adds three
 * constructors for building the view from code or XML with no target view or window.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.Window
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.keyboard.WalletNumKeyboard

open class FintechNumKeyboard(context: Context, targetView: View? = null, targetWindow: Window? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WalletNumKeyboard(context, targetView, targetWindow, attrs, defStyleAttr) {

    init {

        // Runs within the primary constructor, which every secondary constructor calls, so all
        // instances get this colour.
        setOkTextBg(UiUtils.getColor(R.color.go_color_blue_6))
        // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
        setOkBtnTextColor(-1)
    }

    constructor(context: Context) : this(context, null, null)

    /**
     * Passes null for targetView and targetWindow and keeps the XML attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context, null, null, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : this(context, null, null, attributeSet, defStyleAttr)
}
