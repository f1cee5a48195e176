/*
 * A FintechButton subclass whose pressed-configuration hook is overridden to do nothing.
 */
package com.didi.global.fintech.cashier.estimate.view

import android.content.Context
import android.util.AttributeSet

import com.didi.payment.fintech.FintechButton

class TopUpButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : FintechButton(context, attrs, defStyleAttr) {

    /**
     * Left empty, so this class adds no pressed-state configuration of its own.
     */
    override fun onConfigPressed() {

    }
}
