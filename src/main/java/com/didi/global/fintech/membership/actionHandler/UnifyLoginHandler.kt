/*
 * Runs a unify login for an action. handle first checks that the context is a LifecycleOwner and
 * that no login is already running. It then subscribes onLoginResult to the facade's result events
 * for that owner, raises the handling flag, prepares LoginApiConfig2 and starts the login with the
 * action's businessVerifySessionId after a 500 ms delay. The result event clears the flag, sends a
 * success into handleScene or shows a failure toast, and unsubscribes the owner, so a new login
 * becomes possible only after that event arrives.
 */
package com.didi.global.fintech.membership.actionHandler

import analytics.LoginTracker
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.ThreadHelper
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.payment.base.ui.event.EventObserver
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.getString
import com.didi.unifylogin.api.LoginApiConfig2
import java.util.concurrent.atomic.AtomicBoolean
import membership2.MembershipFacade

internal object UnifyLoginHandler : LoginLauncher() {
    // true while a unify login is in progress
    private val handling = AtomicBoolean(false)

    override fun handle(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        isBtnClick: Boolean,
        callBack: ((MembershipResult) -> Unit)?
    ) {
        val owner = context as? LifecycleOwner ?: kotlin.run {
            WalletToast.toastFail(getString(R.string.Fintech_Payment_Platform_zNDf_HLFv))
            return
        }
        // A second request while a login is pending is rejected with a toast instead of starting
        // another login.
        if (handling.get()) {
            WalletToast.toastFail(getString(R.string.Fintech_Payment_Platform_zNDf_HLFv))
            return
        }
        MembershipFacade.getEventProvider()?.resultEvents?.observe(owner, EventObserver { state ->
            onLoginResult(context, loginScene, data, state)
        })
        handling.set(true)

        val unifyData = data?.businessVerifySessionId
        // The flag is lowered here because no login will start, so no result event will ever clear
        // it.
        if (unifyData == null) {
            handling.set(false)
            MembershipFacade.getEventProvider()?.resultEvents?.removeObservers(owner)
            WalletToast.toastFail(getString(R.string.Fintech_Payment_Platform_zNDf_HLFv))
            return
        }
        LoginTracker.onCallPassportClick()
        LoginApiConfig2.getInstance().prepare(context, "")
        ThreadHelper.postDelayed2(500) {
            startUnifyLogin(context, unifyData)
        }
    }

    private fun startUnifyLogin(context: Context, unifyData: String) {
        LoginApiConfig2.getInstance().startLogin(
            context, unifyData
        )
    }

    private fun onLoginResult(
        context: Context,
        loginScene: LoginScene?,
        data: ActionData?,
        state: String
    ) {
        handling.set(false)
        // Only the exact state "success" counts as success; every other value takes the failure
        // branch.
        if (state == "success") {
            LoginTracker.onPassportResult("success")
            handleScene(
                context,
                loginScene,
                data,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                10003,
                0,
                false
            ) {}
        } else {
            LoginTracker.onPassportResult("fail")
            WalletToast.toastFail(getString(R.string.Fintech_Payment_Platform_zNDf_HLFv))
        }
        // This removes every observer this owner holds on resultEvents, not only the one added in
        // handle.
        val owner = context as? LifecycleOwner
        owner?.let {
            MembershipFacade.getEventProvider()?.resultEvents?.removeObservers(it)
        }
    }
}
