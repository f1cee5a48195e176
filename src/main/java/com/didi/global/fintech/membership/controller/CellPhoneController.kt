/*
 * Drives the phone-number change and reminder requests, and both first set the MODIFY_CELL login
 * scene on Membership. changeCell sends the new number along with MembershipState2's userId and
 * lastCode, then hands the response data to a handler that ActionHandlerFactory picks by
 * actionType. remindCell fetches the reminder data and, on success, starts the MODIFY_CELL
 * landing-page flow, turning its Boolean outcome into a MembershipResult; errors go through the
 * inherited handleError helpers.
 */
package com.didi.global.fintech.membership.controller

import android.content.Context
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CellChangeResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CellRemindResp
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didichuxing.foundation.rpc.k
import java.io.IOException
import logging.AppLogger

/**
 * 手机号控制器
 * 处理手机号变更及手机号提醒逻辑
 */
class CellPhoneController(context: Context) : MembershipFlowHelper(context) {

    /**
     * 变更手机号
     */
    /**
     * The LoginLauncher.handleScene MODIFY_CELL slots: ticketNumber is the verify token, dataToken
     * the risk session id and shortMessageCode the typed code; isFromResultPage runs the loading
     * through the shared view model.
     */
    fun changeCell(
        actionType: Int,
        sessionIdForFlow: String?,
        ticketNumber: String?,
        codeType: Int,
        shortMessageCode: String?,
        isFromResultPage: Boolean,
        dataToken: String?
    ) {
        val needLoading = isFromResultPage
        Membership.loginScene = LoginScene.MODIFY_CELL.value
        // needLoading gates both showLoading and dismissLoading, so the two stay paired.
        showLoading(needLoading)
        api.changeCell(MembershipState2.userId, MembershipState2.lastCode, ticketNumber, sessionIdForFlow, actionType, codeType, shortMessageCode, dataToken, object : k.a_2<CellChangeResp> {
            override fun onSuccess(resp: CellChangeResp?) {
                dismissLoading(needLoading)
                if (resp != null && resp.isSuccess() && resp.data != null) {
                    resp.data?.let {
                        // A null actionType returns from onSuccess, so no handler runs and no
                        // error is shown.
                        ActionHandlerFactory.forActionType(it.actionType ?: return).handle(context, it, LoginScene.MODIFY_CELL)
                    }
                } else {
                    handleError(resp?.errmsg)
                }
            }

            override fun onFailure(e: IOException) {
                dismissLoading(needLoading)
                handleError()
            }

        })
    }

    /**
     * 获取手机号提醒信息
     */
    fun remindCell(needLoading: Boolean = false, callback: (MembershipResult) -> Unit) {
        Membership.loginScene = LoginScene.MODIFY_CELL.value
        showLoading()
        api.remindCell(object : k.a_2<CellRemindResp> {
            override fun onSuccess(resp: CellRemindResp?) {
                dismissLoading()
                if (resp?.isSuccess() == true && resp.data != null) {
                    // needLoading applies to the flow here, while the reminder request itself
                    // always uses the default showLoading.
                    startFlow(MmbScreen.LANDING_PAGE, LoginScene.MODIFY_CELL, resp.data, needLoading) { success ->
                        // 将流程结果映射为 MembershipResult
                        val result = if (success) MembershipResult(true, 0) else MembershipResult(false, -1, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi))
                        // For example, a successful flow gives MembershipResult(true, 0), and a
                        // failed one gives code -1 with the localized message.
                        callback(result)
                    }
                } else {
                    handleErrorCallback(resp?.errno, resp?.errmsg, callback)
                }
            }

            override fun onFailure(e: IOException) {
                // The exception is logged before the loading is cleared; the caller gets
                // handleErrorCallback's defaults, since there is no errno or errmsg.
                AppLogger.error("[getCellRemind]", e)
                dismissLoading()
                handleErrorCallback(callback = callback)
            }
        })
    }
}
