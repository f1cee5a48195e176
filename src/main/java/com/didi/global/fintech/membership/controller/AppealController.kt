/*
 * Runs the appeal requests under the APPEAL scene. fetchAppealRemind stores the session key and
 * user id in MembershipState2, fetches remind data and opens the landing-page flow. submitAppeal
 * later reads those stored values when it submits, so the remind call must come first for the
 * appeal to carry them. The submit response is dispatched to the handler for its action type, and
 * the remind outcome goes back through onResult.
 */
package com.didi.global.fintech.membership.controller

import android.content.Context
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.AppealRemindResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.AppealResp
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didichuxing.foundation.rpc.k
import logging.AppLogger
import java.io.IOException

/**
 * Drives the appeal flow and the remind pre-check.
 */
class AppealController(context: Context) : MembershipFlowHelper(context) {

    /**
     * The LoginLauncher.handleScene APPEAL slots: ticketNumber is the verify token, dataToken the
     * risk session id and shortMessageCode the typed code; isFromResultPage runs the loading
     * through the shared view model.
     */
    fun submitAppeal(
        actionType: Int,
        sessionIdForFlow: String?,
        ticketNumber: String?,
        codeType: Int,
        shortMessageCode: String?,
        isFromResultPage: Boolean,
        dataToken: String?
    ) {
        val needLoading = isFromResultPage
        Membership.loginScene = LoginScene.APPEAL.value
        showLoading(needLoading)
        // sessionKey and userId are read from MembershipState2 as set by fetchAppealRemind; if
        // that has not run, whatever values it currently holds are sent.
        api.appeal(
            ticketNumber, sessionIdForFlow, actionType, codeType,
            shortMessageCode, dataToken,
            MembershipState2.sessionKey, MembershipState2.userId,
            object : k.a_2<AppealResp> {
                override fun onSuccess(responseBody: AppealResp?) {
                    dismissLoading(needLoading)
                    // Any invalid response shows the server message through handleError; a null
                    // actionType below ends the callback without dispatching.
                    if (responseBody == null || !responseBody.isSuccess() || responseBody.data == null) {
                        handleError(responseBody?.errmsg)
                        return
                    }
                    val next = responseBody.data
                    if (next != null) {
                        ActionHandlerFactory.forActionType(next.actionType ?: return)
                            .handle(context, next, LoginScene.APPEAL)
                    }
                }

                override fun onFailure(e: IOException) {
                    dismissLoading(needLoading)
                    handleError()
                }
            }
        )
    }

    fun fetchAppealRemind(
        sessionKey: String?,
        userId: String?,
        onResult: (MembershipResult) -> Unit
    ) {
        Membership.loginScene = LoginScene.APPEAL.value
        showLoading()
        // Stored before the request is made, so they remain for submitAppeal even if this call
        // fails.
        MembershipState2.sessionKey = sessionKey
        MembershipState2.userId = userId
        api.remindAppeal(sessionKey, userId, object : k.a_2<AppealRemindResp> {
            override fun onSuccess(responseBody: AppealRemindResp?) {
                dismissLoading()
                if (responseBody == null || !responseBody.isSuccess() || responseBody.data == null) {
                    // errno and errmsg are passed with onResult to handleErrorCallback, so the
                    // caller is still reached on failure.
                    handleErrorCallback(responseBody?.errno, responseBody?.errmsg, onResult)
                    return
                }
                startFlow(MmbScreen.LANDING_PAGE, LoginScene.APPEAL, responseBody.data) { success ->
                    buildAppealResult(onResult, responseBody, success)
                }
            }

            override fun onFailure(e: IOException) {
                AppLogger.log("[getAppealRemind]", e)
                dismissLoading()
                handleErrorCallback(callback = onResult)
            }
        })
    }

    private fun buildAppealResult(
        onResult: (MembershipResult) -> Unit,
        responseBody: AppealRemindResp,
        success: Boolean
    ) {
        // The result mirrors the flow's success flag and the remind errno, and adds the last token
        // held by Membership, read when the flow finishes rather than when the request returned.
        onResult(
            MembershipResult(
                success,
                responseBody.errno,
                guestToken = Membership.lastToken
            )
        )
    }
}
