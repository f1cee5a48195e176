/*
 * Runs the ValmeRexHelper risk verification for an action that carries a businessVerifySessionId
 * or an applicationId, and tracks the start and the result under verifyType. handle sends the
 * outcome into handleScene, passing verifyToken and riskSessionId on success and nulls on failure.
 * It also reports a failed MAIN_LOGIN to the host when not inside MembershipMainActivity.
 * handleAction instead packs the outcome into an ActionState for its callback, and
 * handleActionSuspend wraps handleAction so a coroutine can await that ActionState.
 */
package com.didi.global.fintech.membership.actionHandler

import analytics.LoginTracker
import android.content.Context
import com.didi.global.fintech.membership.ActionState
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.MembershipMainActivity
import com.didi.global.fintech.membership.ValmeRexHelper
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.payment.wallet_ui.WalletToast
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.AppLogger

//风控
internal class RiskVerifyHandler(val verifyType: Int) : LoginLauncher() {

    companion object

    /**
     * Tag used for errors written through AppLogger.
     */
    private val tag = "RiskVerifyHandler"
    override fun handle(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        isBtnClick: Boolean,
        callBack: ((MembershipResult) -> Unit)?
    ) {
        // An action with neither id cannot be verified: the user sees an error toast, the error is
        // logged, and no tracking or verification runs.
        if (data == null || (data.businessVerifySessionId == null && data.applicationId == null)) {
            WalletToast.toastFail(
                context, context.getString(R.string.Fintech_Payment_Platform_INfs_ytvi)
            )
            AppLogger.error(tag, "pull risk verify failed")
            // A failed login is reported to the host only outside MembershipMainActivity and only
            // in MAIN_LOGIN; inside the activity the toast is the only feedback.
            if (context !is MembershipMainActivity) {
                val scene = loginScene
                if (scene == LoginScene.MAIN_LOGIN) {
                    LoginLauncher.sendLoginResultBroadcast(context, false)
                }
            }
            return
        }
        //有businessVerifySessionId或applicationId才需要埋点
        LoginTracker.onAuthenticationSdkStart(verifyType)
        ValmeRexHelper.verify(data.atoDomain, object : ValmeRexHelper.ValmeRexCallback {
            override fun onFailure(code: Int?, desc: String?) {
                LoginTracker
                    .onAuthenticationSdkResult(verifyType, "fail", code?.toString() ?: "", desc?:"")
                // Both outcomes pass the same code 10002 to handleScene, and failure supplies no
                // verify token or risk session id.
                handleScene(
                    context,
                    loginScene,
                    data,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    10002,
                    0,
                    false
                ) {
                    // A failed login is reported only when handleScene's result is exactly false,
                    // the scene is MAIN_LOGIN and the context is not MembershipMainActivity. A
                    // null result reports nothing.
                    if (context !is MembershipMainActivity) {
                        val scene = loginScene
                        if (it.result == false && scene == LoginScene.MAIN_LOGIN) {
                            LoginLauncher.sendLoginResultBroadcast(context, false)
                        }
                    }
                }
            }

            override fun onSuccess(verifyToken: String?, riskSessionId: String?) {
                LoginTracker.onAuthenticationSdkResult(verifyType, "success", "0", "")
                // On success, the token and session id from the verifier go into the two slots
                // after data.
                handleScene(
                    context,
                    loginScene,
                    data,
                    verifyToken,
                    riskSessionId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    10002,
                    0,
                    false
                ) {
                    if (context !is MembershipMainActivity) {
                        val scene = loginScene
                        if (it.result == false && scene == LoginScene.MAIN_LOGIN) {
                            LoginLauncher.sendLoginResultBroadcast(context, false)
                        }
                    }
                }
            }

        })


    }

    override suspend fun handleActionSuspend(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?
    ): ActionState {
        // suspendCoroutine throws if it is resumed twice, so the resumed flag lets only the first
        // ActionState count and drops any later callback.
        return suspendCoroutine { con ->
            // resume only once even if the callback fires again
            var resumed = false
            handleAction(context, data, loginScene) {
                if (resumed.not()) {
                    con.resume(it)
                    resumed = true
                }
            }
        }
    }

    override fun handleAction(
        context: Context,
        data: ActionData?,
        loginScene: LoginScene?,
        callBack: ((ActionState) -> Unit)?
    ) {
        // Without either id the caller still gets ActionState.default, so a suspended caller
        // resumes instead of waiting forever.
        if (data == null || (data.businessVerifySessionId == null && data.applicationId == null)) {
            callBack?.invoke(ActionState.default)
            return
        }
        //有businessVerifySessionId或applicationId才需要埋点
        LoginTracker.onAuthenticationSdkStart(verifyType)
        ValmeRexHelper.verify(data.atoDomain, object : ValmeRexHelper.ValmeRexCallback {
            override fun onFailure(code: Int?, desc: String?) {
                LoginTracker
                    .onAuthenticationSdkResult(verifyType, "fail", code?.toString() ?: "", desc?:"")
                // A failure ActionState keyed by verifyType carries flag false plus errCode and
                // desc, and either of those may be null.
                val actionState = ActionState(verifyType)
                actionState.flag = false
                actionState.params["errCode"] = code
                actionState.params["desc"] = desc
                callBack?.invoke(actionState)
            }

            override fun onSuccess(verifyToken: String?, riskSessionId: String?) {
                LoginTracker.onAuthenticationSdkResult(verifyType, "success", "0", "")
                // A success ActionState carries flag true plus verifyToken and riskSessionId, each
                // of which may be null as received.
                val actionState = ActionState(verifyType)
                actionState.flag = true
                actionState.params["verifyToken"] = verifyToken
                actionState.params["riskSessionId"] = riskSessionId
                callBack?.invoke(actionState)
            }
        })


    }
}
