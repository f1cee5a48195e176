/*
 * Builds and sends the membership requests for sign-in, verification, passwords, account cancel
 * and retrieval, cell changes and biometric authorization, all through one MembershipApi instance
 * created from the context. Each public method fills a mutable body map that starts from
 * commonParams(). Null arguments become empty strings or default objects, and the body usually
 * goes to the matching api call next to a second commonParams() map. Login type and native sign-in
 * first wait for ViewModelHolder.getBiometricVM().authenticate, then read its result and shared
 * view-model state into the body. Most responses pass through a wrapper that reports session ids
 * before the caller's onSuccess and events after it; the rest reach the caller directly.
 */
package com.didi.global.fintech.membership.net

import android.content.Context
import analytics.LoginTracker
import membership.api.MembershipApi
import app.config4.MembershipSessionStore
import app.service.ParamsProvider
import app.service.ServiceRegistry
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.AppealRemindResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.AppealResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CancelRemindResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CaptchaResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CellChangeResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CellRemindResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CodeTypeResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CountryListResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.FacePageResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.FaceSessionIdResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.FinNativeSignInResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.LoginTypeResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordCheckResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordForgetWhileLoggedInResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordForgetWhileLoggedOutResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordResetResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordSetResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.RetrieveResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SaveCellResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignInProcessABTest
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignInResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignInSourcesResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignOffResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.TaskFinishResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.UserCancelResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.VerifyCaptchaResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.biometric.BMAuthApplyResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.biometric.BMAuthOperateResultResp
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.PrefsStore
import com.didi.global.fintech.membership.utils.select
import com.didi.global.fintech.membership.vm.BiometricVM
import com.didi.membershiplogin.membership_user.model.RetrieveUserInfo
import com.didichuxing.foundation.rpc.k
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.l
import java.io.IOException

/**
 * Owns one api instance and the context it was built from. The context supplies the package name
 * for the biometric and login requests, and it is handed to CommonParamsBuilder and
 * MembershipSessionStore on every request.
 */
class MembershipRpcService(private val context: Context) {

    /**
     * Created once at construction, using the base URL that BaseUrlProvider.baseUrl holds at that
     * moment. Every method here, and the companion login helpers, send through this same instance.
     */
    private var api: MembershipApi =
        l(context).newRpcService(MembershipApi::class.java, BaseUrlProvider.baseUrl)

    /**
     * 会员登录初始化
     */
    fun getLoginType(sessionKey: String?,
                     speLoginType: String?,
                     bffContext: String?,
                     callback: RpcCallbacks.RpcCallback<LoginTypeResp>) {
        // The request is built and sent only inside the authenticate block, so nothing reaches the
        // server until the biometric view model invokes it. The block's BiometricResult is it; its
        // isSuccessCode picks deviceBioStatus below.
        ViewModelHolder.getBiometricVM().authenticate {
            // Built inside the block rather than before it, so the biometric scene, the token and
            // the launch state are read as they stand when authenticate calls back.
            val requestBody = commonParams()
            // The pre-filled phone from MembershipState may be null. Unlike most fields it gets no
            // default, and the map accepts a null value.
            requestBody.put("phone", MembershipState2.pendingValue)
            requestBody.put("countryCallingCode", MembershipState2.selectedPhone ?: "")
            // Chooses between the two status literals using isDataMissing, which is a separate
            // flag from the device result behind deviceBioStatus on the next line.
            requestBody.put("biometricAuthStatus", select(ViewModelHolder.getBiometricVM().dataMissing, "UNAUTHORIZED", "AUTHORIZED"))
            requestBody.put("deviceBioStatus", select(it.isSuccessCode, "AVAILABLE", "UNAVAILABLE"))
            requestBody.put("biometricType", ViewModelHolder.getBiometricVM().scene)
            requestBody.put("ddfp", ViewModelHolder.getBiometricVM().token)
            requestBody.put("packageName", context.packageName)
            // When the launch view model has no A/B test object yet, a default-constructed
            // SignInProcessABTest is sent, so the key always carries an object rather than null.
            requestBody.put("signInProcessABTest", ViewModelHolder.getLaunchVM().abTest ?: SignInProcessABTest())
            // sessionKey, bffContext and speLoginType go out as empty strings when null, so all
            // three keys are present on every login-type request.
            requestBody.put("sessionKey", sessionKey ?: "")
            requestBody.put("bffContext", bffContext ?: "")
            requestBody.put("speLoginType", speLoginType ?: "")
            // LoginTypeCallback reports the response's session ids before the caller's onSuccess
            // and its events after it. The first argument comes from a separate call to
            // commonParams().
            api.getLoginType(
                commonParams(),
                requestBody,
                LoginTypeCallback(callback)
            )
        }
    }

    /**
     * 执行登录接口
     */
    fun finNativeSignIn(actionType: Int?,
                        eventId: Int,
                        loginType: Int,
                        loginTypeSessionId: String?,
                        businessVerifySessionId: String?,
                        password: String?,
                        verifyCode: String?,
                        verifyToken: String?,
                        codeType: Int,
                        riskSessionId: String?,
                        countryCallingCode: String?,
                        phone: String?,
                        newPassword: String?,
                        speLoginType: String?,
                        bffContext: String?,
                        callback: RpcCallbacks.RpcCallback<FinNativeSignInResp>) {
        // This guard runs before authenticate. A null or empty phone, e.g. phone = "", fails the
        // callback at once with IOException("UNKNOWN EXCEPTION"), so there is no biometric check
        // and no sign-in request.
        if (phone.isNullOrEmpty()) {
            callback.onFailure(IOException("UNKNOWN EXCEPTION"))
            return
        }

        // Hands the biometric result and all arguments, unchanged, to the companion's
        // postLoginWithVerify with this service as c. The request body is built only when the
        // block runs.
        ViewModelHolder.getBiometricVM().authenticate {
            postLoginWithVerify(
                c = this,
                actionType = actionType,
                eventId = eventId,
                loginTypeSessionId = loginTypeSessionId,
                businessVerifySessionId = businessVerifySessionId,
                loginType = loginType,
                password = password,
                phone = phone,
                verifyCode = verifyCode,
                verifyToken = verifyToken,
                countryCallingCode = countryCallingCode,
                codeType = codeType,
                riskSessionId = riskSessionId,
                newPassword = newPassword,
                speLoginType = speLoginType,
                bffContext = bffContext,
                callback = callback,
                it = it
            )
        }
    }

    /**
     * 请求验证码
     * @param countryCallingCode 国家码
     * @param cell 手机号
     * @param businessVerifySessionId 业务侧验证会话ID
     * @param actionType 步骤动作
     */
    fun requestCaptcha(
        countryCallingCode: String?,
        cell: String?,
        businessVerifySessionId: String?,
        speLoginType: String?,
        actionType: Int?,
        callback: RpcCallbacks.RpcCallback<CaptchaResp>
    ) {
        // Every nullable string becomes an empty string. The callback goes straight to the api, so
        // no session ids or events are reported for the captcha response.
        val requestBody = commonParams()
        requestBody.put("countryCallingCode", countryCallingCode ?: "")
        requestBody.put("phone", cell ?: "")
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("speLoginType", speLoginType ?: "")
        // actionType is added only when non-null. A null leaves the key out entirely, whereas
        // applyBiometricAuth and the native login request send an empty string instead.
        actionType?.let { requestBody.put("actionType", it) }
        api.getCaptcha(commonParams(), requestBody, callback)
    }

    /**
     * 校验验证码
     * @param countryCallingCode 国家码
     * @param cell 手机号
     * @param businessVerifySessionId 业务侧验证会话ID
     */
    fun verifyCaptcha(
        password: String?,
        countryCallingCode: String?,
        cell: String?,
        businessVerifySessionId: String?,
        verifyCode: String?,
        actionType: Int?,
        callback: RpcCallbacks.RpcCallback<VerifyCaptchaResp>
    ) {
        // The callback goes straight to api.verifyCaptcha without a reporting wrapper.
        val requestBody = commonParams()
        requestBody.put("countryCallingCode", countryCallingCode ?: "")
        requestBody.put("phone", cell ?: "")
        requestBody.put("verifyCode", password ?: "")
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("speLoginType", verifyCode ?: "")
        actionType?.let { requestBody.put("actionType", it) }
        api.verifyCaptcha(commonParams(), requestBody, callback)
    }

    /**
     * 获取验证方式
     * @param countryCallingCode 国家码
     * @param cell 手机号
     * @param uid 用户ID
     */
    fun sendCodeType(
        countryCallingCode: String?,
        cell: String?,
        uid: String? = null,
        actionType: Int?,
        codeType: Int,
        scene: Int,
        businessVerifySessionId: String?,
        speLoginType: String?,
        callback: RpcCallbacks.RpcCallback<CodeTypeResp>
    ) {
        // A null or empty cell fails the callback with IOException("UNKNOWN EXCEPTION") before the
        // OTP tracking call below, so a rejected request records no verify-start event.
        if (cell.isNullOrEmpty()) {
            callback.onFailure(IOException("UNKNOWN EXCEPTION"))
            return
        }
        //事件埋点
        LoginTracker.onOtpVerifyStart(codeType)
        val requestBody = commonParams()
        requestBody.put("countryCallingCode", countryCallingCode ?: "")
        // cell is known to be non-empty here, so its ?: "" never takes effect. uid defaults to
        // null in the signature and is then sent as an empty string.
        requestBody.put("phone", cell ?: "")
        requestBody.put("uid", uid ?: "")
        // codeType and scene are plain Ints and are always sent. The same codeType was passed to
        // LoginTracker before the body was built.
        requestBody.put("codeType", codeType)
        requestBody.put("scene", scene)
        actionType?.let { requestBody.put("actionType", it) }
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("speLoginType", speLoginType ?: "")
        // CodeTypeCallback wraps the caller, so session ids are reported before the caller sees
        // the response.
        api.getCodeType(
            commonParams(),
            requestBody,
            CodeTypeCallback(callback)
        )
    }

    /**
     * 获取封面国家列表
     * @param lang 语种
     * @param md5 下发的列表MD5值
     */
    fun fetchCountryList(
        lang: String?,
        md5: String?,
        callback: RpcCallbacks.RpcCallback<CountryListResp>
    ) {
        // lang and md5 go out as empty strings when null. The response reaches the caller without
        // session-id or event reporting.
        val requestBody = commonParams()
        requestBody.put("lang", lang ?: "")
        requestBody.put("md5", md5 ?: "")
        api.getCountryList(
            commonParams(),
            requestBody,
            callback
        )
    }

    /**
     * Requests a face session id. The biz code argument becomes bizCode (empty when null) and
     * actionType is omitted when null. FaceSessionIdCallback reports session ids before the
     * caller's onSuccess and events after it.
     */
    fun fetchFaceSessionId(
        bindGooglePayFaceBizCode: String?,
        actionType: Int?,
        businessVerifySessionId: String?,
        callback: RpcCallbacks.RpcCallback<FaceSessionIdResp>
    ) {
        val requestBody = commonParams()
        requestBody.put("bizCode", bindGooglePayFaceBizCode ?: "")
        actionType?.let { requestBody.put("actionType", it) }
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        api.getFaceSessionId(
            commonParams(),
            requestBody,
            FaceSessionIdCallback(callback)
        )
    }

    /**
     * Builds the same three fields as fetchFaceSessionId but sends them to api.getFacePage through
     * FacePageCallback. A field added to one body is not added to the other automatically.
     */
    fun fetchFacePage(
        bindGooglePayFaceBizCode: String?,
        actionType: Int?,
        businessVerifySessionId: String?,
        callback: RpcCallbacks.RpcCallback<FacePageResp>
    ) {
        val requestBody = commonParams()
        requestBody.put("bizCode", bindGooglePayFaceBizCode ?: "")
        actionType?.let { requestBody.put("actionType", it) }
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        api.getFacePage(
            commonParams(),
            requestBody,
            FacePageCallback(callback)
        )
    }

    /**
     * Adds only taskId (empty when null) to the common params, sends it to api.finishTask and
     * passes the callback through unwrapped.
     */
    fun fetchTaskFinish(taskId: String?, callback: RpcCallbacks.RpcCallback<TaskFinishResp>) {
        val requestBody = commonParams()
        requestBody.put("taskId", taskId ?: "")
        api.finishTask(
            commonParams(),
            requestBody,
            callback
        )
    }

    /**
     * Sends the marketing parameter and speLoginType to api.getSignInSources, with the caller's
     * callback passed directly.
     */
    fun fetchSignInSources(
        speLoginType: String?,
        callback: RpcCallbacks.RpcCallback<SignInSourcesResp>
    ) {
        val requestBody = commonParams()
        // Read from the params view model on every call. A missing marketing param is sent as
        // bizMarketingCode "".
        val source = ViewModelHolder.getParamsVM().getParam("marketing")
        requestBody.put("bizMarketingCode", source ?: "")
        requestBody.put("speLoginType", speLoginType ?: "")
        api.getSignInSources(
            commonParams(),
            requestBody,
            callback
        )
    }

    /**
     * Builds the plain sign-in body from the verify and session arguments and shared launch state,
     * then calls api.signIn with the caller's callback. Unlike finNativeSignIn, there is no
     * biometric wait, no phone check and no response reporting.
     */
    fun signIn(eventId: Int,
               verifyToken: String?,
               sessionKey: String?,
               speLoginType: String?,
               bffContext: String?,
               riskSessionId: String?,
               businessVerifySessionId: String?,
               confirmDialog: Boolean,
               needAccredit: Boolean,
               callback: RpcCallbacks.RpcCallback<SignInResp>
    ) {
        val requestBody = commonParams()
        requestBody.put("eventId", eventId)
        // A fixed literal, the same one buildLoginRequest sends under this key; changing one
        // leaves the other as it was.
        requestBody.put("verifySdkVersion", "2.4")
        requestBody.put("verifyToken", verifyToken ?: "")

        requestBody.put("riskSessionId", riskSessionId ?: "")
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        // confirmDialog and needAccredit are non-null Booleans and are always sent as given.
        requestBody.put("confirmDialog", confirmDialog)
        // The current source and the launch protocol version are read at call time and become
        // empty strings when null.
        requestBody.put("source", Membership.currentSource ?: "")
        requestBody.put("needAccredit", needAccredit)
        requestBody.put("protocolVersion", ViewModelHolder.getLaunchVM().sourceId ?: "")
        requestBody.put("sessionKey", sessionKey ?: "")
        requestBody.put("bffContext", bffContext ?: "")
        requestBody.put("speLoginType", speLoginType ?: "")
        api.signIn(
            commonParams(),
            requestBody,
            callback
        )

    }

    //检测密码是否存在的接口
    fun checkPassword(
        callback: RpcCallbacks.RpcCallback<PasswordCheckResp>
    ) {
        // No endpoint fields are added: the body is only the common params plus fintech_token.
        val requestBody = commonParams()
        api.checkPassword(commonParams(),requestBody, callback)

    }

    //发起设置密码
    fun setPassword(newPassword: String?,
                    actionType: Int,
                    businessVerifySessionId: String?,
                    verifyToken: String?,
                    riskSessionId: String?,
                    callback: RpcCallbacks.RpcCallback<PasswordSetResp>
    ) {
        // newPassword is sent empty when null. PasswordSetCallback wraps the caller; resetPassword
        // and both forget-password calls pass their callbacks straight through instead.
        val requestBody = commonParams()
        requestBody.put("newPassword", newPassword ?: "")
        requestBody.put("actionType", actionType)
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("verifyToken", verifyToken ?: "")
        requestBody.put("riskSessionId", riskSessionId ?: "")
        api.setPassword(
            commonParams(),
            requestBody,
            PasswordSetCallback(callback)
        )
    }

    //登录态修改密码正式修改接口
    fun resetPassword(
        newPassword: String?,
        oldPassword: String?,
        businessVerifySessionId: String?,
        actionType: Int,
        verifyToken: String?,
        riskSessionId: String?,
        verifyCode: String?,
        codeType: Int,
        cell: String?,
        countryCallingCode: String?,
        callback: RpcCallbacks.RpcCallback<PasswordResetResp>
    ) {
        // Body for changing the password while logged in. The Ints actionType and codeType are
        // always present, and every nullable string falls back to "".
        val requestBody = commonParams()
        requestBody.put("newPassword", newPassword ?: "")
        requestBody.put("oldPassword", oldPassword ?: "")
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("actionType", actionType)
        requestBody.put("verifyToken", verifyToken ?: "")
        requestBody.put("riskSessionId", riskSessionId ?: "")
        requestBody.put("verifyCode", verifyCode ?: "")
        requestBody.put("codeType", codeType)
        requestBody.put("cell", cell ?: "")
        requestBody.put("countryCallingCode", countryCallingCode ?: "")

        // No wrapper here: the caller's callback receives the response with no session-id or event
        // reporting.
        api.resetPassword(
            commonParams(),
            requestBody,
            callback
        )
    }

    //发起找回密码
    fun forgetPasswordWhileLoggedIn(
        newPassword: String?,
        businessVerifySessionId: String?,
        actionType: Int,
        verifyToken: String?,
        riskSessionId: String?,
        codeType: Int,
        verifyCode: String?,
        cell: String?,
        countryCallingCode: String?,
        callback: RpcCallbacks.RpcCallback<PasswordForgetWhileLoggedInResp>
    ) {
        // The same fields as resetPassword minus oldPassword, sent to api.forgetPasswordLoggedIn
        // with an unwrapped callback.
        val requestBody = commonParams()
        requestBody.put("newPassword", newPassword ?: "")
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("actionType", actionType)
        requestBody.put("verifyToken", verifyToken ?: "")
        requestBody.put("riskSessionId", riskSessionId ?: "")
        requestBody.put("verifyCode", verifyCode ?: "")
        requestBody.put("codeType", codeType)
        requestBody.put("cell", cell ?: "")
        requestBody.put("countryCallingCode", countryCallingCode ?: "")

        api.forgetPasswordLoggedIn(
            commonParams(),
            requestBody,
            callback
        )
    }

    //非登录态找回密码
    fun forgetPasswordWhileLoggedOut(
        newPassword: String?,
        businessVerifySessionId: String?,
        actionType: Int,
        verifyToken: String?,
        riskSessionId: String?,
        codeType: Int,
        verifyCode: String?,
        cell: String?,
        countryCallingCode: String?,
        callback: RpcCallbacks.RpcCallback<PasswordForgetWhileLoggedOutResp>
    ) {
        // The field set matches forgetPasswordWhileLoggedIn exactly; only the target,
        // api.forgetPasswordLoggedOut, differs. A field added to one body does not reach the
        // other.
        val requestBody = commonParams()
        requestBody.put("newPassword", newPassword ?: "")
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("actionType", actionType)
        requestBody.put("verifyToken", verifyToken ?: "")
        requestBody.put("riskSessionId", riskSessionId ?: "")
        requestBody.put("codeType", codeType)
        requestBody.put("verifyCode", verifyCode ?: "")
        requestBody.put("cell", cell ?: "")
        requestBody.put("countryCallingCode", countryCallingCode ?: "")

        api.forgetPasswordLoggedOut(
            commonParams(),
            requestBody,
            callback
        )
    }

    /**
     * Sends two common-params maps and no extra fields. RetrieveCallback adds session-id and event
     * reporting around the caller.
     */
    fun remindRetrieve(callback: RpcCallbacks.RpcCallback<RetrieveResp>){
        api.remindRetrieve(
            commonParams(),
            commonParams(),
            RetrieveCallback(callback))
    }


    /**
     * 账号注销恢复补录接口
     *
     */
    fun retrieveWithUserInfo(
        name: String?,
        idNo: String?,
        faceSessionId: String?,
        businessVerifySessionId: String?,
        riskSessionId: String?,
        extraData: String?,
        codeType: Int,
        verifyCode: String?,
        verifyToken: String?,
        actionType: Int,
        cell: String?,
        countryCallingCode: String?,
        retrieveUserInfo: RetrieveUserInfo?,
        unbindRecordId: String?,
        callback: RpcCallbacks.RpcCallback<RetrieveResp>
    ) {
        // Account-retrieval body: every nullable string becomes "", the two Ints are always sent,
        // and the response goes through RetrieveFinishCallback.
        val requestBody = commonParams()
        requestBody.put("name",name ?: "")
        requestBody.put("idNo", idNo ?: "")
        requestBody.put("faceSessionId", faceSessionId ?: "")
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("riskSessionId", riskSessionId ?: "")
        requestBody.put("extraData", extraData ?: "")
        requestBody.put("codeType", codeType)
        requestBody.put("verifyCode", verifyCode ?: "")
        requestBody.put("verifyToken", verifyToken ?: "")
        requestBody.put("actionType", actionType)
        requestBody.put("cell", cell ?: "")
        requestBody.put("countryCallingCode", countryCallingCode ?: "")
        // A null retrieveUserInfo is replaced by a default-constructed RetrieveUserInfo, so this
        // key never carries null.
        requestBody.put("retrieveUserInfo",retrieveUserInfo ?: RetrieveUserInfo())
        requestBody.put("unbindRecordId", unbindRecordId ?: "")

        api.retrieveUser(
            commonParams(),
            requestBody,
            RetrieveFinishCallback(callback))
    }



    /**
     * Sends only the common params to api.remindCell, passing the callback through.
     */
    fun remindCell(  callback: RpcCallbacks.RpcCallback<CellRemindResp>) {
        val requestBody = commonParams()

        api.remindCell(
            commonParams(),
            requestBody,
            callback
        )
    }

    /**
     * 账号注销恢复保存手机号接口
     * @param businessVerifySessionId 业务侧验证会话ID
     * @param countryCallingCode 国家码
     * @param cell 手机号码
     */
    fun saveCell(
        businessVerifySessionId: String?,
        countryCallingCode: String?,
        cell: String?,
        callback: RpcCallbacks.RpcCallback<SaveCellResp>
    ) {
        // Sends businessVerifySessionId, countryCallingCode and cell, each empty when null, with
        // the callback unwrapped.
        val requestBody = commonParams()
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("countryCallingCode", countryCallingCode ?: "")
        requestBody.put("cell", cell ?: "")
        api.saveCell(
            commonParams(),
            requestBody,
            callback
        )
    }


    /**
     * 账号注销提交申诉接口
     * @param businessVerifySessionId 业务侧验证会话ID
     * @param countryCallingCode 国家码
     * @param cell 手机号码
     */
    fun appeal(
        verifyToken: String?,
        businessVerifySessionId: String?,
        actionType: Int,
        codeType: Int,
        verifyCode: String?,
        riskSessionId: String?,
        cell: String?,
        countryCallingCode: String?,
        callback: RpcCallbacks.RpcCallback<AppealResp>)
    {
        // Same guard as sendCodeType: a null or empty cell fails at once with IOException("UNKNOWN
        // EXCEPTION"), and no appeal is submitted.
        if (cell.isNullOrEmpty()) {
            callback.onFailure(IOException("UNKNOWN EXCEPTION"))
            return
        }
        val requestBody = commonParams()
        requestBody.put("verifyToken", verifyToken ?: "")
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("actionType", actionType)
        requestBody.put("codeType", codeType)
        requestBody.put("verifyCode", verifyCode ?: "")
        requestBody.put("riskSessionId", riskSessionId ?: "")
        requestBody.put("cell", cell ?: "")
        requestBody.put("countryCallingCode", countryCallingCode ?: "")
        // AppealCallback reports session ids before handing the response to the caller, and events
        // after.
        api.submitAppeal(
            commonParams(),
            requestBody,
            AppealCallback(callback)
        )
    }

    /**
     * Reminder：检查是否提交过账号注销申诉
     *
     */
    fun remindAppeal(cell: String?, countryCallingCode: String?, callback: RpcCallbacks.RpcCallback<AppealRemindResp>) {
        // The cell and country code are each sent as "" when null. There is no empty-cell guard
        // here, unlike appeal.
        val requestBody = commonParams()
        requestBody.put("cell", cell ?: "")
        requestBody.put("countryCallingCode", countryCallingCode ?: "")

        api.remindAppeal(
            commonParams(),
            requestBody,
            AppealRemindCallback(callback)
        )
    }

    /**
     * reminder：注销状态查询
     *
     */
    fun cancelRemind( callback: RpcCallbacks.RpcCallback<CancelRemindResp>) {
        // Only common params are sent, and this one map instance is passed as both arguments
        // instead of building a second one.
        val requestBody = commonParams()

        api.remindUserCancel(
            requestBody,
            requestBody,
            CancelRemindCallback(callback)
        )
    }

    /**
     * iv：账号注销提交接口
     *
     */
    fun cancelUserAccount(
        verifyCode: String?,
        verifyToken: String?,
        businessVerifySessionId: String?,
        actionType: Int,
        codeType: Int,
        riskSessionId: String?,
        cell: String?,
        countryCallingCode: String?,
        callback: RpcCallbacks.RpcCallback<UserCancelResp>
    ) {
        // Account-cancel body: the verify fields default to "", and actionType and codeType are
        // always present.
        val requestBody = commonParams()
        requestBody.put("verifyCode", verifyCode ?: "")
        requestBody.put("verifyToken", verifyToken ?: "")
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("actionType", actionType)
        requestBody.put("codeType", codeType)
        requestBody.put("riskSessionId", riskSessionId ?: "")
        requestBody.put("cell", cell ?: "")
        requestBody.put("countryCallingCode", countryCallingCode ?: "")
        // isFullLogin comes from the double_token preference, read through
        // Membership.application and false when unset. signOff reads the same preference the
        // same way.
        requestBody.put(
            "isFullLogin",
            PrefsStore.getBooleanPref(
                Membership.application,
                "double_token",
                false
            )
        )
        // UserCancelCallback reports the response's session ids and events around the caller.
        api.cancelUser(
            commonParams(),
            requestBody,
            UserCancelCallback(callback)
        )
    }

    /**
     * iv：退出登录
     *
     */
    fun signOff(callback: RpcCallbacks.RpcCallback<SignOffResp>) {
        // The sign-off body is the common params plus isFullLogin, read exactly as in
        // cancelUserAccount.
        val requestBody = commonParams()
        requestBody.put(
            "isFullLogin",
            PrefsStore.getBooleanPref(
                Membership.application,
                "double_token",
                false
            )
        )
        // Only the body map is passed here, with no separate common-params argument, and the
        // callback is not wrapped.
        api.signOff(requestBody, callback)
    }

    /**
     * iv：申请生物认证
     */
    fun applyBiometricAuth(
        actionType: Int?,
        applicationId: String?,
        verifyToken: String?,
        riskSessionId: String?,
        businessVerifyMethods: List<String>?,
        callback: RpcCallbacks.RpcCallback<BMAuthApplyResp>
    ) {
        // authProduct is always BIOMETRIC_AUTH. The scene and token come from the shared biometric
        // view model at call time.
        val requestBody = commonParams()
        requestBody.put("authProduct", "BIOMETRIC_AUTH")
        requestBody.put("biometricType", ViewModelHolder.getBiometricVM().scene)
        // A null actionType is sent as "" here, so the key is always present, unlike
        // requestCaptcha, which leaves it out.
        requestBody.put("actionType", actionType ?: "")
        requestBody.put("applicationId", applicationId ?: "")
        // A null method list becomes an empty ArrayList, so businessVerifyMethods is always a
        // list.
        requestBody.put("businessVerifyMethods", businessVerifyMethods ?: arrayListOf<String>())
        requestBody.put("verifyToken", verifyToken ?: "")
        requestBody.put("riskSessionId", riskSessionId ?: "")
        requestBody.put("ddfp", ViewModelHolder.getBiometricVM().token)
        // packageName comes from the context this service was built with.
        requestBody.put("packageName", context.packageName)
        api.applyAuthorization(commonParams(), requestBody, BmAuthApplyCallback(callback))
    }

    /**
     * iv：查询操作结果
     */
    fun operateBiometricAuth(
        applicationId: String?,
        verifyToken: String?,
        riskSessionId: String?,
        callback: RpcCallbacks.RpcCallback<BMAuthOperateResultResp>
    ) {
        // applicationId, verifyToken and riskSessionId are each "" when null. Unlike
        // applyBiometricAuth, no scene, token or package name is sent.
        val requestBody = commonParams()
        requestBody.put("authProduct", "BIOMETRIC_AUTH")
        requestBody.put("applicationId", applicationId ?: "")
        requestBody.put("verifyToken", verifyToken ?: "")
        requestBody.put("riskSessionId", riskSessionId ?: "")
        api.queryApplyResult(commonParams(), requestBody, BmAuthOperateCallback(callback))
    }

    /**
     * iv：取消申请
     */
    fun initBiometricAuth(
        callback: RpcCallbacks.RpcCallback<BMAuthOperateResultResp>
    ) {
        // Calls api.cancelAuthorizationApply with authProduct, the biometric token and the package
        // name. The response goes through BmAuthStatusCallback.
        val requestBody = commonParams()
        requestBody.put("authProduct", "BIOMETRIC_AUTH")
        requestBody.put("ddfp", ViewModelHolder.getBiometricVM().token)
        requestBody.put("packageName", context.packageName)
        api.cancelAuthorizationApply(commonParams(), requestBody, BmAuthStatusCallback(callback))
    }


    /**
     * 手机号变更接口
     */
    fun changeCell(
        cell: String?,
        countryCallingCode: String?,
        verifyToken: String?,
        businessVerifySessionId: String?,
        actionType: Int,
        codeType: Int,
        verifyCode: String?,
        riskSessionId: String?,
        callback: RpcCallbacks.RpcCallback<CellChangeResp>) {
        // Cell-change body: the new cell and country code plus the verify fields. Strings default
        // to "", both Ints are always sent, and the answer comes back through CellChangeCallback.
        val requestBody = commonParams()
        requestBody.put("cell", cell ?: "")
        requestBody.put("countryCallingCode", countryCallingCode ?: "")
        requestBody.put("verifyToken", verifyToken ?: "")
        requestBody.put("businessVerifySessionId", businessVerifySessionId ?: "")
        requestBody.put("actionType", actionType)
        requestBody.put("codeType", codeType)
        requestBody.put("verifyCode", verifyCode ?: "")
        requestBody.put("riskSessionId", riskSessionId ?: "")
        api.changeCell(
            commonParams(),
            requestBody,
            CellChangeCallback(callback))
    }


    /**
     * Starts each map from CommonParamsBuilder.buildCommonParams(context) and adds fintech_token
     * from MembershipSessionStore, which may be null. Callers invoke it separately for the first
     * argument and for the body, so the token is read again for each.
     */
    private fun commonParams(): MutableMap<String, Any?> {
        val map = CommonParamsBuilder.buildCommonParams(context)
        map["fintech_token"] = MembershipSessionStore.getFintechToken(context)
        return map
    }


    /**
     * Holds the native sign-in builders. As companion members they can reach the private api,
     * context and commonParams() of the service passed as c.
     */
    companion object {

        /**
         * Collects every login argument, the biometric result and the shared launch and biometric
         * view-model state into one body, then sends it with api.signInNative through
         * FinNativeSignInCallback.
         */
        private fun buildLoginRequest(
            c: MembershipRpcService,
            actionType: Int?,
            eventId: Int,
            loginTypeSessionId: String?,
            businessVerifySessionId: String?,
            loginType: Int,
            password: String?,
            phone: String?,
            verifyCode: String?,
            verifyToken: String?,
            countryCallingCode: String?,
            codeType: Int,
            riskSessionId: String?,
            newPassword: String?,
            speLoginType: String?,
            bffContext: String?,
            callback: RpcCallbacks.RpcCallback<FinNativeSignInResp>,
            it: BiometricVM.BiometricResult,
        ) {
            val requestBody = c.commonParams()
                .apply {
                    // A null actionType becomes "" here rather than being left out.
                    put("actionType", actionType ?: "")
                    put("eventId", eventId)
                    put("loginTypeSessionId", loginTypeSessionId ?: "")
                    put("businessVerifySessionId", businessVerifySessionId ?: "")
                    put("loginType", loginType)
                    put("password", password ?: "")
                    put("phone", phone ?: "")
                    put("verifySdkVersion", "2.4")
                    put("verifyToken", verifyToken ?: "")
                    put("riskSessionId", riskSessionId ?: "")
                    put("countryCallingCode", countryCallingCode ?: "")
                    put("codeType", codeType)
                    put("codeValue", verifyCode ?: "")
                    // The source and protocol version are read when the block runs and sent as ""
                    // when null.
                    put("source", Membership.currentSource ?: "")
                    put("protocolVersion", ViewModelHolder.getLaunchVM().sourceId ?: "")
                    // protocolABTest is the protocol field of the launch A/B test, or "" when
                    // there is no test object. The whole object, or a default one, is also sent
                    // below.
                    put("protocolABTest", ViewModelHolder.getLaunchVM().abTest?.protocol ?: "")
                    put("newPassword", newPassword ?: "")
                    put("biometricType", ViewModelHolder.getBiometricVM().scene)
                    put("ddfp", ViewModelHolder.getBiometricVM().token)
                    put("packageName", c.context.packageName)
                    put(
                        "deviceBioStatus",
                        c.select(it.isSuccessCode, "AVAILABLE", "UNAVAILABLE")
                    )
                    put(
                        "signInProcessABTest",
                        ViewModelHolder.getLaunchVM().abTest ?: SignInProcessABTest()
                    )
                    // biometricInfoChanged carries the result's isRiskFailed flag unchanged.
                    put("biometricInfoChanged", it.isRiskFailed)
                    // Takes params from the ParamsProvider in ServiceRegistry and sends its
                    // toString(). If either the service or its params is null, the value is "".
                    put(
                        "advertisingExtraInfo",
                        ServiceRegistry.getService(ParamsProvider::class.java)
                            ?.getParams()?.toString()
                            ?: ""
                    )
                    put("bffContext", bffContext ?: "")
                    put("speLoginType", speLoginType ?: "")
                }

            // The first argument comes from another commonParams() call on c.
            // FinNativeSignInCallback forwards the response and then tracks its events.
            c.api.signInNative(
                c.commonParams(),
                requestBody,
                FinNativeSignInCallback(callback)
            )
        }

        /**
         * Public entry point that finNativeSignIn calls inside the authenticate block. It forwards
         * every argument unchanged to the private buildLoginRequest.
         */
        @JvmStatic
        fun postLoginWithVerify(c: MembershipRpcService,
                                actionType: Int?,
                                eventId: Int,
                                loginTypeSessionId: String?,
                                businessVerifySessionId: String?,
                                loginType: Int,
                                password: String?,
                                phone: String?,
                                verifyCode: String?,
                                verifyToken: String?,
                                countryCallingCode: String?,
                                codeType: Int,
                                riskSessionId: String?,
                                newPassword: String?,
                                speLoginType: String?,
                                bffContext: String?,
                                callback: RpcCallbacks.RpcCallback<FinNativeSignInResp>,
                                it: BiometricVM.BiometricResult
        ) {
            buildLoginRequest(
                c = c,
                actionType = actionType,
                eventId = eventId,
                loginTypeSessionId = loginTypeSessionId,
                businessVerifySessionId = businessVerifySessionId,
                loginType = loginType,
                password = password,
                phone = phone,
                verifyCode = verifyCode,
                verifyToken = verifyToken,
                countryCallingCode = countryCallingCode,
                codeType = codeType,
                riskSessionId = riskSessionId,
                newPassword = newPassword,
                speLoginType = speLoginType,
                bffContext = bffContext,
                callback = callback,
                it = it
            )
        }
    }

    /**
     * Forwards success to the caller first, and only then sends each response event's key and
     * values to LoginTracker. With a null response, data or event list, the caller is still called
     * and nothing is tracked. An exception thrown from the caller's onSuccess skips the tracking.
     */
    class FinNativeSignInCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<FinNativeSignInResp>) : k.a_2<FinNativeSignInResp> {
        override fun onSuccess(resp: FinNativeSignInResp?) {
            callback.onSuccess(resp)
            resp?.data?.events?.forEach {
                LoginTracker.trackEvent(it.key, it.values)
            }
        }

        /**
         * Failures pass through untouched, with no tracking.
         */
        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Calls reportSessionIds on the response data before the caller's onSuccess and reportEvents
     * after it, so the ids are reported before the caller reacts. A null response or data skips
     * both and still reaches the caller.
     */
    class LoginTypeCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<LoginTypeResp>) : k.a_2<LoginTypeResp> {
        override fun onSuccess(resp: LoginTypeResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        /**
         * Failures reach the caller unchanged. No reporting happens on this path, and the same
         * holds for every wrapper below.
         */
        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Same order as LoginTypeCallback (report ids, forward, report events), applied to the
     * code-type response.
     */
    class CodeTypeCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<CodeTypeResp>) : k.a_2<CodeTypeResp> {
        override fun onSuccess(resp: CodeTypeResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Wraps the face-session-id response in the same order: session ids, then the caller, then
     * events.
     */
    class FaceSessionIdCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<FaceSessionIdResp>) : k.a_2<FaceSessionIdResp> {
        override fun onSuccess(resp: FaceSessionIdResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Face-page counterpart of FaceSessionIdCallback, with identical ordering and null handling.
     */
    class FacePageCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<FacePageResp>) : k.a_2<FacePageResp> {
        override fun onSuccess(resp: FacePageResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * setPassword wraps its caller in this. The other password calls have no wrapper, so their
     * responses are not reported.
     */
    class PasswordSetCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<PasswordSetResp>) : k.a_2<PasswordSetResp> {
        override fun onSuccess(resp: PasswordSetResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Wraps retrieveWithUserInfo's caller. Its steps match RetrieveCallback, which remindRetrieve
     * uses for the same RetrieveResp type.
     */
    class RetrieveFinishCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<RetrieveResp>) : k.a_2<RetrieveResp> {
        override fun onSuccess(resp: RetrieveResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Wraps the account-cancel response: ids are reported before the caller, events after.
     */
    class UserCancelCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<UserCancelResp>) : k.a_2<UserCancelResp> {
        override fun onSuccess(resp: UserCancelResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Wraps the appeal submission response in the same ids, caller, events order.
     */
    class AppealCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<AppealResp>) : k.a_2<AppealResp> {
        override fun onSuccess(resp: AppealResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * remindRetrieve uses this. It has the same steps as RetrieveFinishCallback on the same
     * response type.
     */
    class RetrieveCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<RetrieveResp>) : k.a_2<RetrieveResp> {
        override fun onSuccess(resp: RetrieveResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Appeal-reminder wrapper. A null response is passed to the caller with nothing reported.
     */
    class AppealRemindCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<AppealRemindResp>) : k.a_2<AppealRemindResp> {
        override fun onSuccess(resp: AppealRemindResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Wraps the cancel-status reminder, whose request sends one map instance as both arguments.
     */
    class CancelRemindCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<CancelRemindResp>) : k.a_2<CancelRemindResp> {
        override fun onSuccess(resp: CancelRemindResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Wraps the biometric authorization apply response, reporting ids before and events after the
     * caller.
     */
    class BmAuthApplyCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<BMAuthApplyResp>) : k.a_2<BMAuthApplyResp> {
        override fun onSuccess(resp: BMAuthApplyResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Wraps the authorization result query response in the same order.
     */
    class BmAuthOperateCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<BMAuthOperateResultResp>) : k.a_2<BMAuthOperateResultResp> {
        override fun onSuccess(resp: BMAuthOperateResultResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

    /**
     * Same steps and response type as BmAuthOperateCallback; initBiometricAuth uses this one.
     */
    class BmAuthStatusCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<BMAuthOperateResultResp>) : k.a_2<BMAuthOperateResultResp> {
        override fun onSuccess(resp: BMAuthOperateResultResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }
    /**
     * Wraps the cell-change response. As with every wrapper here, failures are forwarded without
     * reporting.
     */
    class CellChangeCallback internal constructor(private val callback: RpcCallbacks.RpcCallback<CellChangeResp>) : k.a_2<CellChangeResp> {
        override fun onSuccess(resp: CellChangeResp?) {
            resp?.data?.reportSessionIds()
            callback.onSuccess(resp)
            resp?.data?.reportEvents()
        }

        override fun onFailure(e: IOException?) {
            callback.onFailure(e)
        }

    }

}
