/*
 * Runs the three network steps of a code screen (sending a verification code, fetching a captcha
 * and checking a captcha answer) and exposes each step's loading flag and result as LiveData for
 * an observer. Each method sets its loading flag to true before calling MembershipRpcService, and
 * both callbacks clear it first, so the flag never stays set after a response or an IOException.
 * On any failure the result LiveData is set to null and showFailToast gets the server message or
 * the exception message. sendCode reads MembershipState2 or MembershipSessionStore, so those must
 * be filled for the matching scene before it runs.
 */
package com.didi.global.fintech.membership.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import analytics.LoginTracker
import app.config4.MembershipSessionStore
import com.didi.global.fintech.membership.base.BaseViewModel
import com.didi.global.fintech.membership.net.MembershipRpcService
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CaptchaResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CodeTypeResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.VerifyCaptchaResp
import com.didi.global.fintech.membership.state.CodeType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

class CodeVM(application: Application) : BaseViewModel(application) {
    /**
     * One RPC client per view model instance, shared by all three requests.
     */
    private val apiClient = MembershipRpcService(application)

    //发送验证码loading
    val codeLoading: MutableLiveData<Boolean> = MutableLiveData()

    //验证码校验loading
    val verifyLoading: MutableLiveData<Boolean> = MutableLiveData()

    //获取验证码通道
    val codeType: MutableLiveData<Int> = MutableLiveData()

    //验证码结果值
    val captchaResult: MutableLiveData<String> = MutableLiveData()

    //验证码服务loading
    val captchaLoading: MutableLiveData<Boolean> = MutableLiveData()

    //验证结果信息
    val verifyMessage: MutableLiveData<String> = MutableLiveData()

    //验证结果
    val verifyResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Requests a code for the scene given by type; codeType receives the channel returned by the
     * server, or null on any failure. The values sent as countryCode and phoneNumber are chosen
     * per scene from MembershipState2, so they are not always a country code and a phone number.
     */
    fun sendCode(
        country: Int,
        type: Int,
        userInputErrorTimes: String?,
        vcToken: String?,
        captchaType: Int?
    ) {
        // For example, type equal to LoginScene.APPEAL.value sends MembershipState2.userId here
        // and sessionKey as phoneNumber; any scene not listed uses the stored country code.
        val countryCode: String? =
            if (type == LoginScene.FINTECH_NATIVE_LOGIN.value) {
                MembershipState2.selectedPhone
            } else if (type == LoginScene.APPEAL.value) { //审核态需传userId
                MembershipState2.userId
            } else if (type == LoginScene.FIND_ACCOUNT.value) {//找回账号流程
                MembershipState2.fallbackValue
            } else if(type == LoginScene.MODIFY_CELL.value) {
                MembershipState2.lastCode
            } else if(type==LoginScene.FORGET_PASSWORD.value){
                //重置密码
                MembershipState2.tempToken
            }else {
                MembershipSessionStore.getCountryCode(appContext)
            }
        // Uses the same branch order as countryCode, so a new scene must be added to both chains
        // or the two values come from different scenes.
        val phoneNumber: String? =
            if (type == LoginScene.FINTECH_NATIVE_LOGIN.value) {
                MembershipState2.pendingValue
            } else if (type == LoginScene.APPEAL.value) { //审核态需传sessionKey
                MembershipState2.sessionKey
            } else if (type == LoginScene.FIND_ACCOUNT.value) {//找回账号流程
                MembershipState2.extraData
            } else if (type == LoginScene.MODIFY_CELL.value) {
                MembershipState2.verifiedName
            }else if(type==LoginScene.FORGET_PASSWORD.value){
                MembershipState2.tempCode
            }else {
                MembershipSessionStore.getPhoneNumber(appContext)
            }
        codeLoading.value = true
        // 第三个参数使用默认值
        apiClient.sendCodeType(
            countryCode,
            phoneNumber,
            actionType = null,
            codeType = captchaType ?: CodeType.SMS.value,
            scene = type,
            businessVerifySessionId = vcToken,
            speLoginType = null,
            callback = object : RpcCallbacks.RpcCallback<CodeTypeResp> {
                override fun onSuccess(resp: CodeTypeResp?) {
                    codeLoading.value = false
                    val data = resp?.data
                    // A response that is unsuccessful, has no data or has no codeType counts as
                    // failure, so a null codeType always means no usable channel.
                    if (resp == null || !resp.isSuccess() || data == null || data.codeType == null) {
                        //调用失败
                        codeType.value = null
                        handleError(resp?.errmsg)
                        return
                    }
                    val codeTypeData = resp.data
                    if (codeTypeData != null) {
                        codeType.value = codeTypeData.codeType
                    }
                }

                // A network failure has the same outcome as a server failure, but the toast shows
                // the exception message.
                override fun onFailure(e: IOException?) {
                    codeLoading.value = false
                    codeType.value = null
                    handleError(e?.message)
                }
            })
    }

    /**
     * Fetches a captcha for the given session and captcha type; captchaResult gets data.captcha on
     * success and null on failure.
     */
    fun requestCaptcha(
        tel: String?,
        mobile: String?,
        businessVerifySessionId: String?,
        speLoginType: String?,
        actionType: Int?
    ) {
        captchaLoading.value = true
        apiClient.requestCaptcha(
            tel,
            mobile,
            businessVerifySessionId,
            speLoginType,
            actionType,
            object : RpcCallbacks.RpcCallback<CaptchaResp> {
                override fun onSuccess(resp: CaptchaResp?) {
                    captchaLoading.value = false
                    val data = resp?.data
                    // A successful response with data is enough here; data.captcha is posted even
                    // when it is null.
                    if (resp == null || !resp.isSuccess() || data == null) {
                        //接口调用失败
                        captchaResult.value = null
                        handleError(resp?.errmsg)
                        return
                    }
                    captchaResult.value = data.captcha
                }

                override fun onFailure(e: IOException?) {
                    captchaLoading.value = false
                    captchaResult.value = null
                    handleError(e?.message)
                }
            })
    }

    /**
     * Checks a captcha answer and reports each outcome to LoginTracker as "success" or "fail";
     * verifyResult and verifyMessage are always updated together.
     */
    fun verifyCaptcha(
        captcha: String?,
        tel: String,
        mobile: String,
        businessVerifySessionId: String?,
        speLoginType: String?,
        actionType: Int?
    ) {
        verifyLoading.value = true
        apiClient.verifyCaptcha(
            captcha,
            tel,
            mobile,
            businessVerifySessionId,
            speLoginType,
            actionType,
            object : RpcCallbacks.RpcCallback<VerifyCaptchaResp> {
                override fun onSuccess(resp: VerifyCaptchaResp?) {
                    verifyLoading.value = false
                    val data: VerifyCaptchaResp.Data? = resp?.data
                    // Server failure clears both results to null, which keeps it apart from a
                    // checked answer whose result is false.
                    if (resp == null || !resp.isSuccess() || data == null) {
                        //接口调用失败
                        LoginTracker.onLoginCaptchaResult("fail")
                        verifyResult.value = null
                        verifyMessage.value = null
                        handleError(resp?.errmsg)
                        return
                    }
                    // data.result is a nullable Boolean; only an explicit true counts as success,
                    // so null is tracked as "fail" and also triggers the toast with data.errMsg.
                    LoginTracker.onLoginCaptchaResult(
                        if (data.result == true) "success" else "fail"
                    )
                    verifyResult.value = data.result
                    verifyMessage.value = data.errMsg
                    if (data.result != true) {
                        handleError(data.errMsg)
                    }
                }

                // Same outcome as a server failure: tracked as "fail", both results null, toast
                // with the exception message.
                override fun onFailure(e: IOException?) {
                    LoginTracker.onLoginCaptchaResult("fail")
                    verifyLoading.value = false
                    verifyResult.value = null
                    verifyMessage.value = null
                    handleError(e?.message)
                }
            })
    }
}
