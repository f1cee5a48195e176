/*
 * Runs the find-account requests under the FIND_ACCOUNT scene. retrieveUser sets the scene and
 * delegates to fetchRetrieveRemind, which fetches remind data, attaches the caller's identity info
 * and opens the retrieve-remind flow. retrieveAccount submits the user's details and reports a
 * coarse status through retrieveCallback before dispatching the server's next action.
 * startRetrieve either asks the server to start the retrieve workflow or, when the gray switch is
 * off, opens the local retrieve flow directly. Each request shows loading first and dismisses it
 * in every callback branch before handling the result.
 */
package com.didi.global.fintech.membership.controller

import android.content.Context
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.RetrieveResp
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.ApiResultType
import com.didi.global.fintech.membership.state.CodeType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.membershiplogin.membership_user.model.RetrieveUserInfo
import com.didichuxing.foundation.rpc.k
import app.config4.MembershipSessionStore
import java.io.IOException

/**
 * Drives the find-account / retrieve flow and the remind pre-check.
 */
class RetrieveController(context: Context) : MembershipFlowHelper(context) {

    fun retrieveUser(retrieveInfo: RetrieveUserInfo? = null, onResult: (MembershipResult) -> Unit) {
        Membership.loginScene = LoginScene.FIND_ACCOUNT.value
        // fetchRetrieveRemind does not set the scene itself, so a caller that invokes it directly
        // keeps whatever scene was last set.
        fetchRetrieveRemind(retrieveInfo, onResult)
    }

    /**
     * The LoginLauncher.handleScene FIND_ACCOUNT slots. The name is first and last name joined by a
     * space; the cell and its calling code fall back to the ones the retrieve flow stored in
     * MembershipState2; dataToken is the balance unbind record id. The channel is not sent.
     * isFromResultPage runs the loading through the shared view model, and onSendCodeSuccess gets
     * the ApiResultType of the answer.
     */
    fun retrieveAccount(
        actionType: Int,
        sessionIdForFlow: String?,
        firstName: String?,
        lastName: String?,
        idCardCountryCode: String?,
        idCardNumber: String?,
        channel: String?,
        codeType: Int,
        shortMessageCode: String?,
        phone: String?,
        isFromResultPage: Boolean,
        retrieveUserInfoList: RetrieveUserInfo?,
        dataToken: String?,
        onSendCodeSuccess: ((Int) -> Unit)?
    ) {
        val showLoading = isFromResultPage
        val retrieveCallback = onSendCodeSuccess
        val name = listOfNotNull(firstName, lastName).joinToString(" ").ifEmpty { null }
        Membership.loginScene = LoginScene.FIND_ACCOUNT.value
        showLoading(showLoading)
        api.retrieveWithUserInfo(
            name, idCardNumber, null, sessionIdForFlow, null, null, codeType,
            shortMessageCode, null, actionType, phone ?: MembershipState2.extraData,
            idCardCountryCode ?: MembershipState2.fallbackValue, retrieveUserInfoList, dataToken,
            object : k.a_2<RetrieveResp> {
                override fun onSuccess(responseBody: RetrieveResp?) {
                    dismissLoading(showLoading)
                    if (responseBody == null || !responseBody.isSuccess() || responseBody.data == null) {
                        // A null body, an unsuccessful flag, missing data and a network failure
                        // all report ApiResultType.ERROR before the error is shown.
                        retrieveCallback?.invoke(ApiResultType.ERROR.value)
                        handleError(responseBody?.errmsg)
                        return
                    }
                    val payload = responseBody.data
                    if (payload != null) {
                        // The status is reported before the handler runs: WARNING_ERROR maps to
                        // FAIL and every other action type, including null, maps to SUCCESS. With
                        // a null actionType the next line then returns without dispatching.
                        retrieveCallback?.invoke(
                            if (payload.actionType == ActionType.WARNING_ERROR.value) ApiResultType.FAIL.value
                            else ApiResultType.SUCCESS.value
                        )
                        ActionHandlerFactory.forActionType(payload.actionType ?: return)
                            .handle(context, payload, LoginScene.FIND_ACCOUNT)
                    }
                }

                override fun onFailure(e: IOException) {
                    dismissLoading(showLoading)
                    retrieveCallback?.invoke(ApiResultType.ERROR.value)
                    handleError()
                }
            })
    }

    /**
     * Account retrieval from a page outside the retrieve form: only the names, the flow's verify
     * session id and the loading mode are given, every other FIND_ACCOUNT slot keeps its default
     * (SMS code type, the stored cell and calling code), and the action type is the retrieve
     * flow's first step, as LoginLauncher picks it. onResult gets the ApiResultType value.
     */
    fun retrieveWithDefaults(
        firstName: String?,
        lastName: String?,
        sessionIdForFlow: String?,
        isFromResultPage: Boolean,
        onResult: ((Int) -> Unit)?
    ) {
        val actionType = if (MembershipSessionStore.isProcessGrayEnabled()) ActionType.RETRIEVE_WORKFLOW_INIT.value else ActionType.FLOW_INIT.value
        retrieveAccount(
            actionType, sessionIdForFlow, firstName, lastName, null, null, null,
            CodeType.SMS.value, null, null, isFromResultPage, null, null, onResult
        )
    }

    fun fetchRetrieveRemind(retrieveInfo: RetrieveUserInfo?, onResult: (MembershipResult) -> Unit) {
        showLoading()
        api.remindRetrieve(object : k.a_2<RetrieveResp> {
            override fun onSuccess(responseBody: RetrieveResp?) {
                dismissLoading()
                if (responseBody == null || !responseBody.isSuccess() || responseBody.data == null) {
                    handleError(responseBody?.errmsg)
                    return
                }
                val remindData = responseBody.data
                if (remindData != null) {
                    // The caller's identity info is stored on the response data so it travels into
                    // the remind flow with it.
                    remindData.retrieveUserInfo = retrieveInfo
                    // Request failures go only to handleError; onResult is called just when the
                    // flow finishes, through buildRetrieveRemindResult.
                    startFlow(MmbScreen.RETRIEVE_REMIND, LoginScene.FIND_ACCOUNT, remindData) { success ->
                        buildRetrieveRemindResult(onResult, success)
                    }
                }
            }

            override fun onFailure(e: IOException) {
                dismissLoading()
                handleError()
            }
        })
    }

    fun startRetrieve(
        cardNo: String? = null,
        phone: String? = null,
        email: String? = null,
        showLoading: Boolean = false,
        onResult: (MembershipResult) -> Unit
    ) {
        Membership.loginScene = LoginScene.FIND_ACCOUNT.value
        // The caller's values are packed into an ActionData, which supplies the request arguments
        // in the gray path and serves as the flow input in the other path.
        val actionData = ActionData().apply {
            idNo = cardNo
            name = phone
            businessVerifySessionId = email
        }
        // The gray switch picks the path: when enabled, a RETRIEVE_WORKFLOW_INIT request is sent
        // with the SMS code type; when disabled, the network is skipped and the RETRIEVE screen
        // starts directly.
        if (MembershipSessionStore.isProcessGrayEnabled()) {
            showLoading()
            api.retrieveWithUserInfo(
                actionData.name,
                actionData.idNo,
                null,
                actionData.businessVerifySessionId,
                null,
                null,
                CodeType.SMS.value,
                null,
                null,
                ActionType.RETRIEVE_WORKFLOW_INIT.value,
                MembershipState2.extraData,
                MembershipState2.fallbackValue,
                null,
                null,
                object : k.a_2<RetrieveResp> {
                    override fun onFailure(e: IOException) {
                        dismissLoading()
                        // Here both onResult, with failure code -1, and handleError run, so the
                        // caller and the shared error display are each told.
                        onResult(MembershipResult(false, -1, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi)))
                        handleError()
                    }

                    override fun onSuccess(responseBody: RetrieveResp?) {
                        dismissLoading()
                        if (responseBody == null || !responseBody.isSuccess() || responseBody.data == null) {
                            onResult(MembershipResult(false, -1, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi)))
                            handleError(responseBody?.errmsg)
                            return
                        }
                        val payload = responseBody.data
                        if (payload != null) {
                            // The handler receives showLoading and forwards its own result
                            // straight to onResult; a null actionType returns without calling
                            // onResult.
                            ActionHandlerFactory.forActionType(payload.actionType ?: return)
                                .handle(
                                    context,
                                    payload,
                                    LoginScene.FIND_ACCOUNT,
                                    showLoading
                                ) { result ->
                                    onResult(result)
                                }
                        }
                    }
                }
            )
            // This return keeps the gray path from also starting the local flow below.
            return
        }
        // The showLoading flag is passed on to startFlow; success maps to MembershipResult(true,
        // 0), and failure maps to code -1 with the localized message.
        startFlow(MmbScreen.RETRIEVE, LoginScene.FIND_ACCOUNT, actionData, showLoading) { success ->
            onResult.invoke(
                if (success) MembershipResult(true, 0)
                else MembershipResult(false, -1, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi))
            )
        }
    }

    /**
     * Unlike the cancel remind result, the success code here is fixed at 0 rather than taken from
     * the response.
     */
    private fun buildRetrieveRemindResult(onResult: (MembershipResult) -> Unit, success: Boolean) {
        if (success) {
            onResult(MembershipResult(true, 0))
        } else {
            onResult(MembershipResult(false, -1, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi)))
        }
    }
}
