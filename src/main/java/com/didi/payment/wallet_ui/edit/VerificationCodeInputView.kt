/*
 * Entry field for a short verification code (an SMS or email code, a CURP suffix). It is a
 * WalletEdit: its length comes from the layout's maxLength or from the caller's filters and
 * watchers, which submit once the code is complete. The long-press text menu is off, so the code
 * is typed on the bound keyboard or pasted by the input method only.
 */
package com.didi.payment.wallet_ui.edit

import android.content.Context
import android.util.AttributeSet

class VerificationCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : WalletEdit(context, attrs, defStyleAttr) {

    init {
        isLongClickable = false
    }
}
