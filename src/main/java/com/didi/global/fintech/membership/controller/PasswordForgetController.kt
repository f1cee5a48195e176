/*
 * Runs the forgot-password request in two variants, for a signed-out user and for a signed-in
 * user. Each variant first sets the login scene on Membership, then calls its own API endpoint.
 * Any successful response is forwarded to the ActionHandlerFactory handler for the returned
 * actionType, together with isSamePage and the caller's callback. Network failures and
 * unsuccessful responses are reported through the same callback.
 */
package com.didi.global.fintech.membership.controller

import android.content.Context
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordForgetWhileLoggedInResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordForgetWhileLoggedOutResp
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didichuxing.foundation.rpc.k
import app.config4.MembershipSessionStore
import logging.AppLogger
import java.io.IOException

/**
 * BFF接口层：忘记密码
 */
internal class PasswordForgetController(context: Context) : MembershipFlowHelper(context) {

    /**
     * 登录前忘记密码流程
     */
    fun forgetPasswordLoggedOut(
        flowCode: Int = ActionType.FLOW_INIT.value,
        countryCode: String? = null,
        phone: String? = null,
        idNumber: String? = null,
        prcInfo: String? = null,
        pageEntrance: Int = 0,
        sessionId: String? = null,
        showLoading: Boolean = false,
        isSamePage: Boolean = false,
        callback: (MembershipResult) -> Unit
    ) {
        // The scene is set before the request is sent, so it stays set even when the request
        // fails.
        Membership.loginScene = LoginScene.FORGET_PASSWORD.value
        showLoading(showLoading)

        // The signed-out variant identifies the user from the phone and country code arguments,
        // plus MembershipState2.tempCode and tempToken, which earlier steps must have filled.
        api.forgetPasswordWhileLoggedOut(
            countryCode,
            phone,
            flowCode,
            idNumber,
            prcInfo,
            pageEntrance,
            sessionId,
            MembershipState2.tempCode,
            MembershipState2.tempToken,
            object : k.a_2<PasswordForgetWhileLoggedOutResp> {
                override fun onFailure(ex: IOException?) {
                    AppLogger.d("[forgetPasswordWhileLoggedOut]", ex)
                    dismissLoading(showLoading)
                    // No error code or message is available on a network failure, so both are
                    // passed as null.
                    handleErrorCallback(null, null, callback)
                }

                override fun onSuccess(resp: PasswordForgetWhileLoggedOutResp?) {
                    dismissLoading(showLoading)

                    if (resp != null && resp.isSuccess() && resp.data != null) {
                        val callbackAction = callback
                        // The handler receives the caller's callback and drives the next step,
                        // possibly on the same page when isSamePage is true. If actionType is
                        // null, no handler runs.
                        resp.data?.let { data ->
                            data.actionType?.let { type ->
                                ActionHandlerFactory.forActionType(type).handle(
                                    context,
                                    data,
                                    LoginScene.FORGET_PASSWORD,
                                    isSamePage,
                                    callbackAction
                                )
                            }
                        }
                    } else {
                        // Server-side failures carry the response errno and errmsg, unlike the
                        // null pair sent on network failure.
                        handleErrorCallback(resp?.errno, resp?.errmsg, callback)
                    }
                }
            }
        )
    }

    /**
     * 登录后忘记密码流程(登录后场景)
     */
    /**
     * LoginLauncher.handleScene SIGN_IN_FORGET_PASSWORD (signed in) and FORGET_PASSWORD (signed
     * out): bizScene is sent as the new password, sessionIdForFlow as the business verify session
     * id, ticketNumber as the verify token, dataToken as the risk session id and code as the typed
     * code; isFromResultPage runs the loading through the shared view model.
     */
    fun startForgetFlow(
        actionType: Int, bizScene: String?, sessionIdForFlow: String?, ticketNumber: String?,
        dataToken: String?, codeType: Int, code: String?, isFromResultPage: Boolean,
        onResult: (MembershipResult) -> Unit
    ) = forgetPasswordLoggedIn(
        actionType, bizScene, sessionIdForFlow, ticketNumber, dataToken, codeType, code,
        isFromResultPage, callback = onResult
    )

    fun startResetFlow(
        actionType: Int, bizScene: String?, sessionIdForFlow: String?, ticketNumber: String?,
        dataToken: String?, codeType: Int, code: String?, isFromResultPage: Boolean,
        onResult: (MembershipResult) -> Unit
    ) = forgetPasswordLoggedOut(
        actionType, bizScene, sessionIdForFlow, ticketNumber, dataToken, codeType, code,
        isFromResultPage, callback = onResult
    )

    fun forgetPasswordLoggedIn(
        flowCode: Int = ActionType.FLOW_INIT.value,
        countryCode: String? = null,
        phone: String? = null,
        idNumber: String? = null,
        prcInfo: String? = null,
        pageEntrance: Int = 0,
        sessionId: String? = null,
        showLoading: Boolean = false,
        isSamePage: Boolean = false,
        callback: (MembershipResult) -> Unit
    ) {
        // The signed-in variant records a different scene, so handlers can tell the two flows
        // apart.
        Membership.loginScene = LoginScene.SIGN_IN_FORGET_PASSWORD.value
        showLoading(showLoading)

        // The last two identity fields come from the phone number and country code stored in
        // MembershipSessionStore, not from the arguments.
        api.forgetPasswordWhileLoggedIn(
            countryCode,
            phone,
            flowCode,
            idNumber,
            prcInfo,
            pageEntrance,
            sessionId,
            MembershipSessionStore.getPhoneNumber(context),
            MembershipSessionStore.getCountryCode(context),
            object : k.a_2<PasswordForgetWhileLoggedInResp> {
                override fun onFailure(ex: IOException?) {
                    AppLogger.d("[forgetPasswordWhileLoggedIn]", ex)
                    dismissLoading(showLoading)
                    handleErrorCallback(null, null, callback)
                }

                override fun onSuccess(resp: PasswordForgetWhileLoggedInResp?) {
                    dismissLoading(showLoading)

                    if (resp != null && resp.isSuccess() && resp.data != null) {
                        val callbackAction = callback
                        // As in the signed-out flow, all further progress goes through the handler
                        // for the returned actionType.
                        resp.data?.let { data ->
                            data.actionType?.let { type ->
                                ActionHandlerFactory.forActionType(type).handle(
                                    context,
                                    data,
                                    LoginScene.SIGN_IN_FORGET_PASSWORD,
                                    isSamePage,
                                    callbackAction
                                )
                            }
                        }

                    } else {
                        handleErrorCallback(resp?.errno, resp?.errmsg, callback)
                    }
                }
            }
        )
    }

}
