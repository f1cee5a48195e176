/*
 * Post-processes a login result before passing it on: it optionally reports the result to
 * LoginTracker, records the login type on success, and then always calls the stored callback.
 */
package com.didi.global.fintech.membership

import analytics.LoginTracker
import com.didi.membershiplogin.membership_user.MembershipResult

class LoginCallbackHandler(val callback: ((MembershipResult) -> Unit)?) {

    private fun reportLoginResult(result: MembershipResult) {
        // 错误码 101 时不上报
        if (result.errorCode == 101) return

        // 在此生成 status 和 loginMode
        val statusStr = if (result.result == true) "success" else "fail"
        // A login_type of direct maps to global and auth maps to authorized. Any other value, or
        // none, gives an empty mode. A null result counts as fail.
        val loginModeStr = if (result.getExtraValue("login_type") == "direct") "global"
        else if (result.getExtraValue("login_type") == "auth") "authorized" else ""

        LoginTracker.onAuthorizeLoginResult(statusStr, loginModeStr)
    }

    fun onResult(result: MembershipResult, from: Int) {

        // 仅来源为 2 时上报登录结果
        if (from == 2) {
            reportLoginResult(result)
        }

        result.takeIf { it.result == true }?.apply {
            Membership.loginType = getExtraValue("login_type") ?: "unknown"
        }

        callback?.invoke(result)
    }

    companion object
}
