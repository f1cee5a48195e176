/*
 * Replace view whose first and second action buttons are both FintechButton instances. The base
 * class's creation hooks are overridden so that each button is built from the view's own context.
 */
package com.didi.payment.fintech

import android.content.Context
import android.util.AttributeSet
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.loading.WalletReplaceView

open class FintechReplaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WalletReplaceView(context, attrs, defStyleAttr, defStyleRes) {

    override fun createFirstButton(): WalletButton {
        return FintechButton(context)
    }

    override fun createSecondButton(): WalletButton {
        return FintechButton(context)
    }
}
