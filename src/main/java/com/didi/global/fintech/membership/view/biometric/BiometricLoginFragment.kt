/*
 * Biometric relogin screen. It fills a header and a list of method rows from the landing page
 * data, then starts biometric verification as soon as the view is built and again whenever a
 * method row is tapped. On success, the returned verifyToken and riskSessionId go to LoginLauncher
 * to finish the login. On failure, a centered dialog appears whose positive button falls back to
 * SMS through handleLoginOption. The companion functions take the fragment as a parameter and
 * check that it is still attached before touching its activity.
 */
package com.didi.global.fintech.membership.view.biometric

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.membership.ActionHandlerFactory
import com.didi.global.fintech.membership.ActionState
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.LoginTypeResp
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.ui.dialog.MembershipDialogFactory
import com.didi.global.fintech.membership.ui.dialog.WalletDialogConfig
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.payment.wallet_ui.dialog.WalletDialog
import dialog.button.CloseButtonAction
import dialog.button.NegativeButtonAction
import dialog.button.PositiveButtonAction
import analytics.LoginTracker

class BiometricLoginFragment : BaseBiometricFragment() {

    companion object {
        private fun startBiometricVerify(biometricLoginFragment: BiometricLoginFragment) {
            biometricLoginFragment.showBiometricVerify()
            LoginTracker.onReloginClick("biometric", biometricLoginFragment.getScene())
        }

        private fun handleVerifyResult(
            biometricLoginFragment: BiometricLoginFragment,
            result: ActionState
        ) {
            // The verify callback can arrive after the fragment has detached; returning here keeps
            // the requireActivity calls below from throwing.
            if (biometricLoginFragment.activity == null) {
                return
            }

            // Comparing to true means a null flag counts as a failure and shows the dialog.
            if (result.flag == true) {
                val verifyToken = result.getStringParam("verifyToken")
                val riskSessionId = result.getStringParam("riskSessionId")
                // termsValid is passed as false and the completion lambda is empty, so this
                // fragment does nothing further after the handoff.
                LoginLauncher().handleScene(
                    biometricLoginFragment.requireActivity(),
                    biometricLoginFragment.loginScene,
                    biometricLoginFragment.actionData,
                    verifyToken,
                    riskSessionId,
                    isFromResultPage = false,
                ) { }
            } else {
                // show tips
                LoginTracker.onAlterPopupShow()
                MembershipDialogFactory.showDialog(
                    biometricLoginFragment.requireActivity(),
                    MembershipDialogFactory.TYPE.CENTER,
                    WalletDialogConfig.loginConfig,
                    PositiveButtonAction {v,dlg->
                        onSmsOptionConfirmed(biometricLoginFragment, v, dlg)
                    },
                    NegativeButtonAction {v, dlg ->
                        onCancelClick(v, dlg)
                    },
                    CloseButtonAction{ v, dlg ->
                        onDialogCancel(v,dlg)
                    }
                )
            }
        }

        /**
         * This and onDialogCancel both track "cancel", so the negative button and the close button
         * cannot be told apart in tracking.
         */
        private fun onCancelClick(v: View?, dlg: WalletDialog?) {
            LoginTracker.onAlterPopupClick("cancel")
            dlg?.dismiss()
        }
        private fun onDialogCancel(v: View?, dlg: WalletDialog?) {
            LoginTracker.onAlterPopupClick("cancel")
            dlg?.dismiss()
        }

        private fun onSmsOptionConfirmed(
            biometricLoginFragment: BiometricLoginFragment,
            v: View?,
            dlg: WalletDialog?
        ) {
            // A bare LoginOption carrying only loginType 0 is enough. In the login scene
            // handleLoginOption checks nothing else, so it switches to BiometricOTPFragment and
            // sends null options to tracking.
            val smsOption = LoginTypeResp.LoginOption()
            smsOption.loginType = 0
            biometricLoginFragment.handleLoginOption(smsOption, null)
            LoginTracker.onAlterPopupClick("sms")
            dlg?.dismiss()
        }
    }

    override fun getScene(): String = SCENE_LOGIN

    private lateinit var logo: ImageView
    private lateinit var title: TextView
    private lateinit var info: TextView
    private lateinit var container: ViewGroup

    /**
     * Unlike the base handler, this one also tracks the back click, after exitPage has run.
     */
    override fun onTitleLeftClick() {
        exitPage()
        LoginTracker.onReloginClick("back", getScene())
    }

    override fun onInflateLayout() = R.layout.fragment_mmb_biometric_login

    override fun initContentView(view: View) {
        super.initContentView(view)
        // views of header
        logo = view.findViewById(R.id.iv_logo)
        title = view.findViewById(R.id.tv_title)
        info = view.findViewById(R.id.tv_info)

        // content of methods
        container = view.findViewById(R.id.container_method)

        // Header and methods are each skipped when their section is missing. A tap on any method
        // row restarts verification the same way the first automatic run does.
        val landingPage = getLoginTypeData()?.landingPage
        landingPage?.headerSection?.let {
            logo.loadImageOrHide(it.icon)
            setTextOrHide(title, it.title)
            setTextOrHide(info, it.content)
        }

        landingPage?.contentSection?.methods?.let {
            it.forEach { method ->
                val view = BioMethodItemView.create(container)
                view.bind(method) {
                    startBiometricVerify(this)
                }
            }
        }

        // first start
        showBiometricVerify()

        // The automatic first verification is tracked as a "biometric" relogin click, identical to
        // the event a method-row tap sends.
        LoginTracker.run {
            onReloginShow(getScene())
            onReloginClick("biometric", getScene()) // first show
        }
    }

    private fun showBiometricVerify() {
        // Not attached to an activity, then return.
        if (activity == null) {
            return
        }
        // Verification goes through the handler for NONE_VERIFY_ACTION with the current action
        // data, and its result is routed to handleVerifyResult.
        val handler = ActionHandlerFactory.forActionType(ActionType.NONE_VERIFY_ACTION.value)
        handler.handleAction(requireActivity(), actionData) {
            handleVerifyResult(this, it)
        }
    }
}
