/*
 * Runs a risk-control verification step. It reads a list of verification methods from the
 * launching intent and either shows the list so the user can choose, or starts the first method at
 * once when the response disables the list. RcvVerifyController runs each verification and reports
 * back through the ResultDispatcher below. IDPay screens share one result launcher, and the
 * resultCallback that was set last handles their answers. Every exit only records a RcvResult and
 * calls finish; onDestroy then publishes that result, or Cancel if none was recorded.
 */
package com.didiglobal.pay.rcv.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import bioverify.BioVerifyParams
import com.didi.drouter.annotation.Router
import com.didi.payment.fintech.FintechSystemContent
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletSystemContent
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didi.sdk.view.titlebar.CommonTitleBar
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.rcv.idpay.IDPayFlowResult
import com.didiglobal.pay.rcv.idpay.IDPayNavigator
import com.didiglobal.pay.rcv.net.response.ErrorInfo
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didiglobal.pay.rcv.net.response.RCVIDPayAdditionalInfoResponse
import com.didiglobal.pay.rcv.net.response.RCVTriggerResponse
import com.didiglobal.pay.rcv.net.response.VerifyType
import com.didiglobal.pay.rcv.util.RcvResult
import com.didiglobal.pay.rcv.util.RcvVerifyController
import com.didiglobal.pay.rcv.util.ResultDispatcher
import com.didiglobal.pay.rcv.util.highlightText
import pay.dialog.ProgressDialogHelper
import app.rcv.RcvListener
import app.rcv.RcvTask
import riskcontrol.RiskControlLauncher
import valmerex.ToastHelper2 as ToastHelper
import rcv.tracking.RcvVerifyTracker

@Router(scheme = ".*", host = "one", path = "/riskControl")
internal class RCVActivity : FragmentActivity(), RcvTask, RcvListener {

    companion object

    /**
     * This is set in onCreate only when the intent carried a non-empty list. The launcher treats
     * null as nothing to continue and closes.
     */
    private var response: RCVAtoDomainResponse? = null
    /**
     * This is the outcome that onDestroy publishes. Exits that leave it null are reported as
     * Cancel.
     */
    private var result: RcvResult? = null
    /**
     * Each IDPay launch replaces this continuation, so only the latest one runs when RESULT_OK
     * comes back.
     */
    private var resultCallback: ((result: ActivityResult) -> Unit)? = null
    /**
     * Failure and Cancel pass through the isReady checks, so in list mode they leave the list open
     * for another choice, while Success always closes. The lambda reads response when a result
     * arrives, not when the controller is built.
     */
    private val presenter = RcvVerifyController(this, ResultDispatcher { result ->
        when (result) {
            is RcvResult.Success -> {
                RcvVerifyTracker.newEventBuilder("fin_common_verify_result_page_bt", response)
                    .addParam("result", "1").send()
                finishWithSuccess(result.token)
            }

            is RcvResult.Failure -> {
                RcvVerifyTracker.newEventBuilder("fin_common_verify_result_page_bt", response)
                    .addParam("result", "0").send()
                finishWithResult(false, result.code, result.desc)
            }

            is RcvResult.Limit -> showWalletErrorDialog(result.errorInfo)

            is RcvResult.Frozen -> showErrorDialog(result.errorInfo)

            is RcvResult.Cancel -> {
                RcvVerifyTracker.newEventBuilder("fin_common_verify_result_page_bt", response)
                    .addParam("result", "0").send()
                finishIfAllowed(false)
            }

            is RcvResult.RcvNull -> {
            }
        }
    })

    /**
     * Registering in a field initializer happens before the activity starts, as the Activity
     * Result API requires. Any result other than RESULT_OK closes the activity as a user exit with
     * no recorded result, so it is reported as Cancel.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (response == null) {
                finishIfAllowed(true)
            } else {
                if (result.resultCode == RESULT_OK) {
                    resultCallback?.invoke(result)
                } else {
                    finishIfAllowed(true)
                }
            }
        }

    // false when verification starts directly without showing the list
    private var isReady = true

    private fun renderPage(response: RCVAtoDomainResponse) {
        setContentView(R.layout.acy_rcv_list)
        // Pads the root by the system-bar insets so the content is not drawn under the status or
        // navigation bar, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.acy_rcv_list_root_view)) { view, insets ->
            val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val titleBar: CommonTitleBar = this.findViewById(R.id.title_bar)
        val tvTitle: TextView = this.findViewById(R.id.tv_title)
        val tvDesc: TextView = this.findViewById(R.id.tv_desc)
        titleBar.visibilityOrGone()
        // The back arrow counts as a user exit, so it closes the activity in both modes without
        // recording a result.
        titleBar.setLeftImage(R.drawable.ic_pay_secure_back) {
            RcvVerifyTracker.newEventBuilder("fin_verification_method_return_ck", response)
                .send()
            finishIfAllowed(true)
        }
        response.verifyList?.let { verifyList ->
            val adapter = RCVAdapter(this, verifyList) { verify, index ->
                presenter.startVerify(verify, response)
                // rank is the adapter position, and result_status is 1 when the method name
                // contains "+", so a name "A+B" gives 1, while any other name, including null,
                // gives 0.
                RcvVerifyTracker.newEventBuilder("fin_verification_method_ck", response)
                    .addParam("option", verify.name)
                    .addParam("rank", index.toString())
                    .addParam("result_status", if (verify.name?.contains("+") == true) 1 else 0).send()
            }
            val rvList = this.findViewById<RecyclerView>(R.id.rv_list)
            rvList.setAdapter(adapter)
        }
        tvTitle.highlightText(response.title)
        tvDesc.highlightText(response.subTitle)
    }

    private fun hideLoading() {
        ProgressDialogHelper.dismissProgress()
    }


    private fun showLoading() {
        ProgressDialogHelper.showProgress(
            this, getString(R.string.pay_secure_loading_msg), false
        )
    }

    override val handle: RcvVerifyController get() = presenter

    /**
     * A user exit always finishes. A programmatic one finishes only in direct mode (isReady false)
     * and only if the activity is not already finishing. No result is set, so onDestroy reports
     * Cancel.
     */
    fun finishIfAllowed(isUser: Boolean) {
        if (isUser || (!isReady && !isFinishing)) {
            finish()
        }
    }

    /**
     * Uses the same gating as finishIfAllowed but records a Failure first, with code -1 and an
     * empty description when called with defaults.
     */
    fun finishWithResult(isUser: Boolean, code: Int? = -1, desc: String? = "") {
        if (isUser || (!isReady && !isFinishing)) {
            result = RcvResult.Failure(code, desc)
            finish()
        }
    }

    /**
     * Shows a dialog for Frozen results. The button text falls back to a string resource when
     * errorInfo has no button title, and a null errorInfo shows nothing.
     */
    fun showErrorDialog(errorInfo: ErrorInfo?) {
        errorInfo ?: return
        val dialog = WalletDialog.createSystem(this, false, false, null)
        val builder: WalletSystemContent.Builder = FintechSystemContent.Builder()
            .apply {
                errorInfo.title?.let {
                    RcvVerifyTracker.reportBlockPopup(it, response)
                    title = it
                }
                errorInfo.button?.title?.run {
                    firstBtnText = this
                } ?: run {
                    firstBtnText = getString(R.string.Fintech_Payment_OTP_Joic_MuRk)
                }
            }
        builder.firstClickListener = View.OnClickListener {
            dialog.dismiss()
            // In direct mode there is no list to return to, so dismissing records Failure(-2,
            // title) and closes; in list mode the user stays on the list.
            if (isReady.not() && !isFinishing) {
                finishWithResult(false, -2, errorInfo.title)
            }
        }
        val content = builder.build(this)

        dialog.setContentView(content)
        dialog.show()
    }


    /**
     * Works like showErrorDialog but for Limit results, built with WalletSystemContent and without
     * the fallback button text.
     */
    fun showWalletErrorDialog(errorInfo: ErrorInfo?) {
        errorInfo ?: return
        val dialog = WalletDialog.createSystem(this, false, false, null)
        val builder = WalletSystemContent.Builder()
            .apply {
                errorInfo.title?.let {
                    RcvVerifyTracker.reportBlockPopup(it, response)
                    title = it
                }
                errorInfo.button?.title?.run {
                    firstBtnText = this
                }
            }
        builder.firstClickListener = View.OnClickListener {
            dialog.dismiss()
            if (isReady.not() && !isFinishing) {
                finishWithResult(false, -2, errorInfo.title)
            }
        }
        val content = builder.build(this)

        dialog.setContentView(content)
        dialog.show()
    }

    /**
     * The web view's result continues verification only when its type is "webview", passing the
     * trigger's verify message and vendorId (an empty string when vendorId is absent). Any other
     * type closes the activity as a failed user exit.
     */
    override fun onVerifyRequired(
        response: RCVAtoDomainResponse,
        tradeToken: String?,
        currentVerifyType: VerifyType,
        value: RCVTriggerResponse
    ) {
        IDPayNavigator.launchWebView(this, launcher, response, value)
        resultCallback = { idPayResult ->
            val result = idPayResult.data?.getSerializableExtra("result") as IDPayFlowResult
            if (result.type == "webview") {
                presenter.confirmVerify(
                    response,
                    tradeToken,
                    currentVerifyType.name,
                    value.verifyInfo?.vendorId ?: "",
                    value.verifyInfoMessage
                )
            } else {
                finishWithResult(true)
            }
        }
    }

    /**
     * Unlike the failure paths, this records success in either mode, and finish is skipped only
     * when the activity is already finishing.
     */
    fun finishWithSuccess(token: String?) {
        result = RcvResult.Success(token)
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Ties the progress dialog to the controller's loading state for the activity's lifecycle.
     * onCreate calls it only in list mode.
     */
    override fun onComplete() {
        presenter.loadingState.observe(this) { loading ->
            if (loading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    override fun cancel() {
        finishIfAllowed(false)
    }

    /**
     * Maps the outcome of the additional-info screen. "skip" triggers IDPAY_VERIFY with no input,
     * while "input" and "confirm" pass the entered data and a BioVerifyParams built from the
     * confirm flag. Anything else closes the activity as a failure.
     */
    override fun onAdditionalInfo(
        response: RCVAtoDomainResponse,
        data: RCVIDPayAdditionalInfoResponse,
    ) {
        IDPayNavigator.launchAdditionalInfo(this, launcher, response, data)
        resultCallback = { result ->
            val verifyResult = result.data?.getSerializableExtra("result") as IDPayFlowResult
            when (verifyResult.type) {
                "skip" -> {
                    presenter.triggerVerify(
                        response, "IDPAY_VERIFY",
                        VerifyType.IDPAY_VERIFY
                    )
                }

                "input", "confirm" -> {
                    presenter.triggerVerify(
                        response, "IDPAY_VERIFY", VerifyType.IDPAY_VERIFY,
                        verifyResult.inputData,
                        BioVerifyParams.fromFlag(verifyResult.confirm)
                    )
                }

                else -> {
                    finishWithResult(true)
                }
            }
        }
    }

    override fun onBackPressed() {
        finishIfAllowed(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val response =
            (intent.getSerializableExtra("RCV_ATO_DOMAIN_RESPONSE") as? RCVAtoDomainResponse)
        val verifyList = response?.verifyList

        // With nothing to verify, super.onCreate still runs as Android requires before the
        // activity finishes with Failure(-1).
        if (response == null ||
            verifyList.isNullOrEmpty()
        ) {
            super.onCreate(savedInstanceState)
            ToastHelper.showNetFailedToast(this)
            finishWithResult(true)
            RcvVerifyTracker.reportMethodPullUp(0, response)
            return
        }
        this.response = response
        presenter.setIdPayActionOf(this)
        // In direct mode no theme or layout is set and the first method starts at once. Setting
        // isReady to false lets controller cancels and failures close the activity.
        if (response.isUseListDisabled()) {
            super.onCreate(savedInstanceState)
            this.isReady = false
            presenter.startVerify(verifyList[0], response)
        } else {
            // The theme has to be applied before super.onCreate so that the views renderPage
            // inflates pick it up.
            setTheme(R.style.RCVStyle)
            super.onCreate(savedInstanceState)
            RcvVerifyTracker.reportMethodPullUp(1, response)
            RcvVerifyTracker.newEventBuilder("fin_verification_method_sw", response)
                .addParam("option", verifyList.joinToString(","))
                .send()
            renderPage(response)
            onComplete()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any progress dialog still showing so it does not outlive the activity.
        hideLoading()
        RiskControlLauncher.liveData.value = result ?: RcvResult.Cancel()
    }
}
