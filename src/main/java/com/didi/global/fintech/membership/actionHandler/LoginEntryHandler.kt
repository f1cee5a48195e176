/*
 * Starts a retrieval through RetrieveController and picks the call by app. When isNinetyNineApp
 * returns true it calls retrieveWithDefaults with the action's businessVerifySessionId as
 * applicationId; otherwise it calls retrieveUserInfoWithDefaults. Both completions act the same
 * way: only in the MAIN_LOGIN scene do they report a login result and close the activity.
 */
package com.didi.global.fintech.membership.actionHandler

import android.content.Context
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.MembershipMainActivity
import com.didi.global.fintech.membership.controller.RetrieveController
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.AppPackageUtils
import com.didi.membershiplogin.membership_user.MembershipResult

/**
 * Starts the login flow through RetrieveController.
 */
internal class LoginEntryHandler : LoginLauncher() {

    override fun handle(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        isNextBtnClick: Boolean,
        callBack: ((MembershipResult) -> Unit)?
    ) {
        if (AppPackageUtils.isNinetyNineApp()) {
            RetrieveController(context).startRetrieve(
                email = data?.businessVerifySessionId
            ) { result ->
                finishOnSuccess(loginScene, context, result)
            }
        } else {
            RetrieveController(context).retrieveUser { result ->
                finishOnFailure(loginScene, context, result)
            }
        }
    }

    /**
     * The MembershipResult is not read. In MAIN_LOGIN the login result is reported as false and
     * MembershipMainActivity is finished; other scenes do nothing.
     */
    private fun finishOnSuccess(loginScene: LoginScene?, context: Context, mResult: MembershipResult) {
        if (loginScene == LoginScene.MAIN_LOGIN) {
            LoginLauncher.sendLoginResultBroadcast(context, false)
            if (context is MembershipMainActivity) {
                context.finish()
            }
        }
    }

    /**
     * Same steps as finishOnSuccess, so any other scene, including a null one, leaves the activity
     * open.
     */
    private fun finishOnFailure(loginScene: LoginScene?, context: Context, mResult: MembershipResult) {
        if (loginScene == LoginScene.MAIN_LOGIN) {
            LoginLauncher.sendLoginResultBroadcast(context, false)
            if (context is MembershipMainActivity) {
                context.finish()
            }
        }
    }
}
