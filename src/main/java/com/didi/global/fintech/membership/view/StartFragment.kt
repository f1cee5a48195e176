/*
 * Starts one of two biometric flows for the current loginScene as soon as the content view is
 * initialised, and finishes the activity for any other scene. Native login runs a single biometric
 * login call and routes its result to a screen. Bio register first checks that the hardware is
 * usable. It then loops: it asks the controller for the next auth step, runs that step through a
 * handler chosen by action type, and passes the handler's token and session into the next request
 * until a BIOMETRIC_OPEN step arrives. Both coroutines are launched through
 * launchInLifecycleOwner, and back press and the title's left button both finish with a result.
 */
package com.didi.global.fintech.membership.view

import android.view.View
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.controller.BiometricAuthController
import com.didi.global.fintech.membership.controller.NativeSignInController
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.launchInLifecycleOwner
import com.didi.global.fintech.membership.utils.selectLazy
import com.didi.global.fintech.membership.vm.BiometricVM
import com.didi.global.fintech.membership.vm.LoginVM
import com.didi.payment.wallet_ui.WalletToast
import analytics.LoginTracker

class StartFragment: MBaseFragment<LoginVM>(), BaseContainerActivity.BackPressHandler {

    /**
     * Runs the biometric login inside a lifecycle-bound coroutine and passes the full result
     * value, loginScene and params on to the screen it picks.
     */
    private fun startLogin(){
        val controller = NativeSignInController(requireActivity())
        launchInLifecycleOwner {
            val result = ViewModelHolder.getBiometricVM().loginByBiometric(
                requireActivity(),
                callParams
            )
            // login type 0 opens the biometric OTP screen, 2 the biometric login screen
            when(result?.value?.loginType){
                0->{
                    controller.navigateToScreen(
                        MmbScreen.BIO_OTP,
                        loginScene, callParams,
                        result?.value
                    )
                }
                2->{
                    controller.navigateToScreen(
                        MmbScreen.BIO_LOGIN,
                        loginScene, callParams,
                        result?.value
                    )
                }


                else ->{
                    // Also reached when result.value is null, so a missing result finishes the
                    // activity instead of leaving this empty start screen open.
                    finishActivitySafely()
                }
            }

        }

    }
    /**
     * Returning true marks the back press as handled once the activity has been finished with a
     * result.
     */
    override fun onBackPressed(): Boolean {
        finishWithResult()
        return true
    }
    override fun onTitleLeftClick() {
        finishWithResult()
    }

    /**
     * Ends the flow through the shared view model, so MembershipMainActivity finishes with its
     * result.
     */
    private fun finishWithResult() {
        sharedVm.notifyFinish()
    }

    private fun startBioRegister() {
        val controller = BiometricAuthController(requireActivity())

        launchInLifecycleOwner {
            val vm = ViewModelHolder.getBiometricVM()
            val hardwareInfo = vm.awaitUsableInfo()
            // A non-recoverable hardware state shows a toast chosen by its code, finishes the
            // activity and ends the coroutine before any auth step is requested.
            if (!hardwareInfo.isRecoverable) {
                val msg =
                    when (hardwareInfo.code) {
                        700301 ->
                            BiometricVM.BiometricResult.messageFor700301()

                        700303 ->
                            BiometricVM.BiometricResult.messageFor700303()

                        else -> BiometricVM.BiometricResult.defaultMessage()
                    }
                WalletToast.toastFail(msg)

                finishActivitySafely()
                return@launchInLifecycleOwner
            }

            // The tracker call is wrapped by MembershipState2.runOnce and invoked on every loop
            // pass with non-null data; runOnce decides how often it really fires.
            val authSkip = MembershipState2.runOnce { LoginTracker.onQuickLoginGuideStart() }
            // The first request carries no action type, application id, token or session; every
            // later request carries the values from the previous step.
            var data = controller.applyBioAuthAwait(null, null, null, null)

            while (true) {
                // Stops once the fragment has lost its activity, because requireActivity below
                // would throw.
                if (this@StartFragment.activity == null) return@launchInLifecycleOwner

                if (data == null) {
                    finishActivitySafely()
                    return@launchInLifecycleOwner
                }

                authSkip()

                val handler = ActionHandlerFactory.forActionType(data.actionType)
                val actionSession = handler.handleActionSuspend(requireActivity(), data)
                val verifyToken = actionSession.getStringParam("verifyToken")
                val riskSessionId = actionSession.getStringParam("riskSessionId")

                // BIOMETRIC_OPEN is the last step, and the loop breaks right after operateBioAuth
                // is called. For example, steps A then BIOMETRIC_OPEN give two applyBioAuthAwait
                // calls, two handler runs and one operateBioAuth.
                if (data.actionType == ActionType.BIOMETRIC_OPEN.value) {
                    controller.operateBioAuth(
                        data.applicationId,
                        verifyToken,
                        riskSessionId
                    ){
                        // A null result or a null isAuthorized takes the onFalse branch, which
                        // records UNAUTHORIZED and finishes the activity.
                        this.selectLazy(it?.isSuccess == true,
                            elseDo = {
                                WalletToast.toastFail(it?.message)
                                vm.updateStatus("UNAUTHORIZED") // 未授权
                                LoginTracker.onQuickLoginGuideResult("fail")
                                finishActivitySafely()
                            },
                            ifDo = {
                                WalletToast.toastSuccess(it?.message)
                                vm.updateStatus("AUTHORIZED") //已授权
                                LoginTracker.onQuickLoginGuideResult("success")
                                sharedVm.notifyFinish()
                            })

                    }
                    break
                }

                data = controller.applyBioAuthAwait(
                    data.actionType,
                    data.applicationId,
                    verifyToken,
                    riskSessionId
                )
            }
        }
    }

    override fun onInflateLayout(): Int = R.layout.fragment_mmb_start

    /**
     * Only the two known scenes start a flow; any other scene finishes at once.
     */
    override fun initContentView(view: View) {
        if (loginScene == LoginScene.FINTECH_NATIVE_LOGIN){
            startLogin()
        } else if (loginScene== LoginScene.BIO_REGISTER){
            startBioRegister()
        }else{
            finishActivitySafely()
        }
    }
}
