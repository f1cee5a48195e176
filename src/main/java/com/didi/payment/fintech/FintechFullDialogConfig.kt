/*
 * Full-height dialog config of the fintech look: keeps the default layout of IDialogFullConfig and
 * builds its wallet and loading buttons as Fintech subclasses, like FintechSystemConfig does for
 * system dialogs.
 */
package com.didi.payment.fintech

import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.config.IDialogFullConfig
import com.didi.payment.wallet_ui.dialog.VerticalButtonLayout

object FintechFullDialogConfig : IDialogFullConfig {

    override fun createWalletButton(parent: VerticalButtonLayout): WalletButton {
        return FintechButton(parent.context)
    }

    override fun createLoadingButton(parent: VerticalButtonLayout): WalletLoadingButton {
        return FintechLoadingButton(parent.context)
    }
}
