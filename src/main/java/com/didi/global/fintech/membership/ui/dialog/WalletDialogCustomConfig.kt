/*
 * Pairs a server PopUpDisplay, kept as the serializable data, with a newly created dialog
 * container whose type depends on which display fields are set.
 */
package com.didi.global.fintech.membership.ui.dialog

import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import membership.dialog.FillPhoneDialog
import membership.dialog.LoginAuthDialog
import membership.dialog.MmbBaseDialog
import membership.dialog.PopUpDialog
import membership.dialog.UpgradeDialog
import java.io.Serializable

class WalletDialogCustomConfig(val data: Serializable?, val container: MmbBaseDialog?) : MembershipDialogBaseConfig() {
    companion object {
        // Picks the dialog type from the first populated field of the display.
        fun create(display: PopUpDisplay?): WalletDialogCustomConfig {
            return WalletDialogCustomConfig(display,
                when {
                    display?.bottomConfirm?.isNotEmpty() == true -> PopUpDialog()
                    display?.topRightPic?.isNotEmpty() == true -> UpgradeDialog()
                    display?.bottomPic?.isNotEmpty() == true -> LoginAuthDialog()
                    display?.inputBox != null -> FillPhoneDialog()
                    else -> null
                }
            )
        }
    }
}
