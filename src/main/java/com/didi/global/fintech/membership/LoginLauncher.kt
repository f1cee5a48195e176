/*
 * Routes a login-flow request to the controller for its scene. handleScene switches on the
 * LoginScene and builds a new controller on every call. It fills that controller's arguments from
 * the ActionData and from generic string slots whose meaning changes from scene to scene.
 * openLoginPage hands control to MembershipFlowHelper to finish the current task and move to
 * another scene. The companion's broadcast tells receivers in the app whether login succeeded.
 */
package com.didi.global.fintech.membership

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.config4.MembershipSessionStore
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.controller.AppealController
import com.didi.global.fintech.membership.controller.CancelController
import com.didi.global.fintech.membership.controller.CellPhoneController
import com.didi.global.fintech.membership.controller.NativeSignInController
import com.didi.global.fintech.membership.controller.PasswordForgetController
import com.didi.global.fintech.membership.controller.RetrieveController
import com.didi.global.fintech.membership.controller.SetPasswordController
import com.didi.global.fintech.membership.controller.SignInController
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.RetrieveResp
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.CodeType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.BffStringParser
import com.didi.global.fintech.membership.vm.SharedVM
import com.didi.membershiplogin.membership_user.MembershipResult

/**
 * Membership登录页面启动器
 * 负责登录页面跳转逻辑
 */
open class LoginLauncher : ActionHandler{
    
    // 使用 lazy 委托延迟初始化 SharedVM
    val sharedVM: SharedVM by lazy { ViewModelHolder.getSharedVM() }
    
    override fun handle(
        context: Context, 
        action: ActionData?, 
        scene: LoginScene?,
        isFromLoginList: Boolean, 
        callback: ((MembershipResult) -> Unit)?
    ) {

    }
    
    override suspend fun handleActionSuspend(
        context: Context, 
        action: ActionData?, 
        scene: LoginScene?
    ): ActionState {
        return ActionState.ACTION_NEXT
    }
    
    override fun handleAction(
        context: Context,
        action: ActionData?,
        scene: LoginScene?,
        callback: ((ActionState) -> Unit)?
    ) {

    }

    
    /**
     * The string parameters are shared slots. Their names fit MAIN_LOGIN, but other scenes read
     * them under other meanings: lastName (the verify token in the sign-in scenes) becomes
     * ticketNumber in APPEAL, MODIFY_CELL, CANCEL and the forget scenes, and paP2Response in
     * FIRST_SET_PASSWORD.
     * Callers must fill the slot that the target scene reads. codeType falls back to
     * CodeType.SMS.value wherever it is used. Only MAIN_LOGIN forwards callback, and only
     * FIND_ACCOUNT forwards onSendCodeSuccess.
     */
    fun handleScene(
        context: Context, 
        loginScene: LoginScene?, 
        action: ActionData?,
        lastName: String? = null,
        firstName: String? = null,
        codeType: Int? = null,
        code: String? = null,
        tranCode: String? = null,
        idCardCountryCode: String? = null,
        idCardNumber: String? = null,
        channel: String? = null,
        countryCode: String? = null,
        phone: String? = null,
        actionType: Int = 10001,
        loginType: Int = 0,
        isFromResultPage: Boolean = false,
        onSendCodeSuccess: ((leftTime: Int) -> Unit)? = null,
        callback: (MembershipResult) -> Unit
    ) {
        // A null loginScene, or any scene not listed, falls to the empty else branch, so nothing
        // is started and nothing is called back.
        when (loginScene) {
            LoginScene.MAIN_LOGIN -> {
                // bffContext is parsed only when present. When it is null, bffParams is null and
                // both values below become null instead of throwing.
                val bffParams = action?.bffContext?.let { BffStringParser.parseToMap(it) }
                // The as? cast turns a missing key or a non-String value into null, so tranCode
                // can be null even when bffContext is set.
                val loginTypeSessionId = bffParams?.get(BffStringParser.sessionKey) as? String
                val speLoginType = bffParams?.get(BffStringParser.speLoginType) as? String
                val controller = SignInController(context)
                // The caller's actionType (10001 by default) goes in as flowType. tranCode comes
                // from the parsed bffContext, not from the tranCode parameter.
                controller.startSignIn(
                    flowType = actionType,
                    isFromNative = false, 
                    lastName = lastName, 
                    firstName = firstName,
                    tranCode = loginTypeSessionId,
                    speLoginType = speLoginType,
                    sessionId = action?.businessVerifySessionId,
                    callback = callback
                )
            }

            LoginScene.FINTECH_NATIVE_LOGIN -> {
                val bffParams = action?.bffContext?.let { BffStringParser.parseToMap(it) }
                val speLoginType = bffParams?.get(BffStringParser.speLoginType) as? String
                val controller = NativeSignInController(context)
                // The server's action type and the caller's actionType are kept apart here:
                // action?.actionType is sent as the action type, and the parameter as the event id
                // (10003 is the double-token sign-in). loginType uses the parameter (0 by default)
                // only when the action or its loginType is null. As in MAIN_LOGIN, lastName carries
                // the verify token and firstName the risk session id; the phone comes from
                // MembershipState2.
                controller.submitNativeSignIn(
                    loginByType = action?.actionType,
                    signInOpt = actionType,
                    signInScene = action?.loginType ?: loginType,
                    token = action?.loginTypeSessionId,
                    loginPhone = action?.businessVerifySessionId,
                    thirdPartyToken = null,
                    // 验证码
                    countryCode = code,
                    tempId = lastName,
                    sceneId = codeType ?: CodeType.SMS.value,
                    verifyCode = firstName,
                    passportToken = null,
                    sessionKey = speLoginType,
                    showLoading = !isFromResultPage
                )
            }

            LoginScene.FIND_ACCOUNT -> {
                // The safe cast gives null when action is not a RetrieveResp.Data, so a plain
                // ActionData reaches the controller with no retrieve user list.
                val retrieveUserInfo = (action as? RetrieveResp.Data)?.retrieveUserInfo
                // This local shadows the actionType parameter, so the caller's value is not used
                // in this branch. The fallback is RETRIEVE_WORKFLOW_INIT when the gray switch is
                // on and FLOW_INIT otherwise, and it applies only when the action has no
                // actionType.
                val actionType = if (MembershipSessionStore.isProcessGrayEnabled()) ActionType.RETRIEVE_WORKFLOW_INIT.value else ActionType.FLOW_INIT.value
                val controller = RetrieveController(context)
                controller.retrieveAccount(
                    actionType = action?.actionType ?: actionType,
                    sessionIdForFlow = action?.businessVerifySessionId,
                    firstName = firstName,
                    lastName = lastName,
                    idCardCountryCode = idCardCountryCode,
                    idCardNumber = idCardNumber,
                    channel = channel,
                    codeType = codeType ?: CodeType.SMS.value,
                    shortMessageCode = code,
                    phone = phone,
                    isFromResultPage = isFromResultPage,
                    retrieveUserInfoList = retrieveUserInfo,
                    dataToken = action?.balanceUnbind?.unbindRecordId,
                    onSendCodeSuccess = onSendCodeSuccess
                )
            }

            // APPEAL, MODIFY_CELL and CANCEL share one argument shape: lastName as ticketNumber,
            // firstName as dataToken, code as shortMessageCode, and FLOW_INIT when the action
            // carries no actionType.
            LoginScene.APPEAL -> {
                val controller = AppealController(context)
                controller.submitAppeal(
                    actionType = action?.actionType ?: ActionType.FLOW_INIT.value,
                    sessionIdForFlow = action?.businessVerifySessionId,
                    ticketNumber = lastName,
                    codeType = codeType ?: CodeType.SMS.value,
                    shortMessageCode = code,
                    isFromResultPage = isFromResultPage,
                    dataToken = firstName
                )
            }

            LoginScene.MODIFY_CELL -> {
                val controller = CellPhoneController(context)
                controller.changeCell(
                    actionType = action?.actionType ?: ActionType.FLOW_INIT.value,
                    sessionIdForFlow = action?.businessVerifySessionId,
                    ticketNumber = lastName,
                    codeType = codeType ?: CodeType.SMS.value,
                    shortMessageCode = code,
                    isFromResultPage = isFromResultPage,
                    dataToken = firstName
                )
            }

            LoginScene.CANCEL -> {
                val controller = CancelController(context)
                controller.cancelOrder(
                    actionType = action?.actionType ?: ActionType.FLOW_INIT.value,
                    sessionIdForFlow = action?.businessVerifySessionId,
                    ticketNumber = lastName,
                    codeType = codeType ?: CodeType.SMS.value,
                    shortMessageCode = code,
                    isFromResultPage = isFromResultPage,
                    dataToken = firstName
                )
            }

            LoginScene.FIRST_SET_PASSWORD -> {
                val controller = SetPasswordController(context)
                // countryCode is sent as sessionRequest and lastName as paP2Response. dataToken
                // comes from the action's atoDomain sessionId, not from firstName.
                controller.setFirstPassword(
                    sessionRequest = countryCode,
                    actionType = action?.actionType ?: ActionType.FLOW_INIT.value,
                    sessionId = action?.businessVerifySessionId,
                    paP2Response = lastName,
                    dataToken = action?.atoDomain?.sessionId,
                    isFromResultPage = isFromResultPage
                )
            }


            LoginScene.RESET_PASSWORD -> {
                val controller = SetPasswordController(context)
                // This is the only scene whose fallback is RESET_PASSWORD_CHECK_PASSWORD rather
                // than FLOW_INIT. tranCode is sent as submitType and countryCode as phone.
                controller.resetPassword(
                    sessionRequest = lastName,
                    sessionId = action?.businessVerifySessionId,
                    actionType = action?.actionType ?: ActionType.RESET_PASSWORD_CHECK_PASSWORD.value,
                    dataToken = action?.atoDomain?.sessionId,
                    submitType = tranCode,
                    phone = countryCode,
                    codeType = codeType ?: CodeType.SMS.value,
                    shortMessageCode = code,
                    isFromResultPage = isFromResultPage
                )
            }

            // This scene and FORGET_PASSWORD pass identical arguments, with countryCode as
            // bizScene and lastName as ticketNumber. They differ only in calling startForgetFlow
            // versus startResetFlow, and both pass an empty onResult.
            LoginScene.SIGN_IN_FORGET_PASSWORD -> {
                val controller = PasswordForgetController(context)
                controller.startForgetFlow(
                    actionType = action?.actionType ?: ActionType.FLOW_INIT.value,
                    bizScene = countryCode,
                    sessionIdForFlow = action?.businessVerifySessionId,
                    ticketNumber = lastName,
                    dataToken = action?.atoDomain?.sessionId,
                    codeType = codeType ?: CodeType.SMS.value,
                    // 验证码
                    code = code,
                    isFromResultPage = isFromResultPage,
                    onResult = {}
                )
            }

            LoginScene.FORGET_PASSWORD -> {
                val controller = PasswordForgetController(context)
                controller.startResetFlow(
                    actionType = action?.actionType ?: ActionType.FLOW_INIT.value,
                    bizScene = countryCode,
                    sessionIdForFlow = action?.businessVerifySessionId,
                    ticketNumber = lastName,
                    dataToken = action?.atoDomain?.sessionId,
                    codeType = codeType ?: CodeType.SMS.value,
                    // 验证码
                    code = code,
                    isFromResultPage = isFromResultPage,
                    onResult = {}
                )
            }
            else -> {
            }
        }
    }
    
    /**
     * 打开登录页面
     * @param context 上下文
     * @param nextScene 下一个登录场景
     * @param nextTaskName 下一个任务名称
     */
    fun openLoginPage(context: Context, nextScene: LoginScene?, nextTaskName: String?) {
        // The shared loading is always used here, and a null nextTaskName or nextScene is passed
        // through as is.
        MembershipFlowHelper(context).requestTaskFinish(
            taskId = nextTaskName,
            loginScene = nextScene,
            useSharedLoading = true
        )
    }
    
    companion object {
        /**
         * 发送登录结果广播
         * @param context 上下文
         * @param success 登录是否成功
         */
        fun sendLoginResultBroadcast(context: Context, success: Boolean) {
            // Receivers must register for this exact action string and read the success flag from
            // the boolean extra.
            val intent = Intent("com.didi.global.fintech.membership.ACTION_LOGIN_RESULT").apply {
                putExtra("com.didi.global.fintech.membership.EXTRA_LOGIN_SUCCESS", success)
            }
            // LocalBroadcastManager delivers only to receivers registered in this app's process,
            // and it dispatches asynchronously.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
}
