/*
 * Drives biometric registration as a loop of server steps. startRegister applies for biometric
 * auth, and each reply's action type is handed to a matching handler whose outcome decides the
 * next request. Verify-type outcomes apply again with the returned token and session id, which may
 * yield another step. An open outcome submits the final operation. Every path that ends posts
 * closeSignal to close the page.
 */
package com.didi.global.fintech.membership.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import analytics.LoginTracker
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.ActionState
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.base.BaseViewModel
import com.didi.global.fintech.membership.controller.BiometricAuthController
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.biometric.BMAuthApplyResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.biometric.BMAuthOperateResultResp
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.utils.selectLazy
import com.didi.payment.wallet_ui.WalletToast

internal class BiometricRegisterVM(application: Application) : BaseViewModel(application) {
    /**
     * Sends the apply and operate requests, and each reply comes back through a callback.
     */
    private val mController = BiometricAuthController(application)

    /**
     * Carries no data, so only the fact that it was set matters.
     */
    var closeSignal = MutableLiveData<Unit>()

    // Request biometric
    private fun requestBiometric(activity: Activity, data: BMAuthApplyResp.Data?) {
        // The handler is picked by the reply's action type. Its ActionState result goes to
        // handleAuthResult together with the same reply.
        ActionHandlerFactory.forActionType(
            data?.actionType
        ).handleAction(activity, data) { actionState ->
            handleAuthResult(
                data,
                activity,
                actionState
            )
        }
    }

    /* Handle the result of the requested action */
    private fun handleAuthResult(
        data: BMAuthApplyResp.Data?,
        activity: Activity,
        actionState: ActionState
    ) {
        // All three verify types apply again. For example, a RISK_VERIFY outcome reapplies with
        // its verifyToken and riskSessionId plus the reply's applicationId and verify methods.
        if (actionState.actionType == ActionType.RISK_VERIFY.value
            || actionState.actionType == ActionType.CUST_RETRIEVE_RISK_STEP.value
            || actionState.actionType == ActionType.BIOMETRIC_VERIFY.value
        ) {
            val verifyToken = actionState.getStringParam("verifyToken")
            val riskSessionId = actionState.getStringParam("riskSessionId")
            mController.applyBioAuth(
                data?.actionType,
                data?.applicationId,
                verifyToken, riskSessionId,
                data?.businessVerifyMethods
            ) { onVerifyResult(activity, it) }
            // Returning here keeps a verify outcome out of the close branch below.
            return
        }

        // Any action type that is neither a verify type nor BIOMETRIC_OPEN closes the page without
        // another request.
        if (actionState.actionType == ActionType.BIOMETRIC_OPEN.value) {
            val verifyToken = actionState.getStringParam("verifyToken")
            val riskSessionId = actionState.getStringParam("riskSessionId")
            mController.operateBioAuth(
                data?.applicationId,
                verifyToken, riskSessionId
            ) {
                onOperateResult(it)
            }
        } else {
            closeSignal.value = Unit
        }
    }

    /* After VERIFY step */
    private fun onVerifyResult(activity: Activity, data: BMAuthApplyResp.Data?) {
        // A null reply ends the flow, and any other reply restarts the handler loop with the new
        // step.
        if (data == null) {
            closeSignal.value = Unit
        } else {
            requestBiometric(activity, data)
        }
    }

    /** After biometric open result received */
    private fun onOperateResult(data: BMAuthOperateResultResp.Data?) {
        // Comparing with true makes a null reply or a null flag count as failure. The page closes
        // on either branch.
        selectLazy(data?.isSuccess == true,
            { showSuccess(data) }, { showFailure(data) })
        // Close this landing page now
        closeSignal.value = Unit
    }

    private fun showSuccess(data: BMAuthOperateResultResp.Data?) {
        WalletToast.toastSuccess(data?.message)
        // Setting the shared BiometricVM status to AUTHORIZED makes its isAuthorized true.
        ViewModelHolder.getBiometricVM().updateStatus("AUTHORIZED")
        LoginTracker.onQuickLoginGuideResult("success")
    }

    private fun showFailure(data: BMAuthOperateResultResp.Data?) {
        WalletToast.toastFail(data?.message)
        // UNAUTHORIZED makes the shared isAuthorized false.
        ViewModelHolder.getBiometricVM().updateStatus("UNAUTHORIZED")
        LoginTracker.onQuickLoginGuideResult("fail")
    }

    /**
     * Applies the same rule as onVerifyResult, here to the first apply reply.
     */
    private fun onRetryApply(activity: Activity, data: BMAuthApplyResp.Data?) {
        if (data == null) {
            closeSignal.value = Unit
        } else {
            requestBiometric(activity, data)
        }
    }

    /**
     * The first apply leaves the token and session id parameters at their defaults.
     */
    fun startRegister(activity: Activity, data: ActionData?) {
        LoginTracker.onQuickLoginGuideStart()

        val actionType = data?.actionType
        val applicationId = data?.applicationId

        mController.applyBioAuth(
            actionType,
            applicationId,
            businessVerifyMethods = data?.businessVerifyMethods
        ) {
            onRetryApply(activity, it)
        }
    }
}
