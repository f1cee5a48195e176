/*
 * Launches the retrieval screen in the FIND_ACCOUNT scene after the inherited handling runs. It
 * turns the controller's boolean outcome into a MembershipResult for the caller.
 */
package com.didi.global.fintech.membership.actionHandler

import android.content.Context
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.controller.RetrieveController
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.membershiplogin.membership_user.MembershipResult

/**
 * Starts the account retrieval flow through RetrieveController.
 */
internal object FindAccountHandler : LoginLauncher() {

    override fun handle(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        isBtnClick: Boolean,
        callBack: ((MembershipResult) -> Unit)?
    ) {
        // The inherited LoginLauncher handling runs before the retrieval flow is started.
        super.handle(context, data, loginScene, isBtnClick, callBack)
        RetrieveController(context).startFlow(
            MmbScreen.RETRIEVE,
            LoginScene.FIND_ACCOUNT,
            data,
            isBtnClick
        ) { success ->
            notifyResult(callBack, context, success)
        }
    }

    /**
     * Success maps to code 0 with no message, and failure maps to code -1 with a localized error
     * text. Nothing is sent when callBack is null.
     */
    private fun notifyResult(callBack: ((MembershipResult) -> Unit)?, context: Context, success: Boolean) {
        callBack?.invoke(
            if (success) MembershipResult(true, 0)
            else MembershipResult(false, -1, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi))
        )
    }
}
