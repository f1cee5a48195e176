/*
 * Runs the code-entry step of the biometric login flow, where the user types a six-digit code sent
 * by SMS or voice call. An SMS code is requested as soon as the view models are wired. A
 * sixty-second countdown on the resend button starts each time the activity-scoped CodeVM reports
 * that loading has finished. Entering the sixth digit submits the code through LoginLauncher
 * together with the last requested code type. CodeVM and shared-VM LiveData drive the error text,
 * the button's loading state, the hop to CaptchaFragment and the automatic re-send after
 * verification succeeds.
 */
package com.didi.global.fintech.membership.view.biometric

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.LoginTracker
import androidx.lifecycle.ViewModelProvider
import app.ui.text.KeyboardHelper
import app.ui.text.LengthLimitWatcher
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.state.CodeType
import com.didi.global.fintech.membership.ui.dialog.MembershipDialogFactory
import com.didi.global.fintech.membership.ui.dialog.WalletDialogConfig
import com.didi.global.fintech.membership.ui.widget.MmbVerificationCodeInputView
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.PhoneMaskUtils
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.view.CaptchaFragment
import com.didi.global.fintech.membership.vm.CodeVM
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechLoadingButton
import dialog.button.CloseButtonAction
import dialog.button.NegativeButtonAction
import dialog.button.PositiveButtonAction

/**
 * Biometric OTP 验证 Fragment (生物识别流程 - 验证码)
 *
 */
class BiometricOTPFragment : BaseBiometricFragment(), BaseContainerActivity.BackPressHandler {

    /**
     * These lateinit views are only bound in initContentView, so the back and title handlers touch
     * codeInputET and error only after the layout has been inflated.
     */
    private lateinit var logo: ImageView
    private lateinit var title: TextView
    private lateinit var info: TextView
    private lateinit var smsTips: TextView
    private lateinit var codeInputET: MmbVerificationCodeInputView
    private lateinit var error: TextView
    private lateinit var notReceived: TextView
    private lateinit var getCode: FintechLoadingButton

    /**
     * Keeps the latest timer so that resetGetCodeButton can cancel it; startCountDown cancels and
     * replaces it each time it runs.
     */
    private var countDownTimer: CountDownTimer? = null
    private var codeVM: CodeVM? = null
    /**
     * Holds the value of the last code type requested through requestCode; it is sent with the
     * typed code and picks the "message" or "voice" tracking label.
     */
    private var codeType: Int = CodeType.SMS.value

    override fun getScene(): String = "otp"

    /**
     * Always returns true, after hiding loading, clearing the error and dropping focus from the
     * code input.
     */
    override fun onBackPressed(): Boolean {
        hideLoading()
        clearError()
        clearEditTextFocus(codeInputET)
        return true
    }

    override fun onTitleLeftClick() {
        hideLoading()
        clearError()
        clearEditTextFocus(codeInputET)
        LoginTracker.onReloginClick("back", getScene())
    }

    override fun onInflateLayout(): Int = R.layout.fragment_mmb_biometric_otp

    override fun initContentView(inflateView: View) {
        super.initContentView(inflateView)

        logo = inflateView.findViewById(R.id.iv_logo)
        title = inflateView.findViewById(R.id.tv_title)
        info = inflateView.findViewById(R.id.tv_info)
        smsTips = inflateView.findViewById(R.id.tv_sms_tips)
        // Builds a formatted tip with a second string resource as its argument; setTextOrHide
        // decides whether the tip view is shown.
        val strId = Membership.application.getString(
            R.string.Fintech_Payment_login_bgsQ_iMlM,
            Membership.application.getString(R.string.Fintech_Payment_login_LRdo_zASn)
        )
        smsTips.setTextOrHide(strId)
        codeInputET = inflateView.findViewById(R.id.verify_code_inputView)
        error = inflateView.findViewById(R.id.tv_error)
        notReceived = inflateView.findViewById(R.id.tv_not_received)
        getCode = inflateView.findViewById(R.id.btn_get_code)

        // Logo, title and info are filled only when every link in this chain is non-null;
        // otherwise the layout's own content stays.
        getLoginTypeData()?.landingPage?.headerSection?.let {
            logo.loadImageOrHide(it.icon)
            title.setTextOrHide(it.title)
            info.setTextOrHide(it.content)
        }

        // Every edit clears the error. Once six characters are present, isFull triggers the
        // submit, so typing the sixth digit of "123456" calls handleScene with sms = "123456" and
        // the current codeType.
        codeInputET.addTextChangedListener(LengthLimitWatcher(6) { content, isFull->
            clearError()//清除错误
            if (isFull) {
                clearEditTextFocus(codeInputET)
                LoginTracker.onReloginClick("submitmsg", getScene())//登录提交
                LoginLauncher().apply {
                    handleScene(
                        requireActivity(), loginScene, actionData, codeType = codeType, code = content,
                        callback = { }
                    )
                }
            }
        })
        notReceived.click{
            clearEditTextFocus(codeInputET)
            showNoCodeDialog()
            LoginTracker.onReloginClick("nomsg", getScene())//收不到验证码
        }
        // A manual resend always asks for an SMS code. codeType changes only if loginScene is
        // non-null, so the tracking label reads "message" after a successful request.
        getCode.setOnClickListener {
            requestCode(CodeType.SMS)
            LoginTracker.onReloginClick("sendmsg", getScene())//获取验证码
            LoginTracker.onVerificationCaptchaClick("code", if (codeType == CodeType.SMS.value) "message" else "voice")
        }
        LoginTracker.onReloginShow(getScene())//pv

    }

    override fun initViewModels() {
        // The ViewModel is scoped to the activity, so its LiveData values outlive this fragment's
        // view and are visible to other fragments of the same activity.
        codeVM = ViewModelProvider(requireActivity()).get(CodeVM::class.java)
        // Each false emission starts a new countdown. The button therefore stays disabled for
        // sixty seconds after every completed send.
        codeVM?.codeLoading?.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                getCode.startLoading()
            } else {
                getCode.stopLoading()
                startCountDown(R.string.Fintech_Payment_Platform_OKJN_gwqa, getCode)//开始倒计时
            }
        }
        // The first SMS code is requested automatically once the observers are in place.
        requestCode(CodeType.SMS)
        LoginTracker.onReloginClick("sendmsg", getScene())//获取验证码

        sharedVm.message.observe(viewLifecycleOwner) { errorMsg ->
            error.setTextOrHide(errorMsg)
            error.visibility = if (errorMsg.isNullOrEmpty()) View.GONE else View.VISIBLE
            LoginTracker.onVerificationBlockShow(errorMsg)
        }
        // The shared login loading state drives the same button as code sending, so a submit also
        // shows the spinner on the resend button.
        sharedVm.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                getCode.startLoading()
            } else {
                getCode.stopLoading()
            }
        }
        // A null value means there is nothing to handle. Setting it back to null after the CAPTCHA
        // hop stops the hop from repeating when the observer fires again on return.
        codeVM?.codeType?.observe(viewLifecycleOwner) { typeCode ->
            if (typeCode == null) return@observe
            if (typeCode == CodeType.CAPTCHA.value) {
                resetGetCodeButton()
                goToNextPage(CaptchaFragment::class.java, arguments)
                codeVM?.codeType?.value = null
            } else {
                codeInputET.apply {
                    requestFocus()
                    KeyboardHelper.show(context, this)
                }
            }
        }

        // After a verification succeeds, a fresh SMS code is requested. The flag is reset to null
        // so the re-send runs only once per result.
        codeVM?.verifyResult?.observe(viewLifecycleOwner) { isVerified ->
            if (isVerified == true) {
                hideLoading()
                resetGetCodeButton()
                requestCode(CodeType.SMS)
                LoginTracker.onReloginClick("sendmsg", getScene())//获取验证码
                codeVM?.verifyResult?.value = null
            }
        }
    }

    /**
     * When loginScene is null, nothing is sent and codeType keeps its previous value.
     */
    private fun requestCode(requestCodeType: CodeType) = loginScene?.let {
        clearError()//重置错误信息
        clearEditTextFocus(codeInputET)//取消输入框焦点
        codeVM?.sendCode(
            requestCodeType.value, it.value,
            actionData?.businessVerifySessionId,
            callParams?.speLoginType,
            actionData?.actionType
        )
        // codeType is set after sendCode, so a later submit carries the type of the most recent
        // request.
        codeType = requestCodeType.value
    }

    /**
     * Counts down sixty seconds in one-second ticks, keeping the button disabled until onFinish
     * restores its label and enables it.
     */
    private class ResendCountDownTimer(
        private val button: FintechLoadingButton?,
        private val buttonText: String?
    ) : CountDownTimer(60 * 1000, 1000) {
        override fun onFinish() {
            button?.text = buttonText
            button?.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59,980 ms shows "59s", and a final tick of 999 ms
            // would give 0, which is raised to 1 so the label never shows 0s.
            var remainSeconds = millisUntilFinished / 1000
            if (remainSeconds < 1) remainSeconds = 1
            button?.text = "$buttonText ${remainSeconds}s"
            button?.isEnabled = false
        }
    }

    private fun startCountDown(textRes: Int, button: FintechLoadingButton?) {
        countDownTimer?.cancel()
        // The label comes from the button's own context. If the button is null, the label is null
        // and the timer's text updates do nothing visible.
        val timer = ResendCountDownTimer(button, button?.context?.getString(textRes))
        timer.start()
        countDownTimer = timer
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    private fun clearError() {
        error.setTextOrHide("")
        // Clearing the shared LiveData as well makes the errorMessage observer hide the error view
        // and record an empty error.
        sharedVm.message.value = ""
    }

    private fun resetGetCodeButton() {
        countDownTimer?.cancel()
        // Restores the same label the countdown uses, so a reset looks the same as a finished
        // timer.
        getCode.text = activity?.getString(R.string.Fintech_Payment_Platform_OKJN_gwqa)
        getCode.isEnabled = true
    }

    private fun showNoCodeDialog() {
        LoginTracker.onNoteEnsurePopupShow(getScene())// 收不到验证码弹窗
        context?.let { ctx ->
            val dialogConfig = WalletDialogConfig.additionalConfig.apply {
                // The subtitle shows the pending phone value masked by PhoneMaskUtils.
                subTitle = getString(R.string.Fintech_Payment_Platform_oFai_IEbq, PhoneMaskUtils.maskPhone(MembershipState2.pendingValue))
            }
            // The bottom dialog's three callbacks are confirm, change and close. Only confirm
            // leads on to the voice-call dialog.
            MembershipDialogFactory.showDialog(ctx, MembershipDialogFactory.TYPE.BOTTOM, dialogConfig,
                PositiveButtonAction { v, dialog ->//确认
                    dialog?.dismiss()
                    LoginTracker.onVerificationVoicePopupShow()// 语音电话弹窗
                    val voiceCallDialogConfig = WalletDialogConfig.platformPromptConfig
                    MembershipDialogFactory.showDialog(ctx, MembershipDialogFactory.TYPE.CENTER, voiceCallDialogConfig,
                        PositiveButtonAction { _v, dialog ->
                            LoginTracker.onVerificationVoicePopupClick("ok")// 语音电话弹窗确认
                            // The running countdown is cancelled before the voice request; the
                            // codeLoading observer then starts a new one when the send completes.
                            resetGetCodeButton()
                            requestCode(CodeType.VOICE)
                            dialog?.dismiss()
                        },
                        NegativeButtonAction { _v, dialog ->
                            LoginTracker.onVerificationVoicePopupClick("cancel")// 语音电话弹窗取消
                            dialog?.dismiss()
                        })
                },
                NegativeButtonAction { v, dialog ->//更改
                    LoginTracker.onNoteEnsurePopupClick("change", getScene())// 收不到验证码弹窗更改验证方式
                    dialog?.dismiss()
                },
                CloseButtonAction { v, dialog ->//关闭
                    LoginTracker.onNoteEnsurePopupClick("off", getScene())// 收不到验证码弹窗关闭
                    dialog?.dismiss()
                })
        }
    }
}
