/*
 * Runs a one-factor verification prompt in a bottom drawer dialog: an SMS or email code, card
 * number, CPF, CURP or PIN, which is sent through rcvAtoUtil. The init block inflates one shared
 * layout and keeps references to its keyboard, buttons and error text. startVerify then picks a
 * flow by verifyType. Each flow reveals its section of the layout, attaches a length-limited
 * watcher, binds the number keyboard and shows the dialog. Every submission goes through
 * submitVerify and onSubmitResult. A success dismisses the dialog; a failure runs the flow's own
 * callback and shows an error. Construct the controller, then call startVerify once, because every
 * flow adds listeners to the same shared views.
 */
package com.didiglobal.pay.rcv.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.dialog.WalletSystemContent
import com.didi.payment.wallet_ui.edit.LengthLimitTextWatcher
import com.didi.payment.wallet_ui.edit.VerificationCodeInputView
import com.didi.payment.wallet_ui.edit.WalletCardNoWatcher
import com.didi.payment.wallet_ui.edit.WalletNewAuthCodeInputView
import com.didi.payment.wallet_ui.keyboard.WalletNumKeyboard
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didiglobal.pay.rcv.net.response.RCVConfirmResponse
import com.didiglobal.pay.rcv.net.response.RCVResponse
import com.didiglobal.pay.rcv.net.response.RCVTriggerResponse
import com.didiglobal.pay.rcv.net.response.VerifyType
import com.didiglobal.pay.rcv.util.DelimiterTextWatcher
import com.didiglobal.pay.rcv.util.EncryptUtils
import com.didiglobal.pay.rcv.util.RcvVerifyController
import com.didiglobal.pay.rcv.util.TextHighlightUtils

import valmerex.ToastHelper2 as ToastHelper
import rcv.tracking.RcvVerifyTracker
import app.payment.omega.PayOmegaEvent

/**
 * triggerResponse supplies the texts and flags shown in the dialog (title, desc, tip, logo,
 * supportVoice), and its triggerId is overwritten after a resend. rcvAtoUtil carries out the
 * trigger, confirm and reset calls.
 */
class RcvVerifyDialogController(
    private val context: Context,
    private val domainResponse: RCVAtoDomainResponse,
    private val requestId: String?,
    private val verifyType: VerifyType,
    private val triggerResponse: RCVTriggerResponse,
    private val rcvAtoUtil: RcvVerifyController
) {

    /**
     * Becomes true once onSubmitResult has put a server-supplied error title into errorText.
     */
    private var errorShown = false
    /**
     * Built on first access, which happens inside init when the content view and the cancel
     * listener are set.
     */
    private val dialog: WalletDialog by lazy {
        WalletDialog.createDrawer(context, false, false)
    }
    private var contentView: View? = null
    private var numKeyboard: WalletNumKeyboard? = null
    private var confirmButton: WalletLoadingButton? = null
    /**
     * This is a second button, separate from confirmButton. It is put into its loading state once
     * in init, and showLoading and hideLoading only toggle its visibility, so it acts as a busy
     * overlay.
     */
    private var confirmLoadingButton: WalletLoadingButton? = null
    private var errorText: TextView? = null
    // Swallows keyboard touches while a request is running
    private var touchBlocked = false
    /**
     * Read once at construction. Only a value of true re-enables the voice option when a countdown
     * finishes; null and false leave it alone.
     */
    private var voiceCallEnabled: Boolean? = triggerResponse.verifyInfo?.supportVoice
    /**
     * Holds the running timer so that startCountdown can cancel it before starting another one.
     * Without that, two timers would fight over the button label.
     */
    private var countDownTimer: CountDownTimer? = null
    private var voiceContainer: LinearLayout? = null
    private var voiceText: TextView? = null
    private var voiceIcon: ImageView? = null
    /**
     * The progress value reported to the tracker: 0 before any flow runs, 1 when a flow is shown,
     * 2 after the first edit, and 3 once a submission fails in flows that pass an onFail callback.
     */
    private var step = 0

    /**
     * The order of these steps matters. The title, the inserted view and the description must all
     * be set on the builder before builder.build is called at the setContentView step.
     */
    init {
        val builder = WalletDrawerContent.Builder()
        builder.setShowClose(true)
        builder.setCloseClickListener { onCloseClick(it) }
        triggerResponse.verifyInfo?.title?.let { builder.setTitle(it) }
        contentView = View.inflate(context, R.layout.dialog_rcv_sms, null)
        contentView?.let { view ->
            view.layoutParams = ViewGroup.LayoutParams(
                UiUtils.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            builder.setInsertView(view)
            triggerResponse.verifyInfo?.subTitle?.let { desc ->
                view.findViewById<TextView>(R.id.tv_rcvDesc)?.let {
                    TextHighlightUtils.highlightText(it, desc)
                }
            }
            dialog.setContentView(builder.build(context))
            numKeyboard = view.findViewById(R.id.wnk_rcv)
            numKeyboard?.setOnTouchListener { v, event -> onKeyboardTouch(v, event) }
            confirmButton = view.findViewById(R.id.wlb_rcvConfirmButton)
            // The button stays disabled until a watcher reports complete input. In the SMS flow it
            // stays disabled until the countdown finishes.
            confirmButton?.setEnabled(false)
            confirmLoadingButton = view.findViewById(R.id.wlb_rcvConfirmLoading)
            confirmLoadingButton?.startLoading()
            confirmLoadingButton?.setEnabled(true)
            errorText = view.findViewById(R.id.tv_rcvError)
            // A cancel from the back key or an outside touch goes through cancelVerify, just like
            // the close icon.
            dialog.setOnCancelListener { onDialogCancel(it) }
            voiceContainer = view.findViewById(R.id.ll_sms_voice_container)
            voiceText = view.findViewById(R.id.tv_sms_voice)
            voiceIcon = view.findViewById(R.id.iv_sms_voice)
        }
    }

    /**
     * This is declared after init, and Kotlin initializes properties in declaration order, so init
     * must not touch the handler or onTimeout. The handler carries the 15-second SMS timeout.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Runs 15 seconds after the SMS step is shown
    private val onTimeout: () -> Unit = {
        setupSmsStep()
    }

    /**
     * This is also what startVerify runs for unsupported types; in that case the dialog is never
     * shown. removeCallbacksAndMessages(null) drops every pending post, so the SMS timeout cannot
     * fire after the user has left.
     */
    private fun cancelVerify() {
        rcvAtoUtil.resetSequence()
        RcvVerifyTracker.reportVerifyButtonClick(
            verifyType,
            "cancel",
            requestId,
            step,
            domainResponse
        )
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Only the statuses "success" and "limit" count as success. A null response or null data gives
     * a null status, which is treated as a failure. On failure the callback runs first. If the
     * response has an error title, it is shown inline and no toast appears. For example, status
     * "fail" with title "Invalid" shows "Invalid" in errorText; status "fail" with no errorInfo
     * shows the network toast.
     */
    private fun onSubmitResult(onFail: (() -> Unit)?, response: RCVResponse<RCVConfirmResponse>?) {
        // Loading is hidden before the outcome is checked, so the keyboard is unblocked on every
        // path.
        hideLoading()
        val status = response?.data?.status
        val isSuccess = status == "success" || status == "limit"

        if (isSuccess) {
            handler.removeCallbacksAndMessages(null)
            countDownTimer?.cancel()
            dialog.dismiss()
        } else {
            onFail?.invoke()
            val title = response?.data?.errorInfo?.title
            if (title != null) {
                errorShown = true
                errorText?.text = title
                return
            }
            ToastHelper.showNetFailedToast(context)
        }
    }

    /**
     * While touchBlocked is true, onKeyboardTouch consumes every keyboard touch, which stops input
     * from being edited during a request. The no-argument visibility call here is paired with
     * visibilityOrGone(false) in hideLoading.
     */
    private fun showLoading() {
        touchBlocked = true
        confirmLoadingButton?.apply {
            visibilityOrGone()
        }
    }

    private fun hideLoading() {
        touchBlocked = false
        confirmLoadingButton?.apply {
            visibilityOrGone(false)
        }
    }

    /**
     * The countdown starts right away, so the confirm button begins disabled with a seconds label.
     * In this flow the button acts as a resend button, because a full code is submitted by the
     * watcher and not by a button press.
     */
    private fun showSmsFlow() {
        val countdownText = R.string.Fintech_Payment_TOOLS_KHYT_AnzV
        step = 1
        startCountdown(countdownText)
        contentView?.let { view ->
            val clSms = view.findViewById<ConstraintLayout>(R.id.cl_rcvSms)
            clSms?.visibilityOrGone()
            val codeInputView = view.findViewById<VerificationCodeInputView>(R.id.code_inputView)
            val codeLine = view.findViewById<View>(R.id.view_line)
            this.confirmButton?.apply {
                // A resend reuses the current verifyType, restarts the 60-second countdown, and
                // sets the underline to its highlighted color.
                setOnClickListener {
                    resendCode(requestId, verifyType)
                    startCountdown(countdownText)
                    applyHighlight(codeLine, true)
                }
            }
            // Every edit sets step to 2, clears any error and resets the underline. When the
            // completion flag is set, the code is submitted at once, with no button press needed.
            val watcher = LengthLimitTextWatcher(6) { text, isComplete ->
                step = 2
                clearErrorText()
                applyHighlight(codeLine, false)
                if (isComplete) {
                    submitVerify(verifyType, text) { step = 3 }
                    RcvVerifyTracker.reportVerifyButtonClick(
                        verifyType,
                        "confirm",
                        requestId,
                        rcvAtoDomainResponse = domainResponse
                    )
                }
            }
            codeInputView.addTextChangedListener(watcher)
            // 15000 ms is 15 seconds. After that, setupSmsStep may reveal the voice-call option.
            handler.postDelayed({ onTimeout() }, 15000)
            bindKeyboard(codeInputView)
            dialog.show()
            codeInputView.requestFocus()
        }
    }

    /**
     * The click listener set at the end replaces the one that updateVoiceStyle(true) installs. A
     * tap therefore goes to onVoiceCallClick, which shows the popup and reports "voice_call". The
     * switch event below is sent whether or not voice is supported, with 1 or 0 as its flag.
     */
    private fun setupSmsStep() {

        triggerResponse.verifyInfo?.supportVoice?.let {
            if (it) {
                updateVoiceStyle(true)
                voiceContainer?.visibilityOrGone()
                voiceContainer?.setOnClickListener { onVoiceCallClick(it) }
            }
        }

        PayOmegaEvent("fin_verification_captcha_voice_sw")
            .addParam("if_voice_call_sw", if (triggerResponse.verifyInfo?.supportVoice == true) 1 else 0)
            .addParam("session_id", domainResponse.sessionId)
            .send()
    }

    /**
     * voiceDialog is declared before the dialog exists, so that the OK listener can capture it. It
     * is assigned before show(), so a tap on OK can dismiss the popup.
     */
    private fun showVoicePopup() {
        var voiceDialog: WalletDialog? = null
        val dialog = WalletDialog.configSystem(
            context,
            WalletSystemContent.Builder().apply {
                title = triggerResponse.verifyInfo?.tip
                firstBtnText = context.getString(R.string.Fintech_Payment_OTP_Joic_MuRk)
                firstClickListener = View.OnClickListener {
                    // Requests a voice-call code and greys out the voice option. It is only
                    // re-enabled when the countdown's onFinish runs and voiceCallEnabled is true.
                    resendCode(requestId, VerifyType.VOICE_CODE_VERIFY)
                    startCountdown(R.string.Fintech_Payment_TOOLS_KHYT_AnzV)
                    updateVoiceStyle(false)
                    voiceDialog?.dismiss()
                    PayOmegaEvent("fin_verification_voice_popup_ck")
                        .addParam("button_name", "ok")
                        .addParam("session_id", domainResponse.sessionId)
                        .send()
                }
            },
            false,
            true
        ) { it?.attributes?.dimAmount = 0.85f }
        voiceDialog = dialog
        dialog.show()
        PayOmegaEvent("fin_verification_voice_popup_sw")
            .addParam("session_id", domainResponse.sessionId)
            .send()
    }

    private fun onVoiceCallClick(view: View) {
        showVoicePopup()
        RcvVerifyTracker.reportVerifyButtonClick(
            verifyType,
            "voice_call",
            requestId,
            rcvAtoDomainResponse = domainResponse
        )
    }

    /**
     * The enabled state uses the first color, and a tap shows the popup and then disables the
     * option. The disabled state uses the second color with an empty listener, so the container
     * still takes taps but does nothing.
     */
    private fun updateVoiceStyle(isEnabled: Boolean) {
        val color = if (isEnabled) "#FF8040" else "#C4C8CB"
        if (isEnabled) {
            voiceContainer?.setOnClickListener { showVoicePopup(); updateVoiceStyle(isEnabled = false) }
        } else {
            voiceContainer?.setOnClickListener { }
        }
        voiceText?.setTextColor(Color.parseColor(color))
        voiceIcon?.setColorFilter(Color.parseColor(color))
    }

    /**
     * This is the full 18-character entry. It uses the system keyboard, because the number
     * keyboard is hidden. code lives in the closure and is only non-null after the watcher has
     * fired, so tapping confirm before any edit does nothing.
     */
    private fun showCurpAllFlow() {
        step = 1
        contentView?.let { view ->
            var code: String? = null
            val plate = view.findViewById<AppCompatEditText>(R.id.et_curp_all)
            val container: View = view.findViewById(R.id.ll_all_curp_container)
            container.visibilityOrGone()
            val line = view.findViewById<View>(R.id.view_line_curp_all)
            this.confirmButton?.setOnClickListener {
                code?.let {
                    showLoading()
                    // The typed value is encrypted before it is sent. On failure, step becomes 3
                    // and the underline turns to its highlighted color.
                    submitVerify(VerifyType.FINTECH_CURP_VERIFY, EncryptUtils.encrypt(it)) {
                        step = 3
                        applyHighlight(line, true)
                    }
                    RcvVerifyTracker.reportVerifyButtonClick(
                        VerifyType.FINTECH_CURP_VERIFY,
                        "confirm",
                        requestId,
                        0,
                        domainResponse
                    )
                }
            }
            val filters = createCharFilter()
            val watcher = LengthLimitTextWatcher(18) { text, enable ->
                step = 2
                clearErrorText()
                code = text
                confirmButton?.setEnabled(enable)
                applyHighlight(line, false)
            }
            plate.addTextChangedListener(watcher)
            // Setting filters replaces the whole filter array on the view, so this uppercasing and
            // alphanumeric check is the only filter left on it.
            plate.filters = arrayOf(filters)
            // Clearing the text fires the watcher, which updates code and the confirm button's
            // enabled state.
            view.findViewById<ImageView>(R.id.iv_curp_all_clear).setOnClickListener {
                plate.text?.clear()
            }
            this.numKeyboard?.apply {
                visibilityOrGone(false)
            }
            this.dialog.show()
            plate.requestFocus()
        }
    }

    /**
     * Returning an empty string rejects the whole insertion, and returning a string replaces the
     * inserted text. For example, typing "ab1" inserts "AB1", while pasting "ab-1" inserts
     * nothing.
     */
    private fun createCharFilter(): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            val filtered = filterAlphanumeric(
                source,
                start,
                end,
                dest,
                dstart,
                dend
            )
            filtered
        }
    }

    /**
     * Serves both CURP_VERIFY and FINTECH_CURP_SUFFIX_VERIFY with a 4-character input, and submits
     * under the type passed in. On failure the input is cleared, step becomes 3 and the underline
     * is highlighted.
     */
    private fun showCurpFlow(verifyType: VerifyType) {
        step = 1
        contentView?.let { view ->
            var code: String? = null
            val input = view.findViewById<VerificationCodeInputView>(R.id.et_curp)
            val container: View = view.findViewById(R.id.et_curp_container)
            container.visibilityOrGone()
            val line = view.findViewById<View>(R.id.view_line_curp)
            this.confirmButton?.setOnClickListener {
                code?.let {
                    showLoading()
                    submitVerify(verifyType, EncryptUtils.encrypt(it)) {
                        input.setText("")
                        step = 3
                        applyHighlight(line, true)
                    }
                    RcvVerifyTracker.reportVerifyButtonClick(
                        verifyType,
                        "confirm",
                        requestId,
                        0,
                        domainResponse
                    )
                }
            }
            val watcher = LengthLimitTextWatcher(4) { text, enable ->
                step = 2
                clearErrorText()
                applyHighlight(line, false)
                code = text
                confirmButton?.setEnabled(enable)
            }
            input.addTextChangedListener(watcher)
            input.filters = arrayOf(createCharFilter())
            this.numKeyboard?.visibilityOrGone(false)
            this.dialog.show()
            input.requestFocus()
        }
    }

    /**
     * The confirm listener is attached before the views are set up. That is safe because it only
     * reads cpf, and the watcher fills cpf in later. This flow passes no onFail callback, so step
     * is never set here and a failure only shows the error.
     */
    private fun showCpfFlow() {
        var cpf: String? = null
        confirmButton?.setOnClickListener {
            cpf?.let {
                showLoading()
                submitVerify(
                    VerifyType.CPF_VERIFY,
                    EncryptUtils.encrypt(
                        it.replace('.', ' ').replace(Regex("-"), "").replace(Regex(" "), "")
                    )
                )
                RcvVerifyTracker.reportVerifyButtonClick(
                    VerifyType.CPF_VERIFY,
                    "confirm",
                    requestId,
                    rcvAtoDomainResponse = domainResponse
                )
            }
        }
        contentView?.let { view ->
            val cpfContainer = view.findViewById<ConstraintLayout>(R.id.cl_rcvCpf)
            cpfContainer?.visibilityOrGone()
            val input = view.findViewById<EditText>(R.id.et_rcvCpf)
            val cpfWatcher = LengthLimitTextWatcher(14) { text, isComplete ->
                clearErrorText()
                cpf = text
                confirmButton?.setEnabled(isComplete)
            }
            input.addTextChangedListener(cpfWatcher)
            // DelimiterTextWatcher formats the text while the user types, which is why the limit
            // allows 14 characters and the separators are stripped on submit.
            input.addTextChangedListener(DelimiterTextWatcher(input))
            bindKeyboard(input)
            dialog.show()
            input.requestFocus()
        }
    }

    /**
     * true selects the first color and false the second. The view's background is replaced by a
     * plain color drawable each time.
     */
    private fun applyHighlight(line: View, isHighLight: Boolean) {
        if (isHighLight)
            line.background = ColorDrawable(Color.parseColor("#FF4060"))
        else
            line.background = ColorDrawable(Color.parseColor("#FF8040"))
    }

    /**
     * Loading is shown here as well, so callers that have already called showLoading just repeat
     * the same state change. type.name sends the enum constant's name as a string.
     */
    private fun submitVerify(type: VerifyType, code: String, onFail: (() -> Unit)? = null) {
        showLoading()
        rcvAtoUtil.confirmVerify(
            domainResponse,
            requestId,
            type.name,
            code,
            triggerResponse.verifyInfoMessage
        ) { response -> onSubmitResult(onFail, response) }
    }

    /**
     * The callback receives the new trigger id as a String. onResendResult writes it back into the
     * shared triggerResponse.
     */
    private fun resendCode(requestId: String?, type: VerifyType) {
        rcvAtoUtil.triggerVerify(domainResponse, requestId, type) { response ->
            onResendResult(response)
        }
    }

    private fun onResendResult(triggerId: String?) {
        triggerResponse.verifyInfo?.triggerId = triggerId
    }

    /**
     * Runs for 60 seconds and ticks every second. The new timer is stored through also before
     * start, so the next call can cancel it.
     */
    private fun startCountdown(textRes: Int) {
        val str = context.getString(textRes)
        this.countDownTimer?.cancel()
        object : CountDownTimer(60_000L, 1000L) {
            override fun onFinish() {
                confirmButton?.text = str
                confirmButton?.setEnabled(true)
                if (voiceCallEnabled == true) {
                    updateVoiceStyle(true)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds are taken by integer division and clamped to at least 1, so the
                // label never reads "0s". For example, 59400 ms gives 59s, and 800 ms gives 1s.
                var nonZero = millisUntilFinished / 1000
                if (nonZero < 1) {
                    nonZero = 1
                }
                confirmButton?.text = "$str ${nonZero}s"
                confirmButton?.setEnabled(false)
            }
        }.also { this.countDownTimer = it }.start()
    }

    /**
     * The confirm button is hidden because four digits submit on their own. The digits are
     * encrypted. On failure the input is cleared and step becomes 3, ready for a new attempt.
     */
    private fun showPinFlow() {
        step = 1
        contentView?.let { view ->
            val rcvPin = view.findViewById<WalletNewAuthCodeInputView>(R.id.rcv_pin)
            confirmButton?.visibility = View.GONE
            rcvPin.visibilityOrGone()
            rcvPin.setInputStyle(WalletNewAuthCodeInputView.InputType("ROUND_SECRET", 12f))
            val pinWatcher = LengthLimitTextWatcher(4) { text, isComplete ->
                step = 2
                if (isComplete) {
                    RcvVerifyTracker.reportVerifyButtonClick(
                        verifyType,
                        "confirm",
                        requestId,
                        rcvAtoDomainResponse = domainResponse
                    )
                    submitVerify(verifyType, EncryptUtils.encrypt(text)) {
                        rcvPin.setText("")
                        step = 3
                    }
                }
            }
            rcvPin.addTextChangedListener(pinWatcher)
            bindKeyboard(rcvPin)
            dialog.show()
            rcvPin.requestFocus()
        }
    }

    /**
     * The card logo is loaded with Glide into the icon, and tip is used as the card name. The
     * confirm listener is attached after dialog.show, but still inside the same call, before any
     * tap can arrive.
     */
    private fun showCardFlow() {
        var cardNumber: String? = null
        contentView?.let { view ->
            val cardNumberContainer = view.findViewById<ConstraintLayout>(R.id.cl_rcvCardNumber)
            cardNumberContainer?.visibilityOrGone()
            val cardNumberIcon = view.findViewById<ImageView>(R.id.iv_rcvCardIcon)
            cardNumberIcon?.let { Glide.with(context).load(triggerResponse.verifyInfo?.logo).into(it) }
            val cardName = view.findViewById<TextView>(R.id.tv_rcvCardName)
            cardName?.text = triggerResponse.verifyInfo?.tip
            val cardNumberInput = view.findViewById<EditText>(R.id.et_rcvCardNumber)

            val cardNumberWatcher = LengthLimitTextWatcher(19) { text, isComplete ->
                clearErrorText()
                cardNumber = text
                confirmButton?.setEnabled(isComplete)
            }
            cardNumberInput.addTextChangedListener(cardNumberWatcher)
            // WalletCardNoWatcher groups the digits as the user types, which is why the limit
            // allows 19 characters and spaces are removed on submit.
            cardNumberInput.addTextChangedListener(WalletCardNoWatcher(cardNumberInput))
            bindKeyboard(cardNumberInput)
            dialog.show()
            cardNumberInput.requestFocus()
        }

        confirmButton?.setOnClickListener {
            cardNumber?.let {
                showLoading()
                submitVerify(
                    VerifyType.CARD_VERIFY,
                    EncryptUtils.encrypt(
                        it.trim { c -> c <= ' ' }.replace(Regex(" "), "")
                    )
                )
                RcvVerifyTracker.reportVerifyButtonClick(
                    VerifyType.CARD_VERIFY,
                    "confirm",
                    requestId,
                    rcvAtoDomainResponse = domainResponse
                )
            }
        }
    }

    /**
     * Every flow that uses the number keyboard calls this before dialog.show.
     */
    private fun bindKeyboard(editText: EditText) {
        this.numKeyboard?.apply {
            bindNumOnlyKeyboard(editText)
            changeBindType(editText, 3)
        }
    }

    /**
     * The exposure event is reported before any UI is shown. SMS and email share one flow, and
     * both CURP suffix types share the 4-character flow.
     */
    fun startVerify() {
        RcvVerifyTracker.reportVerifyExposure(verifyType, domainResponse)
        when (verifyType) {
            VerifyType.SMS_VERIFY, VerifyType.EMAIL_VERIFY -> {
                showSmsFlow()
            }

            VerifyType.CARD_VERIFY -> {
                showCardFlow()
            }

            VerifyType.CPF_VERIFY -> {
                showCpfFlow()
            }

            VerifyType.CURP_VERIFY -> {
                showCurpFlow(verifyType)
            }

            VerifyType.FINTECH_CURP_SUFFIX_VERIFY -> {
                showCurpFlow(verifyType)
            }

            VerifyType.FINTECH_CURP_VERIFY -> {
                showCurpAllFlow()
            }

            VerifyType.PIN_VERIFY -> {
                showPinFlow()
            }

            else -> {
                cancelVerify()
            }
        }
    }


    /**
     * Returning true consumes the touch, so the keyboard does not handle it. touchBlocked is only
     * true between showLoading and hideLoading.
     */
    private fun onKeyboardTouch(v: View?, event: MotionEvent?): Boolean {
        return touchBlocked
    }

    private fun onDialogCancel(dialog: DialogInterface?) {
        cancelVerify()
    }

    /**
     * The close icon dismisses the dialog itself and then reports through cancelVerify directly.
     */
    private fun onCloseClick(view: View?) {
        dialog.dismiss()
        cancelVerify()
    }

    /**
     * Called on every edit, so a server error disappears as soon as the user changes the input.
     */
    private fun clearErrorText() {
        errorText?.text = ""
    }

    companion object {

        // Rejects input that contains any non-alphanumeric character, otherwise upper-cases it
        private fun filterAlphanumeric(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // The array holds only the inserted span. For example, start 2 and end 5 give three
            // slots, filled at index i - start.
            val chars = CharArray(end - start)
            for (i in start until end) {
                val c = source[i]
                // isLetterOrDigit accepts any Unicode letter or digit, not only ASCII. A single
                // other character rejects the whole chunk.
                if (!Character.isLetterOrDigit(c)) {
                    return ""
                }
                chars[i - start] = Character.toUpperCase(c)
            }
            return String(chars)
        }
    }
}
