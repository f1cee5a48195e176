/*
 * System dialog config of the fintech look: keeps the default layout of IDialogSystemConfig and
 * builds its wallet and loading buttons as Fintech subclasses, like FintechDrawerConfig does for
 * drawers.
 */
package com.didi.payment.fintech

import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.config.IDialogSystemConfig
import com.didi.payment.wallet_ui.dialog.VerticalButtonLayout

object FintechSystemConfig : IDialogSystemConfig {

    override fun createWalletButton(parent: VerticalButtonLayout): WalletButton {
        return FintechButton(parent.context)
    }

    override fun createLoadingButton(parent: VerticalButtonLayout): WalletLoadingButton {
        return FintechLoadingButton(parent.context)
    }
}
