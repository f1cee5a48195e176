/*
 * Runs the authorised (main) sign-in against the membership API: it posts the sign-in request
 * and hands the returned action to the handler ActionHandlerFactory picks for its actionType,
 * which reports the MembershipResult. Errors go to the caller through handleErrorCallback. The
 * three startSignIn forms are the shapes its callers use: from MembershipParams (Membership,
 * NativeSignInController), from the scene slots of LoginLauncher.handleScene (MAIN_LOGIN: lastName
 * carries the verify token and firstName the risk session id) and from the authorise pop-up.
 */
package com.didi.global.fintech.membership.controller

import android.content.Context
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignInResp
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.BffStringParser
import com.didi.membershiplogin.membership_user.MembershipParams
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

/**
 * 授权登录（主链路）
 */
class SignInController(context: Context) : MembershipFlowHelper(context) {

    /**
     * Signs in with the caller's MembershipParams: their session key, speLoginType,
     * businessVerifySessionId and needAccredit flag go into the request.
     */
    fun startSignIn(params: MembershipParams?, callback: (MembershipResult) -> Unit) {
        requestSignIn(
            eventId = DEFAULT_EVENT_ID,
            verifyToken = null,
            sessionKey = params?.sessionKey,
            speLoginType = params?.speLoginType,
            riskSessionId = null,
            businessVerifySessionId = params?.businessVerifySessionId,
            confirmDialog = false,
            needAccredit = params?.needAccredit ?: true,
            scene = LoginScene.MAIN_LOGIN,
            callback = callback
        )
    }

    /**
     * The MAIN_LOGIN slots of LoginLauncher.handleScene: flowType is the event id, lastName the
     * verify token, firstName the risk session id, tranCode the session key and sessionId the
     * business verify session id. isFromNative hands the returned action on in the
     * FINTECH_NATIVE_LOGIN scene instead of MAIN_LOGIN.
     */
    fun startSignIn(
        flowType: Int,
        isFromNative: Boolean,
        lastName: String?,
        firstName: String?,
        tranCode: String?,
        speLoginType: String?,
        sessionId: String?,
        callback: (MembershipResult) -> Unit
    ) {
        requestSignIn(
            eventId = flowType,
            verifyToken = lastName,
            sessionKey = tranCode,
            speLoginType = speLoginType,
            riskSessionId = firstName,
            businessVerifySessionId = sessionId,
            confirmDialog = false,
            needAccredit = ViewModelHolder.getParamsVM().params.needAccredit,
            scene = if (isFromNative) LoginScene.FINTECH_NATIVE_LOGIN else LoginScene.MAIN_LOGIN,
            callback = callback
        )
    }

    /**
     * The authorise pop-up's positive button: the user has confirmed the dialog, so confirmDialog
     * is sent true, and sceneNeedToken is sent as needAccredit. onSignInStart runs once the request
     * has been sent. With disableLoginClose, a failed sign-in is reported without the error toast,
     * so the login screen stays as it is until the caller decides.
     */
    fun startSignIn(
        authLoginType: Int,
        sceneNeedToken: Boolean,
        sessionId: String?,
        speLoginType: String?,
        disableLoginClose: Boolean,
        onSignInStart: () -> Unit,
        onSigned: (MembershipResult) -> Unit
    ) {
        requestSignIn(
            eventId = authLoginType,
            verifyToken = null,
            sessionKey = sessionId,
            speLoginType = speLoginType,
            riskSessionId = null,
            businessVerifySessionId = null,
            confirmDialog = true,
            needAccredit = sceneNeedToken,
            scene = LoginScene.MAIN_LOGIN,
            quietErrors = disableLoginClose,
            callback = onSigned
        )
        onSignInStart()
    }

    private fun requestSignIn(
        eventId: Int,
        verifyToken: String?,
        sessionKey: String?,
        speLoginType: String?,
        riskSessionId: String?,
        businessVerifySessionId: String?,
        confirmDialog: Boolean,
        needAccredit: Boolean,
        scene: LoginScene,
        quietErrors: Boolean = false,
        callback: (MembershipResult) -> Unit
    ) {
        showLoading()
        api.signIn(
            eventId,
            verifyToken,
            sessionKey,
            speLoginType,
            speLoginType?.let { BffStringParser.toJsonPair(BffStringParser.speLoginType, it) },
            riskSessionId,
            businessVerifySessionId,
            confirmDialog,
            needAccredit,
            object : RpcCallbacks.RpcCallback<SignInResp> {
                override fun onSuccess(resp: SignInResp?) {
                    dismissLoading()
                    val data = resp?.data
                    if (resp == null || !resp.isSuccess() || data == null) {
                        fail(resp?.errno, resp?.errmsg)
                        return
                    }
                    // A newer protocol version from the pop-up replaces the one the launch
                    // sources gave.
                    data.popUpDisplay?.protocolVersion?.takeIf { it.isNotEmpty() }?.let {
                        ViewModelHolder.getLaunchVM().sourceId = it
                    }
                    ActionHandlerFactory.forActionType(data.actionType)
                        .handle(context, data, scene, false, callback)
                    // The handlers report nothing for SUCCESS (its handler only stores the
                    // session), so the signed-in result is reported here.
                    if (data.actionType == ActionType.SUCCESS.value) callback(MembershipResult(true, 0))
                }

                override fun onFailure(e: IOException?) {
                    dismissLoading()
                    fail(null, null)
                }

                private fun fail(errno: Int?, message: String?) {
                    if (quietErrors) {
                        callback(MembershipResult(errno ?: -1, message))
                    } else {
                        handleErrorCallback(errno, message, callback)
                    }
                }
            }
        )
    }

    companion object {
        /** The event id of the main sign-in, the default flowType of LoginLauncher.handleScene. */
        private const val DEFAULT_EVENT_ID = 10001
    }
}
