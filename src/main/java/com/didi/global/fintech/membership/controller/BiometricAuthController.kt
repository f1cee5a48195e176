/*
 * Wraps the biometric network calls (apply, operate, close) in a loading indicator and turns each
 * response into one callback carrying nullable data, toasting the server message when the response
 * is not a success. applyBioAuthAwait turns the apply call into a suspending call. showAuthDialog
 * is the close path: its confirm button calls fetchOperateResult, then records the outcome in
 * LoginTracker, toasts it and writes the local status to biometricVM before giving the caller a
 * Boolean. The two registration entry points hand off to startFlow from MembershipFlowHelper with
 * the BIO_REGISTER scene.
 */
package com.didi.global.fintech.membership.controller

import android.content.Context
import analytics.LoginTracker
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.biometric.BMAuthApplyResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.biometric.BMAuthOperateResultResp
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.ui.dialog.MembershipDialogFactory
import com.didi.global.fintech.membership.ui.dialog.WalletDialogConfig
import com.didi.global.fintech.membership.utils.selectLazy
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.foundation.rpc.k
import dialog.button.CloseButtonAction
import dialog.button.NegativeButtonAction
import dialog.button.PositiveButtonAction
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 生物认证控制器
 * 处理生物识别相关的开通与关闭逻辑
 */
class BiometricAuthController(context: Context) : MembershipFlowHelper(context) {

    /**
     * 申请生物认证
     */
    fun applyBioAuth(
        actionType: Int? = null,
        applicationId: String? = null,
        verifyToken: String? = null,
        riskSessionId: String? = null,
        businessVerifyMethods: List<String>? = null,
        callback: ((BMAuthApplyResp.Data?) -> Unit)? = null
    ) {
        // dismissLoading is the first step of both response branches, so the indicator is cleared
        // whatever the outcome.
        showLoading()
        api.applyBiometricAuth(actionType, applicationId, verifyToken, riskSessionId, businessVerifyMethods, object : k.a_2<BMAuthApplyResp> {
            override fun onSuccess(resp: BMAuthApplyResp?) {
                dismissLoading()
                // Only a success flag with non-null data counts; a success response with null data
                // is treated as an error, so errmsg is toasted and null is passed on.
                if (resp?.isSuccess() == true && resp.data != null) {
                    callback?.invoke(resp.data)
                } else {
                    WalletToast.toastFail(resp?.errmsg)
                    callback?.invoke(null)
                }
            }

            // Network failures show no toast and only pass null, so callers cannot tell a
            // transport error from a server rejection.
            override fun onFailure(e: IOException) {
                dismissLoading()
                callback?.invoke(null)
            }
        })
    }

    /**
     * 操作生物认证
     */
    fun operateBioAuth(
        registrationId: String?,
        userToken: String?,
        type: String?,
        callback: ((BMAuthOperateResultResp.Data?) -> Unit)?
    ) {
        showLoading()
        api.operateBiometricAuth(registrationId, userToken, type, object : k.a_2<BMAuthOperateResultResp> {
            override fun onSuccess(resp: BMAuthOperateResultResp?) {
                dismissLoading()
                if (resp?.isSuccess() == true && resp.data != null) {
                    callback?.invoke(resp.data)
                } else {
                    WalletToast.toastFail(resp?.errmsg)
                    callback?.invoke(null)
                }
            }

            override fun onFailure(e: IOException) {
                dismissLoading()
                callback?.invoke(null)
            }
        })
    }

    /**
     * 挂起式生物认证申请
     */
    suspend fun applyBioAuthAwait(
        authType: Int?,
        userId: String?,
        userToken: String?,
        countryId: String?
    ): BMAuthApplyResp.Data? = suspendCoroutine { cont ->
        applyBioAuth(authType, userId, userToken, countryId, null, ApplyResumeCallback(cont))
    }

    /**
     * 关闭生物认证
     */
    fun fetchOperateResult(callback: ((BMAuthOperateResultResp.Data?) -> Unit)?) {
        showLoading()
        // The request sent is api.initBiometricAuth, which takes no parameters; showAuthDialog is the
        // caller.
        api.initBiometricAuth(object : k.a_2<BMAuthOperateResultResp> {
            override fun onSuccess(resp: BMAuthOperateResultResp?) {
                dismissLoading()
                if (resp?.isSuccess() == true && resp.data != null) {
                    callback?.invoke(resp.data)
                } else {
                    WalletToast.toastFail(resp?.errmsg)
                    callback?.invoke(null)
                }
            }

            override fun onFailure(e: IOException) {
                dismissLoading()
                callback?.invoke(null)
            }
        })
    }

    /**
     * 启动生物注册流程
     */
    fun startBioRegister(context: Context, callback: () -> Unit) {
        // Starts at MmbScreen.START with loading on; the flow's Boolean outcome is dropped and the
        // caller is only told that the flow finished.
        startFlow(MmbScreen.START, LoginScene.BIO_REGISTER, null, true) {
            callback()
        }
    }

    /**
     * 启动生物注册流程（带 ActionData）
     */
    fun startBioRegisterWithAction(data: ActionData?, callback: (Boolean) -> Unit) {
        // Unlike startBioRegister, this opens the BIO_REGISTER screen directly with the given
        // ActionData and passes the flow's Boolean result on unchanged.
        startFlow(MmbScreen.BIO_REGISTER, LoginScene.BIO_REGISTER, data, useSharedLoading = true, callback = callback)
    }

    /**
     * 申请挂起回调
     */
    private class ApplyResumeCallback(private val cont: Continuation<BMAuthApplyResp.Data?>) : (BMAuthApplyResp.Data?) -> Unit {
        /**
         * Resumes with whatever applyBioAuth reports, null included; this holds because every
         * branch of applyBioAuth invokes the callback exactly once, and a second resume would
         * throw.
         */
        override fun invoke(data: BMAuthApplyResp.Data?) = cont.resume(data)
    }

    /**
     * 关闭成功处理
     */
    private fun onAuthSuccess(data: BMAuthOperateResultResp.Data?, callback: (Boolean) -> Unit) {
        // Reached from the confirm path after a successful close: it tracks success, toasts
        // resultMsg, sets the local status to UNAUTHORIZED and reports true.
        LoginTracker.onQuickLoginDisResult("success")
        WalletToast.toastSuccess(data?.message)
        // 更新本地授权状态
        ViewModelHolder.getBiometricVM().updateStatus("UNAUTHORIZED")
        callback(true)
    }

    /**
     * Also reached when the close request failed outright, when data is null; the status is set
     * back to AUTHORIZED and false is reported.
     */
    private fun onAuthFail(data: BMAuthOperateResultResp.Data?, callback: (Boolean) -> Unit) {
        LoginTracker.onQuickLoginDisResult("fail")
        WalletToast.toastFail(data?.message)
        // 保持本地授权状态
        ViewModelHolder.getBiometricVM().updateStatus("AUTHORIZED")
        callback(false)
    }

    /**
     * 生物认证关闭确认弹窗
     */
    fun showAuthDialog(context: Context, callback: (Boolean) -> Unit) {
        val controller = this
        MembershipDialogFactory.showDialog(
            context,
            MembershipDialogFactory.TYPE.BOTTOM,
            WalletDialogConfig.loginHighlightConfig,
            PositiveButtonAction { btn, dialog ->
                (btn as? FintechLoadingButton)?.startLoading()
                LoginTracker.onQuickLoginDisClick("turnoff")
                // The dialog is dismissed only after the close request answers, and the callback
                // then fires once, from either onAuthSuccess or onAuthFail.
                controller.fetchOperateResult { data ->
                    dialog?.dismiss()
                    // The flag is true only when data is non-null and reports isSuccess, so a null
                    // result from fetchOperateResult counts as a failure.
                    controller.selectLazy(
                        data?.isSuccess == true,
                        { onAuthSuccess(data, callback) },
                        { onAuthFail(data, callback) }
                    )
                }
            },
            NegativeButtonAction { _, dialog ->
                LoginTracker.onQuickLoginDisClick("cancel")
                // Cancel and close both track "cancel" and report false without sending any
                // request.
                dialog?.dismiss()
                callback(false)
            },
            CloseButtonAction { _, dialog ->
                LoginTracker.onQuickLoginDisClick("cancel")
                dialog?.dismiss()
                callback(false)
            }
        )
        LoginTracker.onQuickLoginDisShow()
    }
}
