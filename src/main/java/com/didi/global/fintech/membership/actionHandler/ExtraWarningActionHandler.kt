/*
 * Writes a server action's warning text into the shared view model. A tip of the ID-number or name
 * type goes to its own field and clears the other one. A non-empty general warningPrompt is used
 * only when neither tip type matches.
 */
package com.didi.global.fintech.membership.actionHandler

import android.content.Context
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.membershiplogin.membership_user.MembershipResult

class ExtraWarningActionHandler : LoginLauncher() {
    override fun handle(
        context: Context,
        data: ActionData?,
        scene: LoginScene?,
        ignoreResult: Boolean,
        callback: ((MembershipResult) -> Unit)?
    ) {
        data?.let {
            // The typed tips are checked before warningPrompt, so a response carrying both updates
            // only the typed tip. When no branch matches, no field changes.
            if (it.extraWarningPrompt?.tipType == TipType.ID_NUMBER.value) {
                sharedVM.idNumberTip.value = data.extraWarningPrompt?.text
                sharedVM.nameTip.value = ""
            } else if (it.extraWarningPrompt?.tipType == TipType.NAME.value) {
                sharedVM.nameTip.value = data.extraWarningPrompt?.text
                sharedVM.idNumberTip.value = ""
            } else if (!it.warningPrompt.isNullOrEmpty()) {
                sharedVM.warningTip.value = data.warningPrompt
            }
        }
    }
}
