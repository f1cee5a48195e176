/*
 * Stores the session details carried by an action, then asks the biometric view model whether to
 * guide the user into biometric registration. If not, it records the reason and ends the shared
 * flow. Otherwise it marks the registration start, switches the login scene to BIO_REGISTER and
 * runs BiometricAuthController. On completion it switches the scene back to FINTECH_NATIVE_LOGIN,
 * marks the end and ends the flow, whether or not registration succeeded.
 */
package com.didi.global.fintech.membership.actionHandler

import android.content.Context
import analytics.LoginTracker
import app.config4.MembershipSessionStore
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.controller.BiometricAuthController
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.membershiplogin.membership_user.MembershipResult

internal object BiometricRegisterHandler : LoginLauncher() {

    override fun handle(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        isBtnClick: Boolean,
        callBack: ((MembershipResult) -> Unit)?
    ) {
        data?.let {
            // A null token or fuid is stored as an empty string.
            MembershipSessionStore.setFintechToken(it.fintechToken.orEmpty(), context)
            MembershipSessionStore.setFuid(it.fuid.orEmpty(), context)
            // Country code and phone are each written to both the session store and
            // MembershipState2, and each only when present.
            it.countryCallingCode?.let { code ->
                MembershipSessionStore.setCountryCode(code, context)
                MembershipState2.selectedPhone = code
            }
            it.phone?.let { phone ->
                MembershipSessionStore.setPhoneNumber(phone, context)
                MembershipState2.pendingValue = phone
            }
        }
        ViewModelHolder.getBiometricVM().checkRegisterGuide { withBio ->
            onRegisterDecision(context, data, withBio)
        }
    }

    private fun onRegisterDecision(
        context: Context,
        data: ActionData?,
        withBio: Boolean
    ) {
        if (!withBio) {
            LoginTracker.onQuickLoginNotGuideReason()
            sharedVM.notifyFinish()
            return
        }
        ViewModelHolder.getBiometricVM().onRegisterStart()
        Membership.loginScene = LoginScene.BIO_REGISTER.value
        BiometricAuthController(context).startBioRegisterWithAction(data) { success ->
            onNativeLoginDone(success)
        }
    }

    /**
     * Both outcomes end the same way: the scene returns to FINTECH_NATIVE_LOGIN, the register
     * state ends and the flow finishes.
     */
    private fun onNativeLoginDone(success: Boolean) {
        Membership.loginScene = LoginScene.FINTECH_NATIVE_LOGIN.value
        ViewModelHolder.getBiometricVM().onRegisterEnd()
        sharedVM.notifyFinish()
    }
}
