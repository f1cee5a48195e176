/*
 * Sends the password the password screen collected, for the FIRST_SET_PASSWORD and
 * RESET_PASSWORD scenes of LoginLauncher.handleScene, and hands the returned action to the
 * handler ActionHandlerFactory picks for it, in the same scene. The argument names are the
 * handleScene slots: for the first password paP2Response is the new password, sessionRequest the
 * risk session id and dataToken the verify token; for a reset sessionRequest is the new password,
 * submitType the old one and phone the cell. isFromResultPage runs the loading through the shared
 * view model instead of a dialog.
 */
package com.didi.global.fintech.membership.controller

import android.content.Context
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordResetResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordSetResp
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

/**
 * 设置/重置密码
 */
class SetPasswordController(context: Context) : MembershipFlowHelper(context) {

    fun setFirstPassword(
        sessionRequest: String?,
        actionType: Int,
        sessionId: String?,
        paP2Response: String?,
        dataToken: String?,
        isFromResultPage: Boolean
    ) {
        showLoading(isFromResultPage)
        api.setPassword(
            paP2Response,
            actionType,
            sessionId,
            dataToken,
            sessionRequest,
            object : RpcCallbacks.RpcCallback<PasswordSetResp> {
                override fun onSuccess(resp: PasswordSetResp?) {
                    dismissLoading(isFromResultPage)
                    handOn(resp, resp?.data, LoginScene.FIRST_SET_PASSWORD, isFromResultPage)
                }

                override fun onFailure(e: IOException?) {
                    dismissLoading(isFromResultPage)
                    handleError()
                }
            }
        )
    }

    fun resetPassword(
        sessionRequest: String?,
        sessionId: String?,
        actionType: Int,
        dataToken: String?,
        submitType: String?,
        phone: String?,
        codeType: Int,
        shortMessageCode: String?,
        isFromResultPage: Boolean
    ) {
        showLoading(isFromResultPage)
        api.resetPassword(
            sessionRequest,
            submitType,
            sessionId,
            actionType,
            dataToken,
            null,
            shortMessageCode,
            codeType,
            phone,
            MembershipState2.selectedPhone,
            object : RpcCallbacks.RpcCallback<PasswordResetResp> {
                override fun onSuccess(resp: PasswordResetResp?) {
                    dismissLoading(isFromResultPage)
                    handOn(resp, resp?.data, LoginScene.RESET_PASSWORD, isFromResultPage)
                }

                override fun onFailure(e: IOException?) {
                    dismissLoading(isFromResultPage)
                    handleError()
                }
            }
        )
    }

    /**
     * A failed reply or one without data shows its errmsg (or the default message); otherwise the
     * data goes to the handler of its actionType.
     */
    private fun handOn(resp: MBaseResp?, data: ActionData?, scene: LoginScene, isFromResultPage: Boolean) {
        if (resp == null || !resp.isSuccess() || data == null) {
            handleError(resp?.errmsg)
            return
        }
        ActionHandlerFactory.forActionType(data.actionType)
            .handle(context, data, scene, isFromResultPage)
    }
}
