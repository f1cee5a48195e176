/*
 * Signs the member out, either with a loading indicator and success toast or silently; both paths
 * call api.signOff and report through the callback, but they differ in when
 * Membership.signOutCleanup clears local state.
 */
package com.didi.global.fintech.membership.controller

import android.content.Context
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignOffResp
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.getString
import com.didichuxing.foundation.rpc.k
import logging.AppLogger
import java.io.IOException

class SignOffController(context: Context): MembershipFlowHelper(context) {

    fun signOut(silent: Boolean,callback: (MembershipResult) -> Unit) {
        // Set before the token check, so the scene is recorded even when no request is sent.
        Membership.loginScene = LoginScene.SIGN_OUT.value
        // 没有登录，不用上报
        if (Membership.lastTokenValue.isNotEmpty()) {
            if (silent) {
                silentSignOff(callback)
            } else {
                requestSignOff(callback)
            }
        } else {
            // An empty token counts as already signed out: the callback gets success with errno 0
            // and no network call is made.
            callback(MembershipResult(true, 0))
        }
    }

    fun requestSignOff(callback: (MembershipResult) -> Unit) {
        showLoading()
        api.signOff(object : k.a_2<SignOffResp> {
            override fun onSuccess(resp: SignOffResp?) {
                dismissLoading()
                // Cleanup runs only on a non-null successful response; otherwise the session stays
                // and handleErrorCallback gets whatever errno and errmsg exist.
                if (resp != null && resp.isSuccess()) {
                    Membership.signOutCleanup()
                    callback(MembershipResult(true, resp.errno))
                    WalletToast.toastSuccess(context, R.string.Fintech_Payment_password_uKSn_KqZg.getString())
                } else {
                    handleErrorCallback(resp?.errno, resp?.errmsg, callback = callback)
                }
            }

            override fun onFailure(e: IOException?) {
                AppLogger.error("[signOff]", e)
                dismissLoading()
                // A network failure also keeps the local session and reports with no errno or
                // message.
                handleErrorCallback(callback = callback)
            }
        })
    }

    fun silentSignOff(callback: (MembershipResult) -> Unit) {
        // 本地清掉sdk的信息 本地的别管了
        api.signOff(object : k.a_2<SignOffResp> {
            override fun onSuccess(resp: SignOffResp?) {
                AppLogger.info("[signOff]", "silent sign off")
                callback(MembershipResult(true, 0))
            }

            override fun onFailure(e: IOException?) {
                AppLogger.error("[signOff]", e)
                callback(MembershipResult(-1, e?.message))
            }
        })
        // Runs right after the request is sent, before any reply, so local state is cleared
        // whatever the server answers.
        Membership.signOutCleanup()
    }
}
