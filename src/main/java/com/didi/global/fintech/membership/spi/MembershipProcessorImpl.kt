/*
 * Implements the membership service by forwarding each request to the shared Membership.
 * The flows that take a MembershipParams first register a private result listener and then enqueue
 * a login with the same params. That listener waits for the result whose unique id matches its
 * params, passes it to the caller's callback and unregisters itself. Account binding and cell
 * change go straight to startAppeal and modifyCell with the callback, and the getters read current
 * values from the same instance.
 */
package com.didi.global.fintech.membership.spi

import android.content.Context
import com.didi.global.fintech.membership.Membership
import com.didi.membershiplogin.membership_user.MembershipParams
import com.didi.membershiplogin.membership_user.MembershipResult
import membership2.MembershipResultCallback
import membership2.MembershipService
import serviceannotation.ServiceAlias

/**
 * Registered with the service provider under the alias "membership", the same alias
 * MembershipTokenProvider uses.
 */
@ServiceAlias(alias = "membership")
class MembershipProcessorImpl : MembershipService {

    private val TAG = "MembershipProcessorImpl"

    override fun upgradeMembership(
        context: Context, params: MembershipParams,
        callback: ((MembershipResult) -> Unit)?
    ) {
        // The listener is added before enqueueLogin so it is already in place when that login
        // reports. All four params-based flows keep this order and differ only in which listener
        // class wraps the callback.
        Membership.addLoginListener(VerifyResultListener(params, callback))
        Membership.enqueueLogin(context, params)
    }

    override fun queryMembership(
        context: Context, params: MembershipParams,
        callback: ((MembershipResult) -> Unit)?
    ) {
        Membership.addLoginListener(SignOutResultListener(params, callback))
        Membership.enqueueLogin(context, params)
    }

    override fun cancelMembership(
        context: Context, params: MembershipParams,
        callback: ((MembershipResult) -> Unit)?
    ) {
        Membership.addLoginListener(PasswordResultListener(params, callback))
        Membership.enqueueLogin(context, params)
    }

    override fun bindAccount(
        context: Context,
        fintechId: String?,
        phone: String?,
        bizLine: String,
        source: String, callback: ((MembershipResult) -> Unit)?
    ) {
        Membership.startAppeal(
            context,
            fintechId,
            phone,
            bizLine,
            source,
            callback)
    }

    override fun registerMember(
        context: Context,
        newCell: String,
        bizLine: String,
        source: String, callback: ((MembershipResult) -> Unit)?
    ) {
        Membership.modifyCell(context, newCell, bizLine, source, callback)
    }

    override fun memberLogin(
        context: Context,
        firstOption: Boolean,
        secondOption: Boolean,
        bizLine: String,
        source: String,
        firstExtra: String?,
        secondExtra: String?, callback: ((MembershipResult) -> Unit)?
    ) {
        // Builds a Login-flow MembershipParams from the six arguments and reuses
        // upgradeMembership, so the result reaches callback through a VerifyResultListener keyed
        // on the unique id of these newly built params.
        upgradeMembership(
            context = context,
            params = MembershipParams.Builder(MembershipParams.Flow.Login).apply {
                needAccredit = firstOption
                guideRequired = secondOption
                this.source = source
                this.bizLine = bizLine
                sessionKey = firstExtra
                speLoginType = secondExtra
            }.build(), callback)
    }

    override fun verifyIdentity(
        context: Context,
        params: MembershipParams,
        callback: ((MembershipResult) -> Unit)?
    ) {
        Membership.addLoginListener(LoginResultListener(params, callback))
        Membership.enqueueLogin(context, params)
    }

    override fun getUserId(): String? {
        // The user id returned here is the stored fuid of the shared instance.
        return Membership.fuid
    }

    override fun getToken(): String {
        return Membership.lastTokenValue
    }

    override fun sendVerifyCode(context: Context?, source: String, bizLine: String, resetPwdScene: String) {
        // Without a context no web container can be started, so the call returns silently and
        // nothing is reported.
        if (context == null) return
        // Source, bizLine and resetPwdScene are appended as given, as the query parameters
        // fintechSource, fintechBizLine and resetPwdScene, and the page is opened with null as the
        // third argument.
        val url = "https://fintech-app.example/ibt/global/fintech-wallet-customer/fintech_member_reset_pwd/index.html?fintechSource=" +
                source + "&fintechBizLine=" + bizLine + "&resetPwdScene=" + resetPwdScene
        Membership.webViewListener.startWebContainer(context, url, null)
    }

    /**
     * Forwards exactly one result to callback. Results from other requests are ignored by
     * comparing unique ids, and the listener stays registered until a matching result arrives. The
     * other three listener classes behave the same way.
     */
    private class LoginResultListener(private val params: MembershipParams,
                                      private val callback: ((MembershipResult) -> Unit)?) :
        MembershipResultCallback {
        override fun onResult(
            requestParams: MembershipParams,
            result: MembershipResult
        ) {
            // Several listeners can be registered at once and each may see every result, so this
            // id check keeps one request's result from reaching another request's callback.
            if (params.uniqueId != requestParams.uniqueId) return
            callback?.invoke(result)
            // Removing itself after the first matching result means the callback runs at most once
            // per request; a null callback still leads to removal.
            Membership.removeLoginListener(this@LoginResultListener)
        }
    }

    private class VerifyResultListener(private val params: MembershipParams,
                                       private val callback: ((MembershipResult) -> Unit)?) :
        MembershipResultCallback {
        override fun onResult(
            requestParams: MembershipParams,
            result: MembershipResult
        ) {
            if (params.uniqueId != requestParams.uniqueId) return
            callback?.invoke(result)
            Membership.removeLoginListener(this@VerifyResultListener)
        }
    }

    private class PasswordResultListener(private val params: MembershipParams,
                                         private val callback: ((MembershipResult) -> Unit)?) :
        MembershipResultCallback {
        override fun onResult(
            requestParams: MembershipParams,
            result: MembershipResult
        ) {
            if (params.uniqueId != requestParams.uniqueId) return
            callback?.invoke(result)
            Membership.removeLoginListener(this@PasswordResultListener)
        }
    }

    private class SignOutResultListener(private val params: MembershipParams,
                                        private val callback: ((MembershipResult) -> Unit)?) :
        MembershipResultCallback {
        override fun onResult(
            requestParams: MembershipParams,
            result: MembershipResult
        ) {
            if (params.uniqueId != requestParams.uniqueId) return
            callback?.invoke(result)
            Membership.removeLoginListener(this@SignOutResultListener)
        }
    }
}
