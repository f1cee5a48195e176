/*
 * Drives the verification-code step of the membership login flows: it shows the masked phone
 * number the code went to, requests SMS or voice codes through CodeVM, and submits the typed code
 * once six characters are entered. The country code and phone number are chosen by login scene
 * when the view is built. The send mode requested last is kept in codeType, which labels every
 * tracking event as message or voice. LiveData from CodeVM and the shared view model drive the
 * resend button's loading state, its 60-second countdown, the error line and the jump to
 * CaptchaFragment.
 */
package com.didi.global.fintech.membership.view

import analytics.LoginTracker
import app.config4.MembershipSessionStore
import app.ui.text.KeyboardHelper
import app.ui.text.LengthLimitWatcher
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.controller.CellPhoneController
import com.didi.global.fintech.membership.controller.RetrieveController
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.CodeType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.ui.dialog.MembershipDialogFactory
import com.didi.global.fintech.membership.ui.dialog.WalletDialogConfig
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.PhoneMaskUtils
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.vm.CodeVM
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechLoadingButton
import dialog.button.CloseButtonAction
import dialog.button.NegativeButtonAction
import dialog.button.PositiveButtonAction
import logging.AppLogger

class CodeFragment : MBaseFragment<CodeVM>(), BaseContainerActivity.BackPressHandler {
    private val TAG: String = "CodeFragment"
    /**
     * Holds the value of the send mode requested last, SMS by default; only requestCode changes
     * it, and submitVerifyCode passes it along with the typed code.
     */
    private var codeType = CodeType.SMS.value

    private lateinit var codeDescTV: TextView
    private lateinit var resendBtn: FintechLoadingButton
    /**
     * Only the timer started last is kept here, so resetResendButton can cancel that one.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var notReceivedTV: TextView
    private lateinit var codeInputET: EditText
    private var countryCode: String? = null
    private var phoneNumber: String? = null
    private lateinit var errorMsgTV: TextView
    private lateinit var phoneNotInUseTV: TextView
    /**
     * Set in initData to true for every action type except OTP; it decides whether a code goes out
     * as soon as the view models are wired and whether the not-in-use link is shown.
     */
    private var autoSend = false


    override fun onInflateLayout(): Int {
        return R.layout.fragment_mmb_code
    }

    override fun initContentView(view: View) {
        codeDescTV = view.findViewById(R.id.tv_id_desc)
        resendBtn = view.findViewById(R.id.codeResendButton)
        notReceivedTV = view.findViewById(R.id.tv_not_received)
        codeInputET = view.findViewById(R.id.verify_code_inputView)
        errorMsgTV = view.findViewById(R.id.code_error_message_tv)
        phoneNotInUseTV = view.findViewById(R.id.tv_no_longer_use)
        LoginTracker.onVerificationCaptchaShow()
        // Both values come from MembershipState2 for the five listed scenes and from the stored
        // session for any other scene, including a null scene.
        countryCode = when (loginScene) {
            LoginScene.FINTECH_NATIVE_LOGIN -> MembershipState2.selectedPhone;
            LoginScene.APPEAL -> MembershipState2.userId
            LoginScene.FIND_ACCOUNT -> MembershipState2.fallbackValue;
            LoginScene.MODIFY_CELL -> MembershipState2.lastCode;
            LoginScene.FORGET_PASSWORD -> MembershipState2.tempToken;
            else -> MembershipSessionStore.getCountryCode(context)
        }
        phoneNumber = when (loginScene) {
            LoginScene.FINTECH_NATIVE_LOGIN -> MembershipState2.pendingValue;
            LoginScene.APPEAL -> MembershipState2.sessionKey;
            LoginScene.FIND_ACCOUNT -> MembershipState2.extraData;
            LoginScene.MODIFY_CELL -> MembershipState2.verifiedName;
            LoginScene.FORGET_PASSWORD -> MembershipState2.tempCode;
            else -> MembershipSessionStore.getPhoneNumber(context);
        }
        // The description shows the country code, a space and the masked number.
        codeDescTV.setTextOrHide(
            getString(
                R.string.Fintech_Payment_Platform_pwjy_NHdU,
                countryCode + " " + PhoneMaskUtils.maskPhone(phoneNumber)
            )
        )

        // Any edit clears the error line; when the watcher reports the six-character limit, focus
        // is dropped and the code is submitted straight away, with no confirm button.
        codeInputET.addTextChangedListener(LengthLimitWatcher(6) { s, isLimit ->
            clearErrorMessage()
            if (isLimit) {
                LoginTracker.onVerificationCaptchaClick(
                    "verify",
                    if (codeType == CodeType.SMS.value) "message" else "voice"
                )
                clearEditTextFocus(codeInputET)
                submitVerifyCode(s)
            }
        })

        notReceivedTV.click {
            LoginTracker.onVerificationCaptchaClick("notreceive", "voice")
            clearEditTextFocus(codeInputET)
            showNotReceivedDialog()
        }

        resendBtn.setOnClickListener {
            LoginTracker.onVerificationCaptchaClick("send", "message")
            requestCode(CodeType.SMS)
        }

        // Hidden when the code is sent automatically or in the appeal flow
        phoneNotInUseTV.visibility =
            if (autoSend || loginScene == LoginScene.APPEAL) View.GONE else View.VISIBLE
        // With a stored fintech token the user is sent to the cell-change reminder, otherwise to
        // account retrieval with this flow's verify session id; both callbacks set the login scene
        // back to this scene's value, or 0 when there is none.
        phoneNotInUseTV.click {
            LoginTracker.onVerificationCaptchaClick(
                "notuse",
                if (codeType == CodeType.SMS.value) "message" else "voice"
            )
            clearErrorMessage()
            clearEditTextFocus(codeInputET)
            if (MembershipSessionStore.getFintechToken(phoneNotInUseTV.context).isNotEmpty()) {
                CellPhoneController(phoneNotInUseTV.context).remindCell(true) {
                    Membership.loginScene = loginScene?.value ?: 0
                };
            } else RetrieveController(phoneNotInUseTV.context).retrieveWithDefaults(
                null,
                null,
                actionData?.businessVerifySessionId,
                true
            ) {
                Membership.loginScene = loginScene?.value ?: 0
            }
        }
    }

    override fun initData() {
        super.initData()
        // A null actionData also counts as not OTP, so the code is then sent automatically.
        autoSend = actionData?.actionType != ActionType.OTP.value
    }

    override fun initViewModels() {
        // The view model is scoped to the activity, so its LiveData values outlive this fragment;
        // that is why the one-shot values below are set back to null once handled.
        vm = ViewModelProvider(requireActivity()).get(CodeVM::class.java)
        observeLoading(vm)
        if (autoSend) {
            requestCode(CodeType.SMS)
        }

        // Null or empty messages hide the error line; only non-empty ones are tracked as a block
        // shown.
        sharedVm.message.observe(viewLifecycleOwner, {
            errorMsgTV.setTextOrHide(it)
            errorMsgTV.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!it.isNullOrEmpty()) {
                LoginTracker.onVerificationBlockShow(it?.toString())
            }
        })

        // Each time a send finishes loading, a fresh 60-second countdown starts on the resend
        // button, disabling it until the timer finishes.
        vm.codeLoading.observe(viewLifecycleOwner) {
            if (it == true) {
                resendBtn.startLoading()
            } else {
                resendBtn.stopLoading()
                startCountdown(R.string.Fintech_Payment_Platform_OKJN_gwqa, resendBtn)
            }
        }

        sharedVm.loadingState.observe(viewLifecycleOwner, {
            if (it == true) {
                resendBtn.startLoading()
            } else {
                resendBtn.stopLoading()
            }
        })

        // Null is ignored, so clearing the value after handling does not trigger anything again.
        vm.codeType.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            // A CAPTCHA result cancels the countdown and opens CaptchaFragment with this
            // fragment's arguments; any other value focuses the input and shows the keyboard for
            // typing the code.
            if (it == CodeType.CAPTCHA.value) {
                resetResendButton()
                goToNextPage(CaptchaFragment::class.java, arguments)
                vm.codeType.value = null
            } else {
                codeInputET.requestFocus()
                KeyboardHelper.showKeyboard(codeInputET.context, codeInputET)
                LoginTracker.onVerificationCaptchaClick(
                    "code",
                    if (codeType == CodeType.SMS.value) "message" else "voice"
                )
            }
        }

        // Only true is acted on: loading is hidden, the countdown is cancelled and a new SMS code
        // is requested, then the value is cleared so it fires once.
        vm.verifyResult.observe(viewLifecycleOwner) {
            if (it == true) {
                hideLoading()
                resetResendButton()
                requestCode(CodeType.SMS)
                vm.verifyResult.value = null
            }
        }
    }

    /**
     * Logs the return click and clears the error and focus; it always returns false.
     */
    override fun onBackPressed(): Boolean {
        handleBackNavigation()
        return false
    }

    private fun handleBackNavigation() {
        LoginTracker.onVerificationCaptchaClick(
            "return",
            if (codeType == CodeType.SMS.value) "message" else "voice"
        )
        clearErrorMessage()
        clearEditTextFocus(codeInputET)
    }

    override fun onTitleLeftClick() {
        handleBackNavigation()
        super.onTitleLeftClick()
    }

    /**
     * The context is read once and reused by both dialog levels, so the nested voice dialog does
     * not depend on the fragment still being attached.
     */
    private fun showNotReceivedDialog() {
        val context = context
        LoginTracker.onVerificationVoiceShow()
        if (context != null) {
            MembershipDialogFactory.showDialog(
                context, MembershipDialogFactory.TYPE.BOTTOM,
                WalletDialogConfig.notReceivedConfig().apply {
                    subTitle = (
                        getString(
                            R.string.Fintech_Payment_Platform_oFai_IEbq,
                            PhoneMaskUtils.maskPhone(phoneNumber)
                        )
                    )
                },
                PositiveButtonAction { _, dialog ->
                    LoginTracker.onVerificationVoiceClick("send")
                    dialog?.dismiss()
                    LoginTracker.onVerificationVoicePopupShow()
                    // Choosing send opens a centered confirmation dialog; only its positive button
                    // actually requests a voice code.
                    MembershipDialogFactory.showDialog(
                        context,
                        MembershipDialogFactory.TYPE.CENTER,
                        WalletDialogConfig.voiceCodeConfig(),
                        PositiveButtonAction { _, voiceDialog ->
                            LoginTracker.onVerificationVoicePopupClick("ok")
                            // The running countdown is cancelled first so the button is enabled
                            // again before the voice request starts its own loading and countdown.
                            resetResendButton()
                            requestCode(CodeType.VOICE)
                            voiceDialog?.dismiss()
                        },
                        NegativeButtonAction { _, voiceDialog ->
                            LoginTracker.onVerificationVoicePopupClick("cancel")
                            voiceDialog?.dismiss()
                        }
                    )
                },
                NegativeButtonAction { _, dialog ->
                    LoginTracker.onVerificationVoiceClick("change")
                    dialog?.dismiss()
                },
                CloseButtonAction { _, dialog ->
                    LoginTracker.onVerificationVoiceClick("off")
                    dialog?.dismiss()
                }
            )
        } else {
            AppLogger.log(TAG, "context is null.")
        }

    }

    /**
     * The button label is read from the resource once and reused on every tick.
     */
    private fun startCountdown(resId: Int, button: FintechLoadingButton?) {
        countDownTimer?.cancel()
        countDownTimer = ResendCountDownTimer(
            button,
            button?.context?.getString(
                resId
            )
        ).start()
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    private fun resetResendButton() {
        // Without cancelling, a running timer would keep disabling the button and overwrite the
        // restored label on its next tick.
        countDownTimer?.cancel();
        resendBtn.setText(activity?.getString(R.string.Fintech_Payment_Platform_OKJN_gwqa))
        resendBtn.isEnabled = true
    }

    /**
     * Counts down 60 seconds in one-second ticks, keeping the button disabled and showing the
     * label with the seconds left, then restores the plain label and enables the button.
     */
    private class ResendCountDownTimer(
        private val button: FintechLoadingButton?,
        private val text: String?
    ) :
        CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the time, for example 59,400 ms shows 59s; the clamp makes a
            // last tick of 999 ms show 1s rather than 0s.
            var remain = millisUntilFinished / 1000
            if (remain < 1) {
                remain = 1
            }
            button?.setText("${text} ${remain}s");
            button?.isEnabled = false;
        }

        override fun onFinish() {
            button?.setText(text);
            button?.isEnabled = true;
        }

    }

    private fun clearErrorMessage() {
        errorMsgTV.setTextOrHide("")
        // Clearing the shared LiveData also runs the errorMessage observer, which hides the error
        // line.
        sharedVm.message.value = ""
    }

    private fun submitVerifyCode(code: String) {
        // The code is handed to LoginLauncher for the current scene, flagged as coming from code
        // verification, with an empty completion callback.
        LoginLauncher().handleScene(
            requireActivity(),
            loginScene,
            actionData,
            codeType = codeType,
            code = code
        ) { }
    }

    private fun requestCode(codeType: CodeType) {
        // With no login scene nothing happens: no request is sent and codeType keeps its previous
        // value.
        loginScene?.let {
            clearErrorMessage()
            clearEditTextFocus(codeInputET)
            vm.sendCode(
                codeType.value,
                it.value,
                actionData?.businessVerifySessionId,
                callParams?.speLoginType,
                actionData?.actionType
            )
            // The field is updated only after the request has been made, so later tracking labels
            // and submitVerifyCode use the mode just requested.
            this.codeType = codeType.value
        }
    }
}
