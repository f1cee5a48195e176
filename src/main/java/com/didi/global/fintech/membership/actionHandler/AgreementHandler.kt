/*
 * Opens the agreement page through MembershipFlowHelper with the given scene and action data.
 * Unlike the other handlers it skips the base handle call and ignores the loading flag and the
 * callback. Its completion block is empty, so no result is reported.
 */
package com.didi.global.fintech.membership.actionHandler

import android.content.Context
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.membershiplogin.membership_user.MembershipResult

object AgreementHandler : LoginLauncher() {
    override fun handle(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        hideLoading: Boolean,
        callback: ((MembershipResult) -> Unit)?
    ) {
        MembershipFlowHelper(context).startFlow(
            mScreen = MmbScreen.AGREEMENT_PAGE,
            loginScene = loginScene,
            actionData = data
        ) {}
    }
}
