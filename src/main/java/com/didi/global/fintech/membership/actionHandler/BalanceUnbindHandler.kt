/*
 * Polls the server for the result of a balance unbind step and shows a loading dialog while it
 * waits. handle reads the polling interval and count from the action's BalanceUnbind, then
 * scheduleRetry posts a delayed pollStatus on the main looper. pollStatus sends a retrieve
 * request, and RetrieveStatusCallback either schedules the next poll with one fewer retry or hands
 * the new action to ActionHandlerFactory. When retries reach zero a retry/cancel dialog appears,
 * and retry restarts the cycle.
 */
package com.didi.global.fintech.membership.actionHandler

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.MembershipRpcService
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.BalanceUnbind
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.RetrieveResp
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.CodeType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.ui.dialog.MembershipDialogFactory
import com.didi.global.fintech.membership.ui.dialog.WalletDialogConfig
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.foundation.rpc.RpcCallbacks
import analytics.LoginTracker
import app.membership.dialog.LoadingDialogController
import dialog.button.NegativeButtonAction
import dialog.button.PositiveButtonAction
import java.io.IOException

class BalanceUnbindHandler : LoginLauncher()  {
    /**
     * Configured poll count, kept so the retry button can restart with the full count rather than
     * the exhausted one.
     */
    private var retryCount = 1
    private var sessionId: String? = null
    private var balanceUnbind: BalanceUnbind? = null
    private var membershipApi: MembershipRpcService? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val loadingHelper by lazy { LoadingDialogController() }

    override fun handle(
        context: Context,
        data: ActionData?,
        scene: LoginScene?,
        isShowLoading: Boolean,
        callback: ((MembershipResult) -> Unit)?
    ) {
        super.handle(context, data, scene, isShowLoading, callback)
        // Without a businessVerifySessionId nothing is polled and only the base handling runs.
        if (data?.businessVerifySessionId != null) {
            sessionId = data.businessVerifySessionId
            membershipApi = MembershipRpcService(context)
            balanceUnbind = data.balanceUnbind
            // Absolute values turn negative settings positive, so an interval of -2000 becomes
            // 2000 ms; a missing interval defaults to 3000 ms.
            val interval = Math.abs(balanceUnbind?.resultPollingInterval ?: 3000L)
            // 默认轮询1次
            retryCount = Math.abs(balanceUnbind?.resultPollingCount ?: 1)

            loadingHelper.show(context)
            // Example: count 2 and interval 3000 gives a first poll 3 s from now. If the server
            // still answers with a polling action, a second poll follows 3 s later, and after that
            // the dialog appears.
            scheduleRetry(context, scene, data, retryCount, interval)
        }
    }

    private fun scheduleRetry(
        context: Context,
        scene: LoginScene?,
        data: ActionData,
        retries: Int,
        interval: Long
    ) {
        // A finishing or destroyed activity ends the cycle quietly, with no dialog or toast shown
        // on that window.
        if (!isContextValid(context)) {
            loadingHelper.dismiss()
            return
        }
        if (retries > 0) {
            mainHandler.postDelayed({
                pollStatus(context, scene, data, retries, interval)
            }, interval)
        } else {
            loadingHelper.dismiss()
            LoginTracker.onNoteEnsurePopupShow("balance")
            MembershipDialogFactory.showDialog(
                context,
                MembershipDialogFactory.TYPE.CENTER,
                WalletDialogConfig.platformPromptConfig,
                PositiveButtonAction { _, dialog ->
                    LoginTracker.onNoteEnsurePopupClick("retry", "balance")
                    loadingHelper.show(context)
                    // Restarts from the stored retryCount field, so the user gets a fresh full
                    // round of polls.
                    scheduleRetry(context, scene, data, retryCount, interval)
                    dialog?.dismiss()

                },
                NegativeButtonAction { _, dialog ->
                    LoginTracker.onNoteEnsurePopupClick("cancel", "balance")
                    dialog?.dismiss()
                }
            )
        }
    }

    private fun pollStatus(
        context: Context,
        scene: LoginScene?,
        data: ActionData,
        retries: Int,
        interval: Long
    ) {
        retrieveStatus(context, scene, data, RetrieveStatusCallback(context, scene, data, retries, interval))
    }

    /**
     * Carries the poll's arguments so that a pending answer can reschedule with the same context,
     * data and interval.
     */
    inner class RetrieveStatusCallback(
        private val context: Context,
        private val scene: LoginScene?,
        private val data: ActionData,
        private val retries: Int,
        private val interval: Long
    ) : RpcCallbacks.RpcCallback<RetrieveResp> {

        override fun onSuccess(retrieveResp: RetrieveResp?) {
            if (retrieveResp != null && retrieveResp.isSuccess() && retrieveResp.data != null) {
                val actionType = retrieveResp.data?.actionType
                if (actionType != null) {
                    // These two action types are treated as not final, so another poll is
                    // scheduled with one fewer retry and the loading dialog stays up.
                    if (
                        actionType == ActionType.RETRIEVE_BALANCE_UNBIND_POLL.value ||
                        actionType == ActionType.CUST_BALANCE_MODIFY_STEP.value
                    ) {
                        scheduleRetry(context, scene, data, retries - 1, interval)
                    } else {
                        loadingHelper.dismiss()
                        // Any other action ends polling and is dispatched with the returned data
                        // under the FIND_ACCOUNT scene, whatever scene this handler was given.
                        ActionHandlerFactory.forActionType(actionType)
                            .handle(context, retrieveResp.data, LoginScene.FIND_ACCOUNT)
                    }
                } else {
                    loadingHelper.dismiss()
                    showFailToast(context = context)
                }
            } else {
                loadingHelper.dismiss()
                // Uses the server's errmsg when present; showFailToast falls back to the generic
                // failure string.
                showFailToast(retrieveResp?.errmsg, context)
            }
        }

        /**
         * A network failure does not retry; it ends polling with a toast.
         */
        override fun onFailure(exception: IOException) {
            loadingHelper.dismiss()
            showFailToast(context = context)
        }
    }

    private fun retrieveStatus(
        context: Context,
        scene: LoginScene?,
        data: ActionData,
        callback: RpcCallbacks.RpcCallback<RetrieveResp>
    ) {
        if (!isContextValid(context)) {
            // Routed through the callback so the loading dialog is dismissed and a toast is shown,
            // as for a network failure.
            callback.onFailure(IOException("invalid context"))
            return
        }
        Membership.loginScene = LoginScene.FIND_ACCOUNT.value
        // Only a RetrieveResp.Data carries retrieveUserInfo; for any other ActionData it is sent
        // as null.
        val retrieveUserInfo = (data as? RetrieveResp.Data)?.retrieveUserInfo
        membershipApi?.retrieveWithUserInfo(
            name = null,
            idNo = null,
            faceSessionId = null,
            businessVerifySessionId = data.businessVerifySessionId,
            riskSessionId = null,
            extraData = null,
            codeType = CodeType.SMS.value,
            verifyCode = null,
            verifyToken = null,
            actionType = data.actionType ?: ActionType.FLOW_INIT.value,
            cell = MembershipState2.extraData,
            countryCallingCode = MembershipState2.fallbackValue,
            retrieveUserInfo = retrieveUserInfo,
            unbindRecordId = data.balanceUnbind?.unbindRecordId,
            callback = callback
        )
    }


    private fun showFailToast(msg: String? = null, context: Context) {
        WalletToast.toastFail(
            context,
            if (msg.isNullOrEmpty()) context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi) else msg
        )
    }

    /**
     * A non-activity context always counts as valid. An activity is valid only while it is neither
     * finishing nor destroyed, and any exception counts as invalid.
     */
    private fun isContextValid(context: Context?): Boolean {
        try {
            if (context is Activity) {
                val activity = context as Activity?
                if (activity!!.isFinishing) {
                    return false
                }
                return !activity.isDestroyed
            }
        } catch (ignore: Exception) {
            return false
        }
        return true
    }
}
