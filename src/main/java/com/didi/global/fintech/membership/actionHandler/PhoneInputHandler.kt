/*
 * Opens the phone input screen through MembershipFlowHelper and reports its outcome as a
 * MembershipResult. The exception is an ACCOUNT_BIND_FAILED action that reaches
 * MembershipMainActivity. In that case the handler shows a failure toast and posts a pop request
 * that finishes the activity, without opening the screen or calling back.
 */
package com.didi.global.fintech.membership.actionHandler

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.MembershipMainActivity
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.FragmentActionVM
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.payment.wallet_ui.WalletToast

/**
 * Opens the phone input screen through MembershipFlowHelper.
 */
internal class PhoneInputHandler : LoginLauncher() {

    override fun handle(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        isBtnClick: Boolean,
        callBack: ((MembershipResult) -> Unit)?
    ) {
        // A null action skips the special case and goes straight to the phone input screen.
        if (data != null) {
            val actionType = data.actionType

            // Special case: if action type is ACCOUNT_BIND_FAILED, show toast and finish
            if (actionType == ActionType.ACCOUNT_BIND_FAILED.value && context is MembershipMainActivity) {
                WalletToast.toastFail(context, context.getString(R.string.Fintech_Payment_password_eouV_quYB))
                // Getting FragmentActionVM from the activity as ViewModelStoreOwner returns the
                // activity-scoped instance, so setting popRequests here reaches anything that
                // observes it there.
                ViewModelProvider(context as ViewModelStoreOwner).get(FragmentActionVM::class.java)
                    .popRequests
                    .value = FragmentActionVM.PopRequest().withFinishActivity()
                return
            }
        }
        val helper = MembershipFlowHelper(context)
        helper.startFlow(MmbScreen.PHONE_INPUT, loginScene, data, isBtnClick) { success ->
            notifyResult(callBack, context, success)
        }
    }

    /**
     * Success maps to code 0 and a null message, and failure maps to code -1 and a localized error
     * text. Nothing is sent when blk is null.
     */
    private fun notifyResult(blk: ((MembershipResult) -> Unit)?, context: Context, success: Boolean) {
        blk?.invoke(
            if (success) MembershipResult(true, 0, null)
            else MembershipResult(false, -1, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi))
        )
    }
}
