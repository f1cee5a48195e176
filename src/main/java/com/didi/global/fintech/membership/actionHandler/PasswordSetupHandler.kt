/*
 * Opens the password screen for an action. When the action is a FIN_SIGN_IN_PASSWORD_SETUP in the
 * FINTECH_NATIVE_LOGIN scene, it first copies the action's token, fuid, country code and phone
 * into MembershipSessionStore and MembershipState2. The screen then opens for any action or scene,
 * including a null action. Its completion goes to onPasswordSetupDone, which takes no action.
 */
package com.didi.global.fintech.membership.actionHandler

import android.content.Context
import app.config4.MembershipSessionStore
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.membershiplogin.membership_user.MembershipResult

/**
 * Opens the password screen through MembershipFlowHelper.
 */
internal class PasswordSetupHandler : LoginLauncher() {

    override fun handle(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        isBtnClick: Boolean,
        callBack: ((MembershipResult) -> Unit)?
    ) {
        data?.let {
            // Both conditions must hold; any other action type or scene leaves the stored session
            // untouched.
            if (it.actionType == ActionType.FIN_SIGN_IN_PASSWORD_SETUP.value
                && loginScene == LoginScene.FINTECH_NATIVE_LOGIN
            ) {
                // A null token or fuid is stored as an empty string.
                MembershipSessionStore.setFintechToken(it.fintechToken.orEmpty(), context)
                MembershipSessionStore.setFuid(it.fuid.orEmpty(), context)
                it.countryCallingCode?.let { code ->
                    MembershipSessionStore.setCountryCode(code, context)
                    MembershipState2.selectedPhone = code
                }
                it.phone?.let { phone ->
                    MembershipSessionStore.setPhoneNumber(phone, context)
                    MembershipState2.pendingValue = phone
                }
            }
        }
        // A new helper is built on each call and bound to this context.
        val helper = MembershipFlowHelper(context)
        helper.startFlow(MmbScreen.PASSWORD, loginScene, data, isBtnClick) { success ->
            onPasswordSetupDone(success)
        }
    }

    private fun onPasswordSetupDone(success: Boolean) {
        // nothing to do on completion
    }
}
