/*
 * Cashier button whose disabled look is a grey background with lighter grey text.
 */
package com.didi.global.fintech.cashier.soda.v2.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import com.didi.payment.fintech.FintechButton
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R

class SodaButton : FintechButton {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Swaps in a plain colour background and text colour instead of keeping the inherited ones.
     */
    override fun onConfigUnable() {
        setBackground(ColorDrawable(UiUtils.getColor(R.color.go_color_grey_6)))
        setTextColor(UiUtils.getColor(R.color.go_color_grey_3))
    }
}
