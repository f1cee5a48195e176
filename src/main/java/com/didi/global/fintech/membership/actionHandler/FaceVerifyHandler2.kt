/*
 * Opens the face screen through MembershipFlowHelper for the given scene and action. It reports
 * the screen's boolean outcome to the caller as a MembershipResult.
 */
package com.didi.global.fintech.membership.actionHandler

import android.content.Context
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.membershiplogin.membership_user.MembershipResult

/**
 * Opens the face screen through MembershipFlowHelper.
 */
internal class FaceVerifyHandler2 : LoginLauncher() {

    override fun handle(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        isBtnClick: Boolean,
        callBack: ((MembershipResult) -> Unit)?
    ) {
        // A new helper is built on each call and bound to this context.
        val helper = MembershipFlowHelper(context)
        helper.startFlow(MmbScreen.FACE, loginScene, data, isBtnClick) { success ->
            notifyResult(callBack, context, success)
        }
    }

    /**
     * Success yields code 0 with a null message, and failure yields code -1 with a localized error
     * text. A null callBack receives nothing.
     */
    private fun notifyResult(callBack: ((MembershipResult) -> Unit)?, context: Context, success: Boolean) {
        callBack?.invoke(
            if (success) MembershipResult(true, 0, null)
            else MembershipResult(false, -1, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi))
        )
    }
}
