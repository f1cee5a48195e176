/*
 * Handles a biometric registration action in two steps: it first authenticates through the shared
 * BiometricVM, then registers with BiometricAuthController. It reports an ActionState of type
 * BIOMETRIC_REGISTER_GUIDE_EXTERNAL whose params hold auth_result and user_cancel as the strings
 * true or false.
 */
package com.didi.global.fintech.membership.actionHandler

import android.content.Context
import com.didi.global.fintech.membership.ActionState
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.controller.BiometricAuthController
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.LoginScene

object BiometricActionHandler : LoginLauncher() {

    override fun handleAction(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        callback: ((ActionState) -> Unit)?
    ) {
        val state = ActionState(ActionType.BIOMETRIC_REGISTER_GUIDE_EXTERNAL.value)
        ViewModelHolder.getBiometricVM().authenticateForResult {
            // When authentication does not succeed, both flags are reported as false and
            // registration is never started.
            if (!it) {
                state.params.put("auth_result", "false")
                state.params.put("user_cancel", "false")
                callback?.invoke(state)
                return@authenticateForResult
            }
            BiometricAuthController(context).startBioRegisterWithAction(data) {
                fillAuthResult(state, callback, it)
            }
        }
    }

    private fun fillAuthResult(state : ActionState, callback: ((ActionState) -> Unit)?, it: Boolean) {
            // Both values are read back from BiometricVM after registration: auth_result from
            // isAuthorized, and user_cancel from whether status equals AUTHORIZE_CANCEL.
            state.params.put(
                "auth_result",
                ViewModelHolder.getBiometricVM().isAuthorized.toString()
            )
            state.params.put(
                "user_cancel",
                (ViewModelHolder.getBiometricVM().status == "AUTHORIZE_CANCEL").toString()
            )
            callback?.invoke(state)
    }

}
