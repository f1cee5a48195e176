/*
 * Starts the membership flow on a phone-input or code screen, chosen by login scene, and turns the
 * flow's boolean outcome into a MembershipResult for the caller. The base handle runs first, then
 * startFlow receives the screen, scene, data and loading flag.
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

class ScreenActionHandler : LoginLauncher() {

    override fun handle(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        hideLoading: Boolean,
        callback: ((MembershipResult) -> Unit)?
    ) {
        super.handle(context, data, loginScene, hideLoading, callback)

        // MODIFY_CELL and FIND_ACCOUNT begin at phone input; every other scene, including null,
        // goes straight to the code screen.
        val screen =
            if (loginScene == LoginScene.MODIFY_CELL ||
                loginScene == LoginScene.FIND_ACCOUNT
            )
                MmbScreen.PHONE_INPUT
            else
                MmbScreen.CODE

        MembershipFlowHelper(context).startFlow(
            screen,
            loginScene,
            data,
            hideLoading,
        ) {
            if (callback != null) {
                notifyResult(callback, context, it)
            }
        }
    }

    /**
     * true gives code 0 and no message; false gives code -1 and the generic failure string.
     */
    private fun notifyResult(callback: ((MembershipResult) -> Unit)?, context: Context, it: Boolean) {
        callback?.let { cb->
            cb.invoke(MembershipResult(
                it,
                if ( it ) 0 else -1,
                if ( it ) null else context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi)
            ))
        }
    }

}
