/*
 * Runs the account-cancellation requests under the CANCEL login scene. fetchCancelRemind asks the
 * server for remind data, opens the landing-page flow with it, and reports the flow's outcome
 * through onResult. cancelOrder submits the cancellation and passes the server's next step to the
 * handler chosen by its action type. Both set the scene in the Membership singleton before any
 * request, dismiss loading first in every callback branch, and send failures to the inherited
 * error helpers.
 */
package com.didi.global.fintech.membership.controller

import android.content.Context
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CancelRemindResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.UserCancelResp
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didichuxing.foundation.rpc.k
import app.config4.MembershipSessionStore
import logging.AppLogger
import java.io.IOException

/**
 * Drives the cancel-account flow and the remind pre-check.
 */
class CancelController(context: Context) : MembershipFlowHelper(context) {

    /**
     * The LoginLauncher.handleScene CANCEL slots: ticketNumber is the verify token, dataToken the
     * risk session id and shortMessageCode the typed code; isFromResultPage runs the loading
     * through the shared view model.
     */
    fun cancelOrder(
        actionType: Int,
        sessionIdForFlow: String?,
        ticketNumber: String?,
        codeType: Int,
        shortMessageCode: String?,
        isFromResultPage: Boolean,
        dataToken: String?
    ) {
        val needLoading = isFromResultPage
        Membership.loginScene = LoginScene.CANCEL.value
        // The same needLoading flag is passed to dismissLoading in both callbacks, so every show
        // has a matching dismiss.
        showLoading(needLoading)
        api.cancelUserAccount(
            shortMessageCode, ticketNumber, sessionIdForFlow, actionType, codeType, dataToken,
            MembershipSessionStore.getPhoneNumber(context),
            MembershipSessionStore.getCountryCode(context),
            object : k.a_2<UserCancelResp> {
                override fun onSuccess(responseBody: UserCancelResp?) {
                    dismissLoading(needLoading)
                    // A null body, an unsuccessful flag and missing data are treated alike: the
                    // server message, if any, goes to handleError and nothing is dispatched.
                    if (responseBody == null || !responseBody.isSuccess() || responseBody.data == null) {
                        handleError(responseBody?.errmsg)
                        return
                    }
                    val next = responseBody.data
                    if (next != null) {
                        // A null actionType returns from onSuccess without dispatching; otherwise
                        // the factory picks the handler for that type and runs it under the CANCEL
                        // scene.
                        ActionHandlerFactory.forActionType(next.actionType ?: return)
                            .handle(context, next, LoginScene.CANCEL)
                    }
                }

                override fun onFailure(e: IOException) {
                    dismissLoading(needLoading)
                    handleError()
                }
            }
        )
    }

    fun fetchCancelRemind(onResult: (MembershipResult) -> Unit) {
        Membership.loginScene = LoginScene.CANCEL.value
        showLoading()
        api.cancelRemind(object : k.a_2<CancelRemindResp> {
            override fun onSuccess(responseBody: CancelRemindResp?) {
                dismissLoading()
                if (responseBody == null || !responseBody.isSuccess() || responseBody.data == null) {
                    // errno and errmsg are forwarded with onResult to handleErrorCallback, so this
                    // path has a caller to report the failure to, unlike cancelOrder.
                    handleErrorCallback(responseBody?.errno, responseBody?.errmsg, onResult)
                    return
                }
                // onResult is invoked only after the landing-page flow reports whether it
                // succeeded.
                startFlow(MmbScreen.LANDING_PAGE, LoginScene.CANCEL, responseBody.data) { success ->
                    buildRemindResult(onResult, responseBody, success)
                }
            }

            override fun onFailure(e: IOException) {
                AppLogger.log("[getCancelRemind]", e)
                dismissLoading()
                handleErrorCallback(callback = onResult)
            }
        })
    }

    private fun buildRemindResult(
        onResult: (MembershipResult) -> Unit,
        responseBody: CancelRemindResp,
        success: Boolean
    ) {
        if (success) {
            // On success the result carries the remind response's errno, e.g. errno 0 gives
            // MembershipResult(true, 0); a failed flow always gives code -1 with a localized
            // message.
            onResult(MembershipResult(true, responseBody.errno))
        } else {
            onResult(MembershipResult(false, -1, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi)))
        }
    }
}
