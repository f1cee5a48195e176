/*
 * Turns a server action into what the user sees and does next. A popup with style 1 opens the
 * TERMINAL screen through MembershipFlowHelper, and any other popup becomes a dialog built by
 * MembershipDialogFactory. handle also routes landing-page and KYC-center displays, and before
 * that it stores session data when the handler was built for SUCCESS. Each dialog button first
 * logs through LoginTracker and then starts sign-in, shows a prompt, or dismisses the dialog and
 * closes login. markLoginDone and closeLogin set and clear the same in-progress flag, and only for
 * MAIN_LOGIN.
 */
package com.didi.global.fintech.membership.actionHandler

import android.content.Context
import android.view.View
import analytics.LoginTracker
import dialog.button.CloseButtonAction
import dialog.button.NegativeButtonAction
import dialog.button.PositiveButtonAction
import app.config4.MembershipSessionStore
import com.didi.global.fintech.membership.ActionState
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.MembershipMainActivity
import com.didi.global.fintech.membership.PromptDialogHelper
import com.didi.global.fintech.membership.base.MembershipFlowHelper
import com.didi.global.fintech.membership.controller.SignInController
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.ActionDisplay
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.state.PromptAction
import com.didi.global.fintech.membership.ui.dialog.MembershipDialogFactory
import com.didi.global.fintech.membership.ui.dialog.WalletDialogConfig
import com.didi.global.fintech.membership.ui.dialog.WalletDialogCustomConfig
import com.didi.global.fintech.membership.utils.BffStringParser
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.wallet_ui.dialog.WalletDialog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import membership2.MembershipFacade

/**
 * The constructor's actionType decides the success bookkeeping and whether the positive button
 * signs in. data.actionType only chooses which tracking events fire.
 */
class PopUpActionHandler(private val actionType: Int) : LoginLauncher() {
    // 增加一个在suspend函数中使用的
    override suspend fun handleActionSuspend(
        context: Context,
        data: ActionData?,
        scene: LoginScene?,
    ): ActionState = suspendCoroutine { cont ->
        if (data != null) {
            if (data.actionDisplay == ActionDisplay.POPUP_DISPLAY.value) {
                val display = data.popUpDisplay
                if (display != null) {
                    // Style 1 goes to the TERMINAL screen. Any other style, or a null popUpDisplay
                    // (handled below), shows a dialog instead.
                    if (display.style == 1) {
                        MembershipFlowHelper(context).startFlow(
                            MmbScreen.TERMINAL,
                            scene, data, false,
                            object : (Boolean) -> Unit {
                                // The suspended caller receives ActionState.default whatever the
                                // flow reports, so isLogin has no effect on the result.
                                fun onResult(isLogin: Boolean) {
                                    cont.resume(ActionState.default)
                                }

                                // invoke forwards to onResult so that this object can be passed
                                // where startFlow expects a (Boolean) -> Unit lambda.
                                override fun invoke(isLogin: Boolean) {
                                    onResult(isLogin)
                                }
                            }
                        )
                    } else {
                        showPopUp(context, data, scene)
                        cont.resume(ActionState.default)
                    }
                } else {
                    showPopUp(context, data, scene)
                    cont.resume(ActionState.default)
                }
            } else {
                cont.resume(ActionState.default)
            }
            // 页面无需做操作
        } else {
            cont.resume(ActionState.default)
        }
    }

    /**
     * Uses the same popup routing as the suspend variant, but it does not wait. The flow's result
     * is dropped, callback is never invoked, and non-popup displays do nothing.
     */
    override fun handleAction(
        context: Context,
        data: ActionData?,
        scene: LoginScene?,
        callback: ((ActionState) -> Unit)?
    ) {
        data?.let {
            when (it.actionDisplay) {
                ActionDisplay.POPUP_DISPLAY.value -> {
                    it.popUpDisplay?.let { display ->
                        if (display.style == 1) {
                            MembershipFlowHelper(context).startFlow(
                                MmbScreen.TERMINAL, scene, it, false
                            ) {
                            }
                        } else {
                            showPopUp(context, it, scene)
                        }
                    } ?: run {
                        showPopUp(context, it, scene)
                    }
                }
            }
            // 页面无需做操作
        }
    }


    override fun handle(
        context: Context,
        data: ActionData?,
        scene: LoginScene?,
        ignoreResult: Boolean,
        callback: ((MembershipResult) -> Unit)?,
    ) {
        // The base handling runs first, then the success bookkeeping, and the display comes last.
        // This puts token and phone into the store before any screen or dialog opens.
        super.handle(context, data, scene, ignoreResult, callback)
        handleSuccess(scene, data, context)
        data?.let {
            when (it.actionDisplay) {
                ActionDisplay.POPUP_DISPLAY.value -> {
                    it.popUpDisplay?.let { display ->
                        if (display.style == 1) {
                            MembershipFlowHelper(context).startFlow(
                                MmbScreen.TERMINAL, scene, it, ignoreResult
                            ) {
                            }
                        } else {
                            showPopUp(context, it, scene)
                        }
                    } ?: run {
                        showPopUp(context, it, scene)
                    }
                }
                // A landing-page display starts the flow on LANDING_PAGE and passes the caller's
                // ignoreResult through.
                ActionDisplay.LANDING_PAGE.value -> {
                    MembershipFlowHelper(context).startFlow(
                        MmbScreen.LANDING_PAGE, scene, it,
                        ignoreResult
                    ) {
                    }
                }
                ActionDisplay.KYC_CENTER.value -> {
                    // A null or blank taskId skips the KYC center and opens the login page with
                    // that same id. Otherwise the KYC center is pulled, and the login page opens
                    // with the task_id from its reply; optString yields an empty string when
                    // task_id is absent.
                    if (it.kycCenter?.taskId.isNullOrBlank()) {
                        openLoginPage(context, scene, it.kycCenter?.taskId)
                    } else {
                        MembershipFacade.getKycCenter()?.pullKycCenter(
                            context, it.kycCenter?.taskId, it.kycCenter?.hermesSession, "540"
                        ) { kycData ->
                            val taskId = kycData.optString("task_id")
                            val kycCallbackErrno = kycData.optInt("kyc_callback_errno", -1)
                            val kycExtraData = kycData.optString("kyc_extra_data")
                            // open login page
                            openLoginPage(context, scene, taskId)
                        }
                    }
                }
            }
            // 页面无需做操作
        }
    }

    /**
     * Acts only when the handler was built for SUCCESS. MAIN_LOGIN and FINTECH_NATIVE_LOGIN
     * persist the session and mark login done, but only if data is non-null. APPEAL saves
     * guestToken as the last token, and FIRST_SET_PASSWORD just finishes. All three call
     * notifyFinish, and other scenes do nothing.
     */
    private fun handleSuccess(
        scene: LoginScene?,
        data: ActionData?,
        context: Context
    ) {
        if (actionType == ActionType.SUCCESS.value) {
            when (scene) {
                LoginScene.MAIN_LOGIN, LoginScene.FINTECH_NATIVE_LOGIN -> {
                    data?.let { actData ->
                        Membership.application
                        val store = MembershipSessionStore
                        // fintechToken and fuid are always written, a null one as an empty
                        // string. Country code and phone are written only when non-null, and
                        // each also goes into MembershipState2.
                        actData.fintechToken.orEmpty().let {
                            store.setFintechToken(it, context)
                        }
                        actData.fuid.orEmpty().let {
                            store.setFuid(it, context)
                        }
                        actData.countryCallingCode?.let {
                            store.setCountryCode(it, context)
                            MembershipState2.selectedPhone = it
                        }
                        actData.phone?.let {
                            store.setPhoneNumber(it, context)
                            MembershipState2.pendingValue = it
                        }
                        // markLoginDone sets the in-progress flag only for MAIN_LOGIN. It runs
                        // before notifyFinish signals the shared view model.
                        markLoginDone(scene, context)
                        sharedVM.notifyFinish()
                    }
                }

                LoginScene.APPEAL -> {
                    Membership.lastToken = data?.guestToken.toString()
                    sharedVM.notifyFinish()
                }

                LoginScene.FIRST_SET_PASSWORD -> {
                    sharedVM.notifyFinish()
                }

                else -> {}
            }
        }
    }

    /**
     * The negative button acts on the popup's second button, at index 1.
     */
    private fun buildDialogAction(
        context: Context,
        data: ActionData,
    ) = NegativeButtonAction { _, dialog ->
        onDialogAction(data, context, dialog)
    }

    private fun onDialogAction(
        data: ActionData,
        context: Context,
        dialog: WalletDialog?,
    ) {
        val display = data.popUpDisplay
        // getOrNull keeps a popup with fewer than two buttons working. The tracked text becomes an
        // empty string and the prompt receives null.
        val currentBtn = display?.buttons?.getOrNull(1)
        val actionText = currentBtn?.text ?: ""
        // A SIGN_ACCREDIT action logs a plain click. Any other action logs a fail click together
        // with the popup title.
        if (data.actionType != ActionType.SIGN_ACCREDIT.value) {
            LoginTracker.onAuthorizeLoginPopupFailClick(
                actionText,
                (data.popUpDisplay?.title ?: "")
            )
        } else {
            LoginTracker.onAuthorizeLoginPopupClick(actionText)
        }
        // show prompt
        PromptDialogHelper.showPrompt(
            context,
            display?.buttons?.getOrNull(1)
        )

        // 跳转类不关闭弹窗
        if (display?.buttons?.getOrNull(1)?.action == PromptAction.LINK.value) return

        // A LINK action has already returned above, so the dialog stays open for it. Every other
        // action, including a missing button, dismisses the dialog.
        dialog?.dismiss()
    }

    /**
     * The positive button uses the popup's first button, at index 0, for tracking.
     */
    private fun buildSignInAction(
        context: Context,
        data: ActionData,
        scene: LoginScene?,
    ) = PositiveButtonAction { btn, dialog ->
        onSignInClicked(data, context, scene, btn, dialog)
    }

    private fun onSignInClicked(
        data: ActionData,
        context: Context,
        scene: LoginScene?,
        btn: View?,
        dialog: WalletDialog?,
    ) {
        // A non-SIGN_ACCREDIT action logs the first button's text as a fail click. SIGN_ACCREDIT
        // logs the fixed text "confirm".
        val actionText: String = if (data.actionType != ActionType.SIGN_ACCREDIT.value) {
            val currentBtn = data.popUpDisplay?.buttons?.getOrNull(0)
            val fail = currentBtn?.text ?: ""
            LoginTracker.onAuthorizeLoginPopupFailClick(fail, data.popUpDisplay?.title ?: "")
            fail
        } else {
            val sure = "confirm"
            LoginTracker.onAuthorizeLoginPopupClick(sure)
            sure
        }

        // This test reads the handler's own actionType, while the tracking above read
        // data.actionType. The two can therefore take different branches.
        if (actionType == ActionType.SIGN_ACCREDIT.value) {
            val bffContext = data.bffContext
            var sessionId: String? = null
            var speLoginType: String? = null

            // sessionId and speLoginType come from bffContext parsed into a map. A null context, a
            // missing key or a non-String value leaves them null.
            if (bffContext != null) {
                val bffMap = BffStringParser.parseToMap(bffContext)
                sessionId = bffMap[BffStringParser.sessionKey] as? String
                speLoginType =
                    bffMap[BffStringParser.speLoginType] as? String
            }
            (btn as? FintechLoadingButton)?.startLoading()
            SignInController(context).startSignIn(
                authLoginType = 10001,
                sceneNeedToken = true,
                sessionId = sessionId,
                speLoginType = speLoginType,
                disableLoginClose = true,
                onSignInStart = { dismissDialog(dialog) },
                onSigned = { signInResult -> onSignInResult(scene, context, signInResult) }
            )
        } else {
            // Without sign-accredit, the positive button behaves like the close button: it
            // dismisses the dialog and closes login without signing in.
            dialog?.dismiss()
            closeLogin(scene, context)
        }
    }

    private fun dismissDialog(dialog: WalletDialog?) {
        dialog?.dismiss()
    }

    private fun onSignInResult(
        scene: LoginScene?,
        context: Context,
        signInResult: MembershipResult,
    ) {
        // Comparing with false excludes null, so a null or true result leaves the login screen
        // open.
        if (signInResult.result == false) {
            closeLogin(scene, context)
        }
    }

    /**
     * Counterpart of closeLogin: it raises the in-progress flag, and only in MAIN_LOGIN.
     */
    private fun markLoginDone(scene: LoginScene?, context: Context) {
        if (scene == LoginScene.MAIN_LOGIN) {
            Membership.loginInProgress.set(true)
        }
    }

    /**
     * Logs the show event, then picks the dialog type from the display. Only BOTTOM_CUSTOM gets a
     * custom config; every other type uses WalletDialogConfig. The three button actions are wired
     * to the sign-in, negative and cancel handlers.
     */
    private fun showPopUp(context: Context, data: ActionData, scene: LoginScene?) {
        val display = data.popUpDisplay
        // 埋点
        if (data.actionType != ActionType.SIGN_ACCREDIT.value) {
            LoginTracker.onAuthorizeLoginPopupFailShow(
                display?.title ?: ""
            )
        } else {
            LoginTracker.onAuthorizeLoginPopupShow()
        }
        val dialogType = MembershipDialogFactory.resolveDialogType(display)
        val config = when (dialogType) {
            MembershipDialogFactory.TYPE.BOTTOM_CUSTOM -> WalletDialogCustomConfig.create(display)
            else -> WalletDialogConfig.fromPopUpDisplay(display)
        }
        MembershipDialogFactory.showDialog(
            context,
            dialogType,
            config,
            buildSignInAction(context, data, scene),
            buildDialogAction(context, data),
            buildCancelAction(context, data, scene)
        )
    }

    private fun buildCancelAction(
        context: Context,
        data: ActionData,
        scene: LoginScene?,
    ) = CloseButtonAction { _, dialog ->
        onCancelClicked(data, scene, context, dialog)
    }

    /**
     * Logs the fixed text "off" as the clicked button, then dismisses the dialog and closes login.
     */
    private fun onCancelClicked(
        data: ActionData,
        scene: LoginScene?,
        context: Context,
        dialog: WalletDialog?,
    ) {
        if (data.actionType != ActionType.SIGN_ACCREDIT.value) {
            LoginTracker.onAuthorizeLoginPopupFailClick(
                "off",
                data.popUpDisplay?.title ?: ""
            )
        } else {
            LoginTracker.onAuthorizeLoginPopupClick("off")
        }
        dialog?.dismiss()
        closeLogin(scene, context)
    }

    /**
     * Clears the in-progress flag only for MAIN_LOGIN. The host finishes only when context is a
     * MembershipMainActivity, and any other context stays open.
     */
    private fun closeLogin(scene: LoginScene?, context: Context) {
        if (scene == LoginScene.MAIN_LOGIN) {
            Membership.loginInProgress.set(false)
        }
        (context as? MembershipMainActivity)?.finish()
    }
}
