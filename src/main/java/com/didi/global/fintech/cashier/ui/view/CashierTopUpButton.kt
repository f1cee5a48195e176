/*
 * Builds a top-up button on AppButton that uses the text view style by default and skips
 * AppButton's pressed-state configuration.
 */
package com.didi.global.fintech.cashier.ui.view

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.app.AppButton

class CashierTopUpButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppButton(context, attrs, defStyleAttr) {
    override fun onConfigPressed() {
        // No pressed-state configuration for this button.
    }
}
