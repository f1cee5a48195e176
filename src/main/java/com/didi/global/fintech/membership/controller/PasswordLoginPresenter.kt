/*
 * Starts the password flows that Membership offers: each opens the password screen for its login
 * scene through MembershipFlowHelper.startFlow and turns the screen's boolean result into a
 * MembershipResult (true/0 on success, false/-1 with the default message otherwise).
 * firstSetPassword opens it for the first password, resetPassword for changing the password of a
 * signed-in account, and loginWithPassword for the scene the last flow recorded in
 * Membership.loginScene.
 */
package com.didi.global.fintech.membership.controller

import android.content.Context
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.membershiplogin.membership_user.MembershipResult

/**
 * 密码登录/设置密码
 */
class PasswordLoginPresenter(context: Context) : MembershipFlowHelper(context) {

    fun loginWithPassword(callback: (MembershipResult) -> Unit) {
        val scene = LoginScene.values().firstOrNull { it.value == Membership.loginScene }
        openPasswordScreen(scene, null, callback)
    }

    fun resetPassword(callback: (MembershipResult) -> Unit) {
        openPasswordScreen(
            LoginScene.RESET_PASSWORD,
            ActionType.RESET_PASSWORD_CHECK_PASSWORD.value,
            callback
        )
    }

    fun firstSetPassword(callback: (MembershipResult) -> Unit) {
        openPasswordScreen(
            LoginScene.FIRST_SET_PASSWORD,
            ActionType.FIN_SIGN_IN_PASSWORD_SETUP.value,
            callback
        )
    }

    private fun openPasswordScreen(
        scene: LoginScene?,
        actionType: Int?,
        callback: (MembershipResult) -> Unit
    ) {
        val actionData = actionType?.let { type -> ActionData().apply { this.actionType = type } }
        startFlow(MmbScreen.PASSWORD, scene, actionData) { success ->
            callback(
                if (success) MembershipResult(true, 0)
                else MembershipResult(false, -1, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi))
            )
        }
    }
}
