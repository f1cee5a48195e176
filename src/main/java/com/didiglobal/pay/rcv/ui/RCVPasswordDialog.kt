/*
 * Shows a PIN entry dialog for one verification step. newInstance packs the domain response, the
 * trigger response and two verify-type strings into the arguments, and onCreate reads them back.
 * onViewCreated binds the views and attaches the text watchers. A completed PIN is encrypted and
 * sent through the host activity's RcvTask handle, and the reply comes back to handleVerifyResult,
 * which either dismisses the dialog or resets the input and shows feedback. The back icon and an
 * empty verifyInfoCode both dismiss the dialog and call cancel() on the same host callback.
 */
package com.didiglobal.pay.rcv.ui

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.invisible
import com.didi.payment.wallet_ui.visible
import com.didi.payment.wallet_ui.edit.LengthLimitTextWatcher
import com.didi.payment.wallet_ui.edit.WalletNewAuthCodeInputView
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didiglobal.pay.rcv.net.response.RCVConfirmResponse
import com.didiglobal.pay.rcv.net.response.RCVResponse
import com.didiglobal.pay.rcv.net.response.RCVTriggerResponse
import com.didiglobal.pay.rcv.net.response.VerifyType
import com.didiglobal.pay.rcv.util.AesCipher

import com.didichuxing.foundation.spi.ServiceLoader
import pay.dialog.ProgressDialogHelper
import app.report2.ReportSender
import app.rcv.RcvTask
import valmerex.ToastHelper2
import rcv.tracking.RcvVerifyTracker

class RCVPasswordDialog : AppCompatDialogFragment() {

    private var domainResponse: RCVAtoDomainResponse? = null
    private var triggerResponse: RCVTriggerResponse? = null
    private var verifyType: String? = null
    private var verifyCurType: String? = null
    private var activityCallback: RcvTask? = null
    /**
     * Looked up once when the fragment is constructed and may be null, in which case the
     * forgot-password report is skipped.
     */
    private val riskService: ReportSender? = ServiceLoader.create(ReportSender::class.java).getProvider()
    private var ivBack: View? = null
    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var pinInput: WalletNewAuthCodeInputView? = null
    private var llAlert: View? = null
    private var tvAlertTitle: TextView? = null
    private var tvForgetPassword: TextView? = null
    /**
     * Set when the fragment object is constructed, not when its view appears, so the duration
     * reported in onDestroy covers the whole fragment lifetime.
     */
    private val startTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RCVInformDialog)
        arguments?.let {
            // On Android 13 and above the typed getSerializable overload is used; older releases
            // use the untyped overload with an as? cast, so a missing or mismatched value becomes
            // null on both paths.
            domainResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("data_domain", RCVAtoDomainResponse::class.java)
            } else {
                it.getSerializable("data_domain") as? RCVAtoDomainResponse
            }
            triggerResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("data_trigger", RCVTriggerResponse::class.java)
            } else {
                it.getSerializable("data_trigger") as? RCVTriggerResponse
            }
            // These keys must match the ones written in newInstance; verify_cur_type holds a
            // VerifyType enum name.
            verifyType = it.getString("verify_type")
            verifyCurType = it.getString("verify_cur_type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 拦截返回键
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return inflater.inflate(R.layout.fragment_password_input, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        RcvVerifyTracker.createEvent("fin_loan_abroad_bnpl_password_verification_page_duration_sw", domainResponse)
            .addParam("page_duration", System.currentTimeMillis() - startTime)
            .send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null when the host activity does not implement RcvTask, and then the cancel and
        // confirm calls do nothing.
        activityCallback = activity as? RcvTask
        ivBack = view.findViewById(R.id.iv_back)
        tvTitle = view.findViewById(R.id.tv_title)
        tvSubTitle = view.findViewById(R.id.tv_sub_title)
        pinInput = view.findViewById(R.id.rcv_pin)
        llAlert = view.findViewById(R.id.ll_alert)
        tvAlertTitle = view.findViewById(R.id.tv_alert_title)
        tvForgetPassword = view.findViewById(R.id.tv_forget_password)

        // The title and subtitle keep the layout's own text when the trigger response lacks them.
        triggerResponse?.verifyInfo?.title?.let { tvTitle?.text = it }
        triggerResponse?.verifyInfo?.subTitle?.let { tvSubTitle?.text = it }

        ivBack?.click { onCancelClick(it) }

        tvForgetPassword?.click { onForgetPasswordClick(it) }

        pinInput?.setInputStyle(WalletNewAuthCodeInputView.InputType("ROUND_SECRET"))

        pinInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any typed character hides an earlier error alert, and the cursor is moved to the end
            // of the text after every change.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    llAlert?.invisible()
                }
                pinInput?.setSelection(s?.length ?: 0)
            }
        })

        // This second watcher passes only the finished state on to onPinInputComplete, so the PIN
        // is submitted once the watcher built with a limit of 6 reports it complete.
        pinInput?.addTextChangedListener(LengthLimitTextWatcher(6) { curText, isFinish ->
            if (!isFinish) {
                return@LengthLimitTextWatcher
            }
            onPinInputComplete(curText, isFinish)
        })

        RcvVerifyTracker.createEvent("fin_loan_abroad_bnpl_password_verification_page_sw", domainResponse).send()

        // An empty verifyInfoCode closes the dialog right after the page-show event and tells the
        // host to cancel; a null code fails the == true check and leaves the dialog open.
        if (triggerResponse?.verifyInfoCode?.isEmpty() == true) {
            dismissAllowingStateLoss()
            activityCallback?.cancel()
        }
    }

    private fun onCancelClick(v: View) {
        dismissAllowingStateLoss()
        activityCallback?.cancel()
    }

    private fun onForgetPasswordClick(v: View) {
        // Only reports and tracks the click; the dialog stays open and the input is left as it is.
        riskService?.report(activity, "mx_bnpl_inApp_Pay", "mx_bnpl", "risk_sdk_recover_pwd")
        RcvVerifyTracker.createEvent("fin_loan_abroad_bnpl_password_verification_page_forgot_password_ck", domainResponse).send()
    }

    private fun onPinInputComplete(curText: String, isFinish: Boolean) {
        if (!isFinish) return

        // The loading indicator stays up until handleVerifyResult hides it in the confirmVerify
        // callback.
        showLoading()
        // The raw PIN is never passed on: AesCipher.encrypt receives it along with the trigger's
        // verifyInfoCode, and verifyInfoMessage is forwarded unchanged.
        activityCallback?.handle?.confirmVerify(domainResponse, verifyType, verifyCurType,
            AesCipher.encrypt(curText, triggerResponse?.verifyInfoCode ?: ""),
            triggerResponse?.verifyInfoMessage) { rcvResponse ->
            handleVerifyResult(rcvResponse)
        }
    }

    private fun handleVerifyResult(rcvResponse: RCVResponse<RCVConfirmResponse>?) {
        hideLoading()
        // "success" dismisses the dialog; "fail" shows the server's error title, reveals
        // forgot-password and clears the input; "frozen" and "limit" only clear the input;
        // anything else, including a null response, shows a network-failure toast.
        when ((rcvResponse?.data as RCVConfirmResponse?)?.status) {
            "success" ->{
                RcvVerifyTracker.createEvent("fin_loan_abroad_bnpl_password_verification_page_result_typ", domainResponse)
                    .addParam("result", "success")
                    .send()
                dismissAllowingStateLoss()
            }
            "fail" -> {
                RcvVerifyTracker.createEvent("fin_loan_abroad_bnpl_password_verification_page_result_typ", domainResponse)
                    .addParam("result", "fail")
                    .send()
                val data = rcvResponse?.data as RCVConfirmResponse?
                val errorInfo = data?.errorInfo
                val msg = errorInfo?.title
                // The alert appears only when the server sends a title; otherwise its earlier
                // visibility is left unchanged.
                if (msg != null) {
                    llAlert?.visible()
                    tvAlertTitle?.text = msg
                }
                tvForgetPassword?.visible()
                // Clearing the input fires afterTextChanged with empty text, and the alert stays
                // visible because only non-empty text hides it.
                pinInput?.setText("")
            }
            "frozen", "limit" -> {
                RcvVerifyTracker.createEvent("fin_loan_abroad_bnpl_password_verification_page_result_typ", domainResponse)
                    .addParam("result", "fail")
                    .send()
                pinInput?.setText("")
            }
            else -> {
                RcvVerifyTracker.createEvent("fin_loan_abroad_bnpl_password_verification_page_result_typ", domainResponse)
                    .addParam("result", "fail")
                    .send()
                ToastHelper2.showFailureToastRes(context, R.string.universal_net_failed)
                pinInput?.setText("")
            }
        }
    }

    private fun showLoading() {
        // The progress dialog is attached to the host activity, not to this fragment, with the
        // loading message.
        ProgressDialogHelper.showProgress(
            activity,
            getString(R.string.pay_secure_loading_msg),
            false
        )
    }

    private fun hideLoading() {
        ProgressDialogHelper.dismissProgress()
    }

    companion object {
        /**
         * The current type is stored as its enum name; a null verifyType is stored as is and read
         * back as null in onCreate.
         */
        fun newInstance(response: RCVAtoDomainResponse, value: RCVTriggerResponse, verifyType: String?, currentVerifyType: VerifyType) : RCVPasswordDialog {
            return RCVPasswordDialog().apply {
                val extra = Bundle()
                extra.putSerializable("data_domain", response)
                extra.putSerializable("data_trigger", value)
                extra.putString("verify_type", verifyType)
                extra.putString("verify_cur_type", currentVerifyType.name)
                arguments = extra
            }
        }
    }
}
