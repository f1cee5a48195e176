/*
 * What every membership action handler offers: handle runs the step for a server action and
 * reports a MembershipResult; handleAction and handleActionSuspend report an ActionState instead.
 */
package com.didi.global.fintech.membership

import android.content.Context
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.membershiplogin.membership_user.MembershipResult

interface ActionHandler {

    fun handle(
        context: Context,
        action: ActionData?,
        scene: LoginScene?,
        isFromLoginList: Boolean = false,
        callback: ((MembershipResult) -> Unit)? = null
    )

    suspend fun handleActionSuspend(context: Context, action: ActionData?, scene: LoginScene? = null): ActionState

    fun handleAction(context: Context, action: ActionData?, scene: LoginScene? = null, callback: ((ActionState) -> Unit)?)
}
