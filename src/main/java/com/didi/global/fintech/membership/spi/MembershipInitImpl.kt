/*
 * Sets up the membership module once at application start and wires it into the host login system.
 * Membership.init runs first, followed by a security-wrapper log line, and then the listeners are
 * registered. When the login config reports the app ready, a stored fintech token triggers a
 * token-error sign-out. Every successful login clears state with signOutCleanup, and the provider
 * login handler registers the member for each token and reports back through TokenCallback.
 * Activity tracking, service warm-up and PhoneMigrationMgr start last, and both calls into the
 * membership service use the fixed bizLine and source "passport".
 */
package com.didi.global.fintech.membership.spi

import android.app.Activity
import android.app.Application
import android.content.Context
import app.config4.MembershipSessionStore
import logging.AppLogger
import app.login.callback.LoginRegistry
import app.login.callback.LoginResultListener
import app.login.callback.TokenCallback
import serviceannotation.ServiceAlias
import app.service.ServiceRegistry
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.broadcast.PhoneMigrationMgr
import com.didi.global.fintech.membership.utils.AppPackageUtils
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.membershiplogin.membership_user.ThemeType
import com.didi.payment.ut.log.FinLogUT
import com.didi.security.wireless.adapter.SecurityWrapper
import com.didi.unifylogin.api.LoginApiConfig2
import membership2.ActivityTracker
import membership2.MembershipConfig
import membership2.MembershipFacade
import membership2.MembershipInitializer

@ServiceAlias
class MembershipInitImpl : MembershipInitializer {

    private val tag = "MembershipInitImpl"
    private val bizLine = "passport"
    private val source = "passport"

    override fun init(application: Application, theme: ThemeType, config: MembershipConfig) {
        AppLogger.info(tag, "[init] with MmbInitConfig")

        // mmb initialize
        Membership.init(application, theme, config)

        // security wrapper
        if (AppPackageUtils.isNinetyNineApp()) {
            FinLogUT.logInfo("fintech_membership_SecurityWrapper addlInit us")
        } else {
            // Only this branch calls SecurityWrapper.getWsgEnv, and its value is only written to the
            // log.
            FinLogUT.logInfo("fintech_membership_SecurityWrapper addlInit mx ${SecurityWrapper.getWsgEnv("mx-fintech")}")
        }

        // add loginOut Listener to token
        LoginApiConfig2.getInstance().onAppReady {
            registerLoginOut(application)
        }
        LoginApiConfig2.getInstance().addLoginListener(object : LoginResultListener {
            override fun onSuccess(activity: Activity?, userId: String?) {
                // Runs on every successful login, whatever the userId.
                Membership.signOutCleanup()
            }

            override fun onCancel() {
            }
        })

        AppLogger.info(tag, "[init] with ListenerManager")
        // login Handler
        LoginRegistry.setProviderLoginHandler { context, token, tokenCallback ->
            verifyToken(context, token, tokenCallback)
        }

        // activity tracker
        ActivityTracker.register(application)

        // service registry warmup
        ServiceRegistry.warmUp()

        PhoneMigrationMgr.start(application)
    }

    private fun registerLoginOut(application: Application) {
        AppLogger.debug(tag, "addLoginOutListener")
        // Without a token there is nothing to sign out of, so the sign-out request is skipped
        // entirely.
        if (MembershipSessionStore.getFintechToken(application).isEmpty()) return
        Membership.signOut(
            application.applicationContext,
            skipOAuth = true, bizLine = bizLine, source = source
        ) { result ->
            ignoreResult(result)
        }
    }

    private fun ignoreResult(result: MembershipResult) {
        // no-op: the result is not used
    }

    private fun verifyToken(
        context: Context?,
        token: String?,
        tokenCallback: TokenCallback?
    ) {
        // Returning here leaves tokenCallback uncalled, so the caller gets neither success nor
        // failure.
        if (context == null || token == null) return

        MembershipFacade.getMembershipService().registerMember(
            context, token,
            histories = bizLine,
            pageId = source
        ) { mResult ->
            dispatchResult(tokenCallback, mResult)
        }
    }

    private fun dispatchResult(tokenCallback: TokenCallback?, mResult: MembershipResult) {
        // Only an explicit true counts as success; anything else goes to onToken with the
        // result's errorMessage.
        if (mResult.result == true) {
            tokenCallback?.success()
        } else {
            tokenCallback?.onToken(mResult.errorMessage)
        }
    }
}
