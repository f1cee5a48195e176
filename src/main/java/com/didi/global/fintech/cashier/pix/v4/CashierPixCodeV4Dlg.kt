/*
 * Shows a full-screen dialog that the user can't cancel, with a Pix payment amount and a copyable
 * code, runs a countdown and hands exactly one payment result back. onCreate reads the arguments
 * that newInstance stored, and initData then creates the view model and a prepay presenter that
 * polls payment status while a timer drives the countdown text and progress ring. Results come
 * from the presenter via onPayResult, from the timer finishing or from confirming the leave
 * dialog. All of them pass through handlePayResult, which tracks the outcome, emits it on the view
 * model and dismisses. A close event from the view model sets canceledByCaller, so any result that
 * arrives later is dropped.
 */
package com.didi.global.fintech.cashier.pix.v4

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.cashier.result.CPayResultFactory
import app.cashier.strategy.PayStatusPollStrategy
import cashier.pix.tracking.PixTracker
import cashier.track.CashierTracker
import cashier.track.CashierTracker2 as CashierActionTracker
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.core.processor.PayTimerProcessor
import com.didi.global.fintech.cashier.core.vm.PixCodeVM
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.payment.base.widget.click as onThrottleClick
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.pix.prepayflow.GlobalCashierPixPrePayPresenter
import com.didi.global.fintech.cashier.pix.v3.view.CircularProgressBar
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.wallet_ui.WalletToast
import install.AppInstallHelper
import logging2.AppLogger
import kotlinx.coroutines.launch
import viewmodel.PixCodeVMProvider

/**
 * Acts as its own PayResultCallback, so the presenter built in initData reports results straight
 * back into handlePayResult.
 */
class CashierPixCodeV4Dlg : GlobalCashierBaseDialogFragment(), PayResultCallback {

    companion object {
        /**
         * Puts the inputs into the fragment arguments so they survive recreation; the keys must
         * match the ones readArguments reads.
         */
        fun newInstance(cashierAction: CashierAction, cashierParam: CashierParam, uniqueId: String?): CashierPixCodeV4Dlg {
            return CashierPixCodeV4Dlg().apply {
                arguments = Bundle().apply {
                    putSerializable("param_cashier_action", cashierAction)
                    putSerializable("param_cashier_param", cashierParam)
                    putString("param_unique_id", uniqueId)
                }
            }
        }
    }

    private var cashierAction: CashierAction? = null
    private var uniqueId: String? = null
    private var cashierParam: CashierParam? = null
    /**
     * Set only in initData and only when an activity is attached; if it stays null, neither the
     * close-event collection nor result emission happens.
     */
    private var pixCodeVm: PixCodeVM? = null
    private var presenter: GlobalCashierPixPrePayPresenter? = null

    /**
     * Once true, handlePayResult ignores every later result, so a caller-initiated close never
     * also emits a result.
     */
    private var canceledByCaller = false

    private var countDownTimer: PayTimerProcessor? = null
    private var backImage: ImageView? = null
    private var tipTitle: TextView? = null
    private var payAmount: TextView? = null
    private var pixCodeText: TextView? = null
    private var countDownText: TextView? = null
    private var payDesc: TextView? = null
    private var progressBar: CircularProgressBar? = null
    private var copyButton: TextView? = null

    /**
     * Owns the leave and guide dialogs so finishDialog can dismiss them together with this one.
     */
    private val exitHandler = PixCodeDialogs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The system back key and outside taps can't close it; leaving only goes through the close
        // icon's leave dialog or a result.
        isCancelable = false

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.pix_dialog_full_screen)

        if (savedInstanceState != null) {
            AppLogger.logDebug("CashierPixCodeV4Dlg onReCreate")
            CashierTracker.trackException("scene_trip_pix_prepay_v2", "recreate")
        }

        // Must run before initData, which uses uniqueId, cashierParam and the polling and
        // countdown fields of cashierAction.
        readArguments()

        initData()

        // The caller closes this dialog by emitting on the view model's event flow
        lifecycleScope.launch {
            // Runs after initData because pixCodeVm is assigned there; if the view model is null,
            // nothing is collected.
            pixCodeVm?.unitEventsFlow?.collect {
                CashierTracker.trackException("scene_trip_pix_prepay_v2", "cancel by caller")
                AppLogger.logError("CashierPixCodeV4Dlg cancel by caller")
                canceledByCaller = true
                finishDialog("srcFrom = closeEvent")
            }
        }

        PixTracker.trackPageShow("travel")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.gc_fragment_cashier_pix_code_v3, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.logDebug("CashierPixCodeV4Dlg onDestroy")
        // Stops the countdown so onTick and onFinish no longer touch the views or emit a result
        // after destruction.
        countDownTimer?.stopTimer()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setStatusBarColor(Color.WHITE)
            try {
                // From API 30, dark status bar icons are set through the insets controller; older
                // versions use the deprecated decorView flag. Any failure is only tracked and
                // never breaks onStart.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            } catch (e: Exception) {
                CashierTracker.trackException("scene_trip_pix_prepay_v2", e.toString())
            }
        }
        AppLogger.logDebug("CashierPixCodeV4Dlg onStart")
        // Prepay is resumed while this dialog is started and paused in onStop, so the two calls
        // always alternate with visibility.
        presenter?.resumePrepay()
    }

    override fun onStop() {
        super.onStop()
        AppLogger.logDebug("CashierPixCodeV4Dlg onStop")
        presenter?.pausePrepay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backImage = view.findViewById(R.id.gc_title_bar_iv_back)
        tipTitle = view.findViewById(R.id.tv_pix_code_tip_title)

        payAmount = view.findViewById(R.id.tv_pix_pay_amount)
        pixCodeText = view.findViewById(R.id.tv_pix_code)

        countDownText = view.findViewById(R.id.tv_pix_pay_count_down_time)
        payDesc = view.findViewById(R.id.tv_pix_pay_desc)
        progressBar = view.findViewById(R.id.v_progress_bar)
        copyButton = view.findViewById(R.id.btn_pix_copy)
        backImage?.setImageResource(R.drawable.gc_pix_code_v3_close)
        tipTitle?.text = getString(R.string.Fintech_Payment_optimization_xvHI_TBkl)

        val actionData = cashierAction?.actionData

        payAmount?.text = actionData?.payAmount?.display
        pixCodeText?.text = actionData?.qrCodeData

        // A positive countDownTime shows its formatted value and an empty ring; zero or a negative
        // value shows a full ring and leaves the countdown text unset.
        actionData?.let {
            if (it.countDownTime > 0) {
                countDownText?.text = formatCountDown(it.countDownTime)
                progressBar?.setProgress(0f)
            } else {
                progressBar?.setProgress(100f)
            }
        }

        backImage?.onThrottleClick {
            PixTracker.trackCopyClick("return")
            // The cancel result is produced only when the user confirms in the leave dialog;
            // dismissing that dialog keeps the payment screen open.
            exitHandler.showLeaveDialog(context) {
                handlePayResult(CPayResultFactory.cancelBlank())
            }
        }

        payDesc?.onThrottleClick {
            PixTracker.trackCopyClick("operate_demo")
            exitHandler.showGuideDialog(context)
        }

        // Tapping the code text and tapping the copy button both copy the same value and differ
        // only in the tracked label.
        pixCodeText?.onThrottleClick {
            PixTracker.trackCopyClick("copy")
            copyPixCode()
        }

        copyButton?.onThrottleClick {
            PixTracker.trackCopyClick("copy_key")
            copyPixCode()
        }

    }

    private fun initData() {
        activity?.let {
            pixCodeVm = PixCodeVMProvider.getPixCodeVM(it)

            // The dialog is passed for several presenter roles, including the result callback that
            // leads to onPayResult.
            val v2prepay = GlobalCashierPixPrePayPresenter(it, this, this, uniqueId, this)
            presenter = v2prepay
            v2prepay.setCashierParam(cashierParam)
            presenter?.start()
            // Defaults of 20 and 3 apply only when actionData or its fields are absent.
            val pollingTime = cashierAction?.actionData?.pollingTimes ?: 20
            val interval = cashierAction?.actionData?.pollingFrequency ?: 3
            val action = PayStatusPollStrategy.statusAction
            presenter?.applySyncStatusStrategy(PayStatusPollStrategy(pollingTime, interval, action))
        }

        val totalTime = cashierAction?.actionData?.countDownTime ?: 0L
        // The timer starts right away, so the countdown runs from dialog creation even before the
        // view exists.
        countDownTimer = PayTimerProcessor(totalTime, object : PayTimerProcessor.TimerCallback {

            override fun onTick2(millis: Long) {
                countDownText?.text = formatCountDown(millis)

                // Progress is the elapsed share in whole percent using integer division: a total
                // of 600 with a tick of 450 gives (600 − 450) × 100 / 600 = 25.
                val leftTime = totalTime - millis
                val mProgress = (leftTime * 100 / totalTime)
                progressBar?.setProgress(mProgress.toFloat())
            }

            override fun onFinish() {
                // Expiry is reported as a pending result carrying a message, which then follows
                // the same emit-and-dismiss path as any other result.
                handlePayResult(
                    CPayResultFactory.pendingWithMessage(
                        CashierFacade.getInstance().application.getString(
                            com.didi.global.fintech.cashier.base.R.string.Fintech_Payment_optimization_WOXI_eOIy
                        )
                    )
                )
            }
        }).also {
            it.startTimer()
        }
    }

    private fun handlePayResult(result: CPayResult) {
        AppLogger.logDebug("CashierPixCodeV4Dlg  finish $result")
        // Checked first, so after a caller close even results that were already in flight are
        // neither tracked nor emitted.
        if (canceledByCaller) {
            CashierTracker.trackException("scene_trip_pix_prepay_v2", "isCanceledByCaller")
            AppLogger.logDebug("CashierPixCodeV4Dlg ignore result because payment is canceled by caller")
            return
        }
        // Guards against results that arrive after the fragment has been removed, when getString
        // and the toast would need a host.
        if (!isAdded) {
            CashierTracker.trackException("scene_trip_pix_prepay_v2", "dlg dismiss")
            AppLogger.logDebug("CashierPixCodeV4Dlg ignore result because fragment is not existed")
            return
        }
        when (result.payStatus) {
            CPayStatus.SUCCESS -> {
                WalletToast.toastSuccess(this.context, getString(R.string.Fintech_Payment_optimization_AaWK_ENmU))
                CashierActionTracker.reportActionSuccess("pix_code")
            }
            CPayStatus.CANCEL -> {
                CashierActionTracker.reportActionCancel("pix_code")
            }
            else -> {
                CashierActionTracker.reportActionFail("pix_code")
            }
        }
        // Only these two error codes are sent to the presenter's failure report, labelled
        // user_cancel and due_time; any other code skips the report.
        if (result.errCode == -10601) {
            presenter?.reportPayFailure((cashierAction?.action ?: ""), "failed", "user_cancel", result)
        } else if (result.errCode == -10604) {
            presenter?.reportPayFailure((cashierAction?.action ?: ""), "failed", "due_time", result)
        }
        // Emitted before dismissing, so the view model receives the result even though the dialog
        // disappears right after.
        pixCodeVm?.emitPayResult(result)
        finishDialog("srcFrom = selfFinish")
    }

    private fun finishDialog(srcFrom: String) {
        AppLogger.logDebug("CashierPixCodeV4Dlg  start removeFragment $srcFrom")
        PixTracker.trackPageStayTime()
        exitHandler.dismissDialogs()
        // Allowing state loss lets a result that arrives after onSaveInstanceState still close the
        // dialog without throwing.
        dismissAllowingStateLoss()
    }

    private fun readArguments() {
        // API 33 added the typed getSerializable overload; older versions use the untyped call
        // with a nullable cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cashierAction = arguments?.getSerializable("param_cashier_action", CashierAction::class.java)
            cashierParam = arguments?.getSerializable("param_cashier_param", CashierParam::class.java)
        } else {
            cashierAction = arguments?.getSerializable("param_cashier_action") as CashierAction?
            cashierParam = arguments?.getSerializable("param_cashier_param") as CashierParam?
        }
        uniqueId = arguments?.getString("param_unique_id")
    }

    private fun copyPixCode() {
        // The success toast is shown before the copy and regardless of whether a context is
        // available for it.
        WalletToast.toastSuccess(this.context, getString(R.string.Fintech_Payment_payment_fmkP_hGnB))
        context?.let {
            AppInstallHelper.copyToClipboard(it, getPixCode())
        }
    }

    private fun getPixCode() : String {
        // Falls back to an empty string when the action has no code data.
        return cashierAction?.actionData?.qrCodeData ?: ""
    }

    // Formats seconds as mm:ss, or hh:mm:ss once there is at least one hour
    private fun formatCountDown(seconds: Long): String {
        // Negative input returns a fixed zero display rather than formatting negative parts.
        if (seconds < 0) {
            return "00:00"
        }
        // A zero hour quotient means under 3600: 125 gives 02:05, while 3725 gives 01:02:05.
        if (seconds / 3600 == 0L) {
            return String.format("%02d:%02d", seconds % 3600 / 60, seconds % 60)
        } else {
            return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        }
    }


    override fun onPayResult(result: CPayResult) {
        handlePayResult(result)
    }
}
