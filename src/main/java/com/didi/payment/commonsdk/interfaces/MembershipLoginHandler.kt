/*
 * Handles the fuid login routes on host "one" by reading the source from the request and running a
 * membership login on the main thread. The membership service is loaded lazily through
 * ServiceLoader. Its callback writes the outcome and token into the route result. When the outcome
 * is non-null, it also records the fuid attribute, forwards the result to IMembershipLoginService
 * and notifies every bound listener. Listeners live in companion state shared by all handler
 * instances, so callers bind before a login and unbind afterwards. Because the route is held,
 * every completed path ends by releasing the request.
 */
package com.didi.payment.commonsdk.interfaces

import android.content.Context
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.payment.base.service.membership.IMembershipLoginService
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.WalletExecutors
import com.didichuxing.foundation.spi.ServiceLoader
import membership2.MembershipService
import router.UrlRouter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 处理 fuid 登录路由：执行登录并通过路由结果及已绑定的回调返回登录结果。
 */
@Router(scheme = ".*", host = "one", path = "(/fuid_login_action)|(/ddw_fin_login)", hold = true)
class MembershipLoginHandler : IRouterHandler {

    companion object {
        const val ACTION_LOGIN = 0 //仅登录

        const val KEY_FUID_ACTION = "action"
        const val KEY_FUID_LOGIN_FROM = "source"
        const val KEY_IS_TOPUP = "isTopUp"
        const val KEY_FUID_BIZ_LINE = "biz_line"
        const val KEY_FUID_LOGIN_RESULT = "fuid_login_result"
        const val KEY_FINTECH_TOKEN = "fintech_token"
        const val KEY_FUID_NEED_SHOW_POPUP = "showFuidLoginPopup"

        /**
         * A copy-on-write list lets listeners bind or unbind while resultListCallback is
         * iterating. Each notification runs over a snapshot of the list.
         */
        private val listIMembershipLoginResult = CopyOnWriteArrayList<IMembershipLoginResult>()
        private var callback: IMembershipLoginResult? = null

        fun bindCallback(callback: IMembershipLoginResult) {
            // Duplicates are not filtered, so a callback bound twice is notified twice.
            // unBindCallback removes only one occurrence.
            listIMembershipLoginResult.add(callback)
        }

        fun setCallback(callback: IMembershipLoginResult) {
            this.callback = callback
        }

        fun unBindCallback(callback: IMembershipLoginResult) {
            listIMembershipLoginResult.remove(callback)
        }
    }

    /**
     * The provider is resolved on first use and may be null, in which case every login is skipped.
     */
    private val mMembershipProcessor: MembershipService? by lazy {
        ServiceLoader.create(MembershipService::class.java).provider as MembershipService?
    }

    override fun handle(request: Request, result: Result) {
        // 这里的source就要从MembershipLoginHandler.KEY_FUID_LOGIN_FROM获取
        val source = request.getString(MembershipLoginHandler.KEY_FUID_LOGIN_FROM) ?: ""
        val context = request.context
        // The login is posted to the main thread. If the request carries no context, the !! throws
        // on that thread and the request is never released.
        WalletExecutors.runOnMain {
            // isTopUp is always false here, so only source varies between requests.
            login(context!!, source, false, request, result)
        }
    }

    /**
     * 登录接口
     * @param source 来源
     * @param isTopUp 是否takeUp
     */
    private fun login(
        context: Context,
        source: String,
        isTopUp: Boolean,
        routeRequest: Request,
        routeResult: Result
    ) {

        // When no provider exists, the request is released at once without any result fields being
        // set.
        mMembershipProcessor?.let {
            it.memberLogin(
                context,
                isTopUp,
                from = "br_wallet",
                token = source
            ) { membershipResult: MembershipResult ->
                routeResult.o(KEY_FUID_LOGIN_RESULT, membershipResult.result)
                routeResult.p(KEY_FINTECH_TOKEN, mMembershipProcessor?.getToken())
                // True and false outcomes both notify the tracker, the login service and the
                // listeners. A null outcome skips all three, but the request is still released.
                membershipResult.result?.let { loginSuccess ->
                    FinOmegaSDK.putFinGlobalAttrs("fuid", mMembershipProcessor?.getUserId())
                    UrlRouter.build(IMembershipLoginService::class.java).getService()
                        ?.membershipLogin(context, membershipResult)
                    resultListCallback(loginSuccess)
                }
                // The request is released after the result fields are written, so the held route
                // completes with those values.
                RouterHelper.release(routeRequest)
            }
        } ?: run {
            RouterHelper.release(routeRequest)
        }
    }

    // 触发所有附着的回调
    private fun resultListCallback(aBoolean: Boolean) {
        listIMembershipLoginResult.forEachIndexed { _, entity ->
            entity.memberShipLoginResult(aBoolean)
        }
    }
}
