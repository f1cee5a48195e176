/*
 * Drives the native sign-in flow against the BFF API, and every request follows the same pattern.
 * A loading indicator is shown, the api call runs with a k.a_2 callback, and the indicator is
 * dismissed in both onSuccess and onFailure before anything else. fetchLoginType picks a code,
 * password or biometric screen from the returned loginType. startNativeSignIn loads sign-in
 * sources into ViewModelHolder.getLaunchVM() and then hands off to routeBySignInType, which chooses a
 * screen, returns early, or delegates to SignInController. submitNativeSignIn posts the
 * credentials, applies session settings and passes the response to the handler from
 * ActionHandlerFactory. All screens are opened through launchLoginScreen.
 */
package com.didi.global.fintech.membership.controller

import analytics.LoginTracker
import android.content.Context
import android.os.Bundle
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.FinNativeSignInResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.LoginTypeResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignInSourcesResp
import com.didi.global.fintech.membership.security.DeviceSecurityMgr
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.utils.BffStringParser
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.PrefsStore
import com.didi.global.fintech.membership.utils.select
import com.didi.membershiplogin.membership_user.MembershipParams
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.membershiplogin.membership_user.model.SignInType
import com.didi.unifylogin.api.p_2
import com.didichuxing.foundation.rpc.k
import logging.AppLogger
import java.io.IOException

/**
 * BFF接口层：原生登录登注册
 */
internal class NativeSignInController(context: Context) : MembershipFlowHelper(context) {

    /**
     * 请求登录类型，并根据响应跳转至对应登录页面
     *
     * @param scene 登录场景
     * @param params 外部调用方传入的参数
     * @param showLoading 是否显示加载动画
     * @param explicitCallback 传入时由其处理响应，不再自动跳转
     */
    fun fetchLoginType(
        scene: LoginScene,
        params: MembershipParams?,
        showLoading: Boolean = true,
        explicitCallback: k.a_2<LoginTypeResp>? = null
    ) {
        // The flag passed here must match the one passed to dismissLoading in both callbacks, so
        // an indicator that is shown is always dismissed.
        showLoading(showLoading)

        api.getLoginType(
            params?.sessionKey,
            params?.speLoginType,
            params?.speLoginType?.let {
                // The JSON pair is built only when speLoginType is non-null; otherwise null is
                // sent.
                BffStringParser.toJsonPair(BffStringParser.speLoginType, it)
            },
            object : k.a_2<LoginTypeResp> {
                override fun onSuccess(resp: LoginTypeResp?) {
                    dismissLoading(showLoading)
                    
                    val biometricVM = com.didi.global.fintech.membership.ViewModelHolder.getBiometricVM()
                    // The biometric status is written before the callback branch, so it is updated
                    // even when explicitCallback takes over. A missing response or missing field
                    // resets it to "UNAUTHORIZED".
                    biometricVM.updateStatus(resp?.data?.biometricAuthStatus ?: "UNAUTHORIZED")

                    // When explicitCallback is given, it receives the raw response, including
                    // error responses, and no navigation or error display happens here.
                    if (explicitCallback != null) {
                        explicitCallback.onSuccess(resp)
                    } else if (resp != null && resp.isSuccess() && resp.data != null) {
                        navigateAfterLogin(resp.data?.loginType, scene, params, resp.data)
                    } else {
                        handleError(resp?.errmsg)
                    }
                }

                override fun onFailure(ex: IOException?) {
                    dismissLoading(showLoading)
                    if (explicitCallback != null) {
                        explicitCallback.onFailure(ex)
                    } else {
                        handleError()
                    }
                }
            }
        )
    }

    /**
     * 按登录类型打开验证码、密码或生物识别登录页面
     */
    private fun navigateAfterLogin(
        loginType: Int?,
        scene: LoginScene,
        params: MembershipParams?,
        actionData: ActionData?
    ) {
        // For example, loginType 1 opens MmbScreen.PASSWORD. A null or unknown value, such as 3,
        // goes to handleError. The screens' result lambdas are empty, so their outcome is not used
        // here.
        when (loginType) {
            0 -> launchLoginScreen(MmbScreen.CODE, scene, params, actionData) {}
            1 -> launchLoginScreen(MmbScreen.PASSWORD, scene, params, actionData) {}
            2 -> launchLoginScreen(MmbScreen.BIO_LOGIN, scene, params, actionData) {}
            else -> handleError()
        }
    }

    /**
     * 原生主链路登录
     *
     * @param loginByType 登录类型
     */
    fun submitNativeSignIn(
        loginByType: Int?,               // 请求参数
        signInOpt: Int,                  // 请求参数
        signInScene: Int,                // 请求参数
        token: String?,                  // 请求参数
        loginPhone: String?,             // 请求参数
        thirdPartyToken: String?,        // 请求参数
        countryCode: String?,            // 请求参数
        tempId: String?,                 // 请求参数
        sceneId: Int,                    // 请求参数
        verifyCode: String?,             // 请求参数
        passportToken: String?,          // 请求参数
        sessionKey: String?,             // 请求参数
        showLoading: Boolean             // 请求封装控制参数
    ) {
        // The request body combines the arguments with MembershipState2.selectedPhone and
        // pendingValue, which are read at call time. Those values must be set before this call.
        showLoading(showLoading)

        api.finNativeSignIn(
            loginByType,
            signInOpt,
            signInScene,
            token,
            thirdPartyToken,
            loginPhone,
            countryCode,
            tempId,
            sceneId,
            verifyCode,
            MembershipState2.selectedPhone,
            MembershipState2.pendingValue,
            passportToken,
            sessionKey,
            sessionKey?.let {
                BffStringParser.toJsonPair(BffStringParser.speLoginType, it)
            },
            object : k.a_2<FinNativeSignInResp> {
                override fun onSuccess(resp: FinNativeSignInResp?) {
                    dismissLoading(showLoading)

                    if (resp != null && resp.isSuccess() && resp.data != null) {
                        val data = resp.data ?: return
                        // An empty protocolVersion is ignored, so launchVM.sourceId keeps its
                        // previous value.
                        data.popUpDisplay?.protocolVersion?.let {
                            if (it.isNotEmpty()) {
                                com.didi.global.fintech.membership.ViewModelHolder.getLaunchVM().sourceId = it
                            }
                        }
                        when (data.actionType) {
                            ActionType.FIN_SIGN_IN_PASSWORD_FORCE_SETUP.value -> {
                                if (data.loginType == null) {
                                    data.loginType = signInScene
                                }
                                if (data.loginTypeSessionId == null) {
                                    data.loginTypeSessionId = token
                                }
                                if (data.businessVerifySessionId == null) {
                                    data.businessVerifySessionId = thirdPartyToken
                                }
                            }

                            ActionType.FIN_SIGN_IN_PASSWORD_SETUP.value,
                            ActionType.BIOMETRIC_REGISTER_GUIDE_INTERNAL.value,
                            ActionType.SUCCESS.value -> {
                                // The double_token preference is true only when signInOpt is
                                // 10003. Any other option on these successful action types stores
                                // false.
                                PrefsStore.setBooleanPref(context, "double_token", signInOpt == 10003)

                                // The background timeout is enabled only when repeatedLoginFlag is
                                // true, using repeatedLoginInactiveTime or 300 when that is
                                // absent. A false or null flag disables it.
                                if (data.repeatedLoginFlag == true) {
                                    // app进入后台超时
                                    DeviceSecurityMgr.enableBackgroundTimeout(data.repeatedLoginInactiveTime ?: 300L)
                                } else {
                                    DeviceSecurityMgr.disableBackgroundTimeout()
                                }
                            }
                        }

                        // Every non-null actionType is handed to its handler, including types not
                        // matched above. A null actionType ends the flow silently after loading
                        // has been dismissed.
                        data.actionType?.let {
                            ActionHandlerFactory.forActionType(it).handle(
                                context,
                                data,
                                LoginScene.FINTECH_NATIVE_LOGIN
                            )
                        }
                    } else {
                        // In the double-token case, p_2.a().f is invoked before the error is
                        // shown, both here and in onFailure.
                        if (signInOpt == 10003) { // 双Token场景
                            p_2.a().f(context, "")
                        }
                        handleError(resp?.errmsg)
                    }
                }

                override fun onFailure(ex: IOException?) {
                    // This runs before dismissLoading, whereas the error branch of onSuccess
                    // dismisses first.
                    if (signInOpt == 10003) { // 双Token场景
                        p_2.a().f(context, "")
                    }
                    dismissLoading(showLoading)
                    handleError()
                }
            }
        )
    }

    /**
     * 发起原生登录接口
     *
     * @param params 外部调用方传入的参数
     * @param callback 登录结果回调
     */
    fun startNativeSignIn(params: MembershipParams?, callback: (MembershipResult) -> Unit) {
        showLoading()

        api.fetchSignInSources(
            params?.speLoginType,
            object : k.a_2<SignInSourcesResp> {
                override fun onSuccess(resp: SignInSourcesResp?) {
                    dismissLoading()

                    if (resp != null && resp.isSuccess() && resp.data != null) {
                        val data = resp.data
                        // applyData must run before the next line reads launchVM.origin, since
                        // routing depends on the origin it stores.
                        com.didi.global.fintech.membership.ViewModelHolder.getLaunchVM().applyData(data)

                        routeBySignInType(data?.fintechTokenStatus, data?.signInType, com.didi.global.fintech.membership.ViewModelHolder.getLaunchVM().origin, params, callback)
                    } else {
                        // Unlike fetchLoginType, errors here are reported through the caller's
                        // callback with the server errno and errmsg, not only shown on screen.
                        handleErrorCallback(resp?.errno, resp?.errmsg, callback)
                    }
                }

                override fun onFailure(ex: IOException?) {
                    dismissLoading()
                    AppLogger.d("[startNativeSignIn]", ex)
                    handleErrorCallback(null, null, callback)
                }
            }
        )
    }

    /**
     * 根据signInType分流处理
     */
    fun routeBySignInType(
        fintechTokenStatus: Int?,
        signInType: Int?,
        origin: String?,
        params: MembershipParams?,
        callback: (MembershipResult) -> Unit
    ) {
        // SignInType values other than FIN_NATIVE, PASSPORT and FIN_MAIN fall through to Unit, so
        // callback is not invoked for them.
        return when (signInType) {
            SignInType.FIN_NATIVE.value -> {
                LoginTracker.onAuthorizeLoginPull("global")

                // A fintechTokenStatus of 2 reports success with login_type "direct" at once. It
                // skips the sign-out cleanup and opens no screen.
                if (fintechTokenStatus == 2) {
                    val result = MembershipResult(true, 0)
                    result.extra["login_type"] = "direct"
                    callback(result)
                    return
                }

                // Existing session state is cleared only after the early return, so a status-2
                // session is left untouched.
                Membership.signOutCleanup()
                // 重新加载生物识别数据
                com.didi.global.fintech.membership.ViewModelHolder.getBiometricVM().loadData()
                // Failure is reported only when the screen reports false and no token is stored.
                // For example, a screen returning false while lastTokenValue is non-blank still
                // yields MembershipResult(true, 0).
                val finishCallback: (Boolean) -> Unit = { success ->
                    if (!success && com.didi.global.fintech.membership.Membership.lastTokenValue.isBlank()) {
                        val errorResult = MembershipResult(false, -1, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi))
                        errorResult.extra["login_type"] = "direct"
                        callback(errorResult)
                    } else {
                        val successResult = MembershipResult(true, 0)
                        successResult.extra["login_type"] = "direct"
                        callback(successResult)
                    }
                }

                // The origin string stored by applyData selects the first screen. An unrecognised
                // or null origin calls finishCallback(false) directly, which fails only if no
                // token is present.
                when (origin) {
                    "origin" -> {
                        launchLoginScreen(select(com.didi.global.fintech.membership.ViewModelHolder.getParamsVM().params.guideRequired, MmbScreen.PRE_PHONE, MmbScreen.PHONE_INPUT), LoginScene.FINTECH_NATIVE_LOGIN, params, null, callback = finishCallback)
                    }
                    "integrated" -> {
                        launchLoginScreen(MmbScreen.PHONE_INTEGRATE, LoginScene.FINTECH_NATIVE_LOGIN, params, null, callback = finishCallback)
                    }
                    "quick" -> {
                        // When biometric data is missing, the "quick" origin falls back to the
                        // integrated phone screen instead of MmbScreen.START.
                        if (com.didi.global.fintech.membership.ViewModelHolder.getBiometricVM().dataMissing) {
                            launchLoginScreen(MmbScreen.PHONE_INTEGRATE, LoginScene.FINTECH_NATIVE_LOGIN, params, null, callback = finishCallback)
                        } else {
                            launchLoginScreen(MmbScreen.START, LoginScene.FINTECH_NATIVE_LOGIN, params, null, callback = finishCallback)
                        }
                    }
                    else -> finishCallback(false)
                }
            }

            SignInType.PASSPORT.value -> {
                // Passport sign-in is not handled here. The caller receives failure code 101 and
                // must route it elsewhere.
                callback(MembershipResult(false, 101, "Passport login required"))
            }

            SignInType.FIN_MAIN.value -> {
                LoginTracker.onAuthorizeLoginPull("authorized")

                // This mirrors the FIN_NATIVE short-circuit, but tags the result as "auth".
                if (fintechTokenStatus == 2) {
                    val result = MembershipResult(true, 0)
                    result.extra["login_type"] = "auth"
                    callback(result)
                    return
                }

                Membership.signOutCleanup()
                // A new SignInController runs the authorised flow, and its result is forwarded
                // unchanged, without a login_type extra.
                val signInController = SignInController(context)
                signInController.startSignIn(params) { pureResult ->
                    callback(pureResult)
                }
            }

            else -> Unit
        }
    }

    /**
     * 打开会员登录页面
     *
     * @param mScreen 跳转页面
     * @param scene 登录场景
     * @param params 外部调用方传入的参数
     * @param actionData 接口返回的结果数据
     * @param isSamePage 是否同页跳转
     * @param callback 页面结果回调
     */
    fun launchLoginScreen(
        mScreen: MmbScreen,
        scene: LoginScene?,
        params: MembershipParams?,
        actionData: ActionData?,
        isSamePage: Boolean = false,
        callback: (Boolean) -> Unit
    ) {
        // The four values go into the Bundle under fixed string keys. params, actionData and scene
        // may be null and are stored as null.
        val extra = Bundle().apply {
            putSerializable("MembershipScreen", mScreen)
            putSerializable("MembershipCallParams", params)
            putSerializable("MembershipActionData", actionData)
            putSerializable("MembershipLoginScene", scene)
        }

        // isSamePage defaults to false. launchForResult receives the screen both inside the Bundle
        // and as its own argument.
        launchForResult(extra, mScreen, isSamePage, callback)
    }
    
}
