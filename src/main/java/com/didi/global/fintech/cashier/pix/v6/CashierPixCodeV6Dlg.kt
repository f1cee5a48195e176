/*
 * Shows a full-screen, non-cancelable Pix payment dialog with the amount and a copyable code, runs
 * a countdown and status polling, and hands back a single payment result through a shared view
 * model. onCreate reads the arguments written by newInstance, then initData creates the view
 * model, a prepay presenter with a polling strategy, and the countdown timer; onViewCreated binds
 * the views and click handlers. Results come from the presenter via onPayResult, from the back
 * button, or from the timer expiring, and all of them pass through finishPayment. onStart and
 * onStop resume and pause the presenter's prepay work, and onDestroy stops the timer.
 */
package com.didi.global.fintech.cashier.pix.v6

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.cashier.result.CPayResultFactory
import app.cashier.strategy.PayStatusPollStrategy
import install.AppInstallHelper
import logging2.AppLogger
import app.once.OnceValue
import cashier.pix.tracking.PixTracker
import cashier.track.CashierTracker
import cashier.track.CashierTracker2 as CashierResultTracker
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.processor.PayTimerProcessor
import com.didi.global.fintech.cashier.core.vm.PixCodeVM
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.payment.base.widget.click as clickWithInterval
import com.didi.payment.base.widget.click as throttleClick
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.base.R as BaseR
import com.didi.global.fintech.cashier.pix.prepayflow.GlobalCashierPixPrePayPresenter
import com.didi.global.fintech.cashier.pix.v6.view.CashierRoundRectProgressBar
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.text.WalletText
import kotlinx.coroutines.launch
import viewmodel.PixCodeVMProvider

/**
 * Implements PayResultCallback so the presenter it builds in initData, which receives this
 * instance, can deliver results to onPayResult.
 */
class CashierPixCodeV6Dlg : GlobalCashierBaseDialogFragment(), PayResultCallback {
    /**
     * Owns the secondary dialogs opened from here (guide, QR code, bank list); dismissFragment
     * closes them all before dismissing this dialog.
     */
    private val mgr: CashierPixCodeV6DlgMgr = CashierPixCodeV6DlgMgr()

    private var ivBack: ImageView? = null
    private var tvAmount: TextView? = null
    private var tvPixCode: TextView? = null
    private var tvCountDown: TextView? = null
    private var progressBar: CashierRoundRectProgressBar? = null
    private var btnCopy: TextView? = null
    private var layoutPixQrCode: LinearLayout? = null
    private var ivQuestion: ImageView? = null
    private var tvQuestion: WalletText? = null
    private var tvBankApps: WalletText? = null
    private var timer: PayTimerProcessor? = null
    private var viewModel: PixCodeVM? = null
    private var presenter: GlobalCashierPixPrePayPresenter? = null
    private var cashierAction: CashierAction? = null
    private var cashierParam: CashierParam? = null
    private var uniqueId: String? = null
    /**
     * Set when the view model's unit event flow emits; once true, finishPayment drops every later
     * result, so nothing is written to payResult after an external cancel.
     */
    private var canceledByCaller = false

    companion object {

        /** 该 Dialog 出现的场景标志 */
        private const val TRACK_SCENE = "scene_food_pix_prepay_v6"

        private const val PARAM_CASHIER_ACTION = "param_cashier_action"
        private const val PARAM_CASHIER_PARAM = "param_cashier_param"
        private const val PARAM_UNIQUE_ID = "param_unique_id"

        /**
         * Stores the action and param as Serializable and the id as a string in the fragment
         * arguments, so they survive recreation; readArguments reads them back under the same
         * keys.
         */
        fun newInstance(
            cashierAction: CashierAction,
            cashierParam: CashierParam,
            uniqueId: String?
        ): CashierPixCodeV6Dlg {
            val dlg = CashierPixCodeV6Dlg()
            val args = Bundle()
            args.putSerializable(PARAM_CASHIER_ACTION, cashierAction)
            args.putSerializable(PARAM_CASHIER_PARAM, cashierParam)
            args.putString(PARAM_UNIQUE_ID, uniqueId)
            dlg.arguments = args
            return dlg
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PixTracker.markFirstStart()
        // Back presses and outside taps cannot close the dialog, so leaving goes through
        // onBackClicked and the normal finishPayment path.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.pix_dialog_full_screen)
        // Records whether the dialog is being recreated from saved state, i.e. whether
        // savedInstanceState is non-null.
        CashierTracker.trackException(TRACK_SCENE, "isRecreate:${savedInstanceState != null}")
        // Must run before initData, which builds the presenter and timer from cashierAction,
        // cashierParam and uniqueId.
        readArguments()
        initData()

        // Tied to lifecycleScope; if no activity was attached in initData, viewModel is null and
        // nothing is collected. Each emission dismisses the dialog without writing any result.
        lifecycleScope.launch {
            viewModel?.unitEventsFlow?.collect {
                CashierTracker.trackException(TRACK_SCENE, "cancel by caller")
                AppLogger.logError("CashierPixCodeV6Dlg cancel by caller")
                canceledByCaller = true
                dismissFragment("srcFrom = closeEvent")
            }
        }

        PixTracker.trackPageShow("food", 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.gc_fragment_cashier_pix_code_v6,
            container,
            false
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        AppLogger.logDebug("CashierPixCodeV6Dlg onDestroy")
        // Stopping the timer keeps onTick and onFinish from touching views or finishing the
        // payment after the dialog is gone.
        timer?.stopTimer()
        PixTracker.resetSkip()
    }

    override fun onStart() {
        super.onStart()
        // Gives the dialog window a white status bar with dark icons, using WindowInsetsController
        // on API 30+ and the older systemUiVisibility flag below; any exception is only tracked.
        dialog?.window?.apply {
            statusBarColor = Color.WHITE
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            } catch (e: Exception) {
                CashierTracker.trackException(TRACK_SCENE, e.toString())
            }
        }

        AppLogger.logDebug("CashierPixCodeV6Dlg onStart")
        // Prepay work is resumed while this dialog is started and paused in onStop, so the two
        // calls always come in pairs.
        presenter?.resumePrepay()
        PixTracker.onStart()
    }

    override fun onStop() {
        super.onStop()
        AppLogger.logDebug("CashierPixCodeV6Dlg onStop")
        presenter?.pausePrepay()
        PixTracker.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivBack = view.findViewById(R.id.gc_title_bar_iv_back)
        tvAmount = view.findViewById(R.id.tv_pix_pay_amount)
        tvPixCode = view.findViewById(R.id.tv_pix_code)
        tvCountDown = view.findViewById(R.id.tv_pix_pay_count_down_time)
        progressBar = view.findViewById(R.id.v_progress_bar)
        btnCopy = view.findViewById(R.id.btn_pix_copy)
        layoutPixQrCode = view.findViewById(R.id.layout_pix_qr_code)
        ivQuestion = view.findViewById(R.id.iv_question)
        tvQuestion = view.findViewById(R.id.tv_question)
        tvBankApps = view.findViewById(R.id.tv_bank_apps)

        val actionData = cashierAction?.actionData
        tvAmount?.text = actionData?.payAmount?.display
        tvPixCode?.text = actionData?.qrCodeData
        // The countdown text is set only for a positive value; null or zero leaves the layout's
        // own text until the timer ticks.
        actionData?.countDownTime?.takeIf { it > 0 }?.let { tvCountDown?.text = formatCountDown(it) }

        ivBack?.throttleClick { onBackClicked(it) }
        tvQuestion?.throttleClick { onQuestionClicked(it) }
        ivQuestion?.throttleClick { onQuestionIconClicked(it) }
        tvPixCode?.throttleClick { onCopyQrClicked(it) }
        btnCopy?.throttleClick { onCopyKeyClicked(it) }
        // The QR layout uses an explicit 1000 ms interval through clickWithInterval, while the
        // other views use throttleClick.
        layoutPixQrCode?.clickWithInterval(1000) { onQrCodeClicked(it) }
        tvBankApps?.throttleClick { onOpenBankAppClicked(it) }
    }

    override fun onPayResult(payResult: CPayResult) {
        finishPayment(payResult)
    }

    private fun onBackClicked(view: View?) {
        PixTracker.trackCopyClick("return")
        // Going back is treated as finishing with CPayResultFactory.cancelBlank(), so it runs the
        // same reporting and dismissal as any other result.
        finishPayment(CPayResultFactory.cancelBlank())
    }

    private fun onDemoClicked() {
        PixTracker.trackCopyClick("operate_demo")
        mgr.showGuideDialog(context)
    }

    private fun onQuestionClicked(view: View?) {
        onDemoClicked()
    }

    private fun onQuestionIconClicked(view: View?) {
        onDemoClicked()
    }

    private fun onCopyQrClicked(view: View?) {
        PixTracker.trackCopyClick("copy")
        copyPixCode()
    }

    private fun onCopyKeyClicked(view: View?) {
        PixTracker.trackCopyClick("copy_key")
        copyPixCode()
    }

    private fun onQrCodeClicked(view: View?) {
        PixTracker.trackCopyClick("qr_code")
        mgr.showQrCodeDialog(activity, cashierAction)
    }

    private fun onOpenBankAppClicked(view: View?) {
        PixTracker.trackCopyClick("open_bank_app")
        mgr.showBankListDialog(activity, cashierAction)
    }

    private fun dismissFragment(srcFrom: String) {
        AppLogger.logDebug("CashierPixCodeV6Dlg  start removeFragment $srcFrom")
        PixTracker.trackPageStayTime()
        // Secondary dialogs are closed first; dismissAllowingStateLoss lets this run from the
        // timer or the flow collector even after state has been saved.
        mgr.dismissAll()
        dismissAllowingStateLoss()
    }

    private fun finishPayment(payResult: CPayResult) {
        AppLogger.logDebug("CashierPixCodeV6Dlg  finish $payResult")
        // The caller-cancel check comes before the isAdded check, so a cancelled payment is
        // tracked as such even if the fragment is already detached.
        if (canceledByCaller) {
            CashierTracker.trackException(TRACK_SCENE, "isCanceledByCaller")
            AppLogger.logDebug("CashierPixCodeV6Dlg ignore result because payment is canceled by caller")
            return
        }
        if (!isAdded) {
            CashierTracker.trackException(TRACK_SCENE, "dlg dismiss")
            AppLogger.logDebug("CashierPixCodeV6Dlg ignore result because fragment is not existed")
            return
        }
        // Only SUCCESS shows a toast and tracks leave and duration; CANCEL reports a cancel, and
        // every other status is reported as a failure.
        when (payResult.payStatus) {
            CPayStatus.SUCCESS -> {
                PixTracker.trackPayPageLeave()
                PixTracker.trackPayDuration()
                WalletToast.toastSuccess(context, getString(R.string.Fintech_Payment_optimization_AaWK_ENmU))
                CashierResultTracker.reportActionSuccess("pix_code")
            }
            CPayStatus.CANCEL -> CashierResultTracker.reportActionCancel("pix_code")
            else -> CashierResultTracker.reportActionFail("pix_code")
        }
        // The result is wrapped in OnceValue and posted before dismissal; when viewModel is null,
        // no result is posted.
        viewModel?.getPayResultLiveData()?.value = OnceValue(payResult)
        dismissFragment("srcFrom = selfFinish")
    }

    private fun initData() {
        // Without an attached activity neither the view model nor the presenter is created, but
        // the timer below still starts.
        activity?.let { activity ->
            viewModel = PixCodeVMProvider.getPixCodeVM(activity)
            presenter = GlobalCashierPixPrePayPresenter(activity, this, this, uniqueId, this).apply {
                setCashierParam(cashierParam)
                start()
                // Defaults of 20 polls and a frequency of 3 apply when the action data lacks these
                // values.
                val pollingTimes = cashierAction?.actionData?.pollingTimes ?: 20
                val pollingFrequency = cashierAction?.actionData?.pollingFrequency ?: 3
                applySyncStatusStrategy(PayStatusPollStrategy(pollingTimes, pollingFrequency, PayStatusPollStrategy.statusAction))
            }
        }
        // A missing countdown becomes 0. onTick passes leftTime to formatCountDown, which treats
        // it as seconds.
        val countDownTime: Long = cashierAction?.actionData?.countDownTime ?: 0L
        timer = PayTimerProcessor(countDownTime, object : PayTimerProcessor.TimerCallback {
            override fun onTick2(leftTime: Long) {
                tvCountDown?.text = formatCountDown(leftTime)
                // Remaining share as a percentage: with countDownTime 300 and leftTime 90,
                // progress is 90 / 300 * 100 = 30f.
                val progress = ((leftTime * 1f) / countDownTime) * 100
                progressBar?.setProgress(progress, true)
            }

            override fun onFinish() {
                // On expiry the dialog finishes itself with a pending result that carries a
                // message from the base module's strings.
                finishPayment(CPayResultFactory.pendingWithMessage(CashierFacade.getInstance().getApplication().getString(
                    BaseR.string.Fintech_Payment_optimization_WOXI_eOIy)))
            }
        }).apply {
            startTimer()
        }
    }

    private fun readArguments() {
        // API 33+ uses the typed getSerializable; older versions use the deprecated untyped call
        // with a nullable cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cashierAction = arguments?.getSerializable(PARAM_CASHIER_ACTION, CashierAction::class.java)
            cashierParam = arguments?.getSerializable(PARAM_CASHIER_PARAM, CashierParam::class.java)
        } else {
            @Suppress("DEPRECATION")
            cashierAction = arguments?.getSerializable(PARAM_CASHIER_ACTION) as CashierAction?
            @Suppress("DEPRECATION")
            cashierParam = arguments?.getSerializable(PARAM_CASHIER_PARAM) as CashierParam?
        }
        uniqueId = arguments?.getString(PARAM_UNIQUE_ID)
    }

    /**
     * 格式化倒计时
     */
    private fun formatCountDown(timeInSec: Long): String {
        // Negative input always yields "00:00".
        if (timeInSec < 0) {
            return "00:00"
        }

        // For 3725 seconds: hour = 1, minutes = 125 / 60 = 2, seconds = 5, giving "01:02:05"; for
        // 125 seconds hour is 0, giving "02:05".
        val hour = timeInSec / 3600
        val minutes = timeInSec % 3600 / 60
        val seconds = timeInSec % 3600 % 60
        return if (hour == 0L) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            String.format("%02d:%02d:%02d", hour, minutes, seconds)
        }
    }

    /**
     * The success toast is shown before copying; the clipboard gets the QR code string from
     * getPixCode, which is an empty string when the action data has none.
     */
    private fun copyPixCode() {
        WalletToast.toastSuccess(context, getString(R.string.Fintech_Payment_payment_fmkP_hGnB))
        context?.let {
            AppInstallHelper.copyToClipboard(it, getPixCode())
        }
    }

    private fun getPixCode(): String {
        return cashierAction?.actionData?.qrCodeData.orEmpty()
    }


}
