/*
 * Shows a full-screen Pix payment-code dialog with the amount and a copyable code, runs a
 * countdown, and polls payment status through a prepay presenter. onCreate reads the arguments
 * written by newInstance, then initData builds the view model, the presenter and the timer before
 * any view exists. onViewCreated binds the views and click handlers afterwards. Every ending (a
 * presenter result, timer expiry or the back button) goes through finishPayment, which reports the
 * outcome, posts it to the shared view model and dismisses. A close event from the view model
 * instead sets canceledByCaller, so any later result is dropped.
 */
package com.didi.global.fintech.cashier.pix.v5

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.cashier.result.CPayResultFactory
import app.cashier.strategy.PayStatusPollStrategy
import app.once.OnceValue
import logging2.AppLogger
import cashier.pix.tracking.PixTracker
import cashier.track.CashierTracker
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.core.processor.PayTimerProcessor
import com.didi.global.fintech.cashier.core.vm.PixCodeVM
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.payment.base.widget.click as setThrottledClick
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.pix.prepayflow.GlobalCashierPixPrePayPresenter
import com.didi.global.fintech.cashier.pix.v3.view.CircularProgressBar
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.wallet_ui.WalletToast
import install.AppInstallHelper
import viewmodel.PixCodeVMProvider
import kotlinx.coroutines.launch

/**
 * Made non-cancelable in onCreate, so back presses and outside touches do nothing; the dialog only
 * closes through dismissFragment.
 */
internal class CashierPixCodeV5Dlg : GlobalCashierBaseDialogFragment(), PayResultCallback {

    companion object {
        //dlg 启动使用参数
        fun newInstance(
            cashierAction: CashierAction, param: CashierParam, uniqueId: String?
        ): CashierPixCodeV5Dlg {
            val dlg = CashierPixCodeV5Dlg()
            // These bundle keys must match the ones readArguments reads, or the fields stay null
            // and every screen value is empty.
            val bundle = Bundle().apply {
                putSerializable("param_cashier_action", cashierAction)
                putSerializable("param_cashier_param", param)
                putString("param_unique_id", uniqueId)
            }
            dlg.arguments = bundle
            return dlg
        }
    }


    /**
     * The manager opens the guide, QR-code and exit sub-dialogs, and dismissAll in dismissFragment
     * closes them together with this dialog.
     */
    private val manager = CashierPixCodeV5DlgMgr()

    //dlg参数
    private var cashierAction: CashierAction? = null
    private var cashierParam: CashierParam? = null
    private var uniqueId: String? = null

    //组件
    private var backIcon: ImageView? = null
    private var tipTitleView: TextView? = null
    private var payAmountView: TextView? = null
    private var pixCodeView: TextView? = null
    private var countDownView: TextView? = null
    private var progressBar: CircularProgressBar? = null
    private var copyButton: TextView? = null
    private var qrCodeEntryView: TextView? = null

    private var questionIcon: ImageView? = null

    private var pixCodeVM: PixCodeVM? = null
    private var presenter: GlobalCashierPixPrePayPresenter? = null
    private var countDownTimer: PayTimerProcessor? = null

    /**
     * Once true, finishPayment returns before reporting or posting anything, so no result reaches
     * the view model after the caller has closed the order.
     */
    private var canceledByCaller: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setStyle(
            STYLE_NO_TITLE, R.style.pix_dialog_full_screen
        )

        // A non-null state means the system recreated the dialog; this is only tracked, and the
        // arguments are read from the bundle as usual.
        if (savedInstanceState != null) {
            AppLogger.logDebug("CashierPixCodeV5Dlg onReCreate")
            CashierTracker.trackException("scene_trip_pix_prepay_v2", "recreate")
        }

        readArguments()
        // initData runs before onCreateView, so the timer can tick while the view fields are still
        // null; such ticks update nothing.
        initData()

        // The collector lives as long as the fragment's lifecycle scope, and every emission is
        // treated as the caller closing the order.
        lifecycleScope.launch {
            pixCodeVM?.unitEventsFlow?.collect {
                //订单关闭事件
                CashierTracker.trackException("scene_trip_pix_prepay_v2", "cancel by caller")
                AppLogger.logError("CashierPixCodeV5Dlg cancel by caller")
                // The flag is set before dismissing, so a result that arrives while the dismissal
                // is pending is still ignored.
                canceledByCaller = true
                dismissFragment("srcFrom = closeEvent")
            }
        }

        trackPageShow()
    }

    private fun readArguments() {
        // API 33 and later use the typed getSerializable overload, and older releases use the
        // untyped one with a nullable cast; a missing key yields null in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cashierAction = arguments?.getSerializable("param_cashier_action", CashierAction::class.java)
            cashierParam = arguments?.getSerializable("param_cashier_param", CashierParam::class.java)
        } else {
            cashierAction = arguments?.getSerializable("param_cashier_action") as CashierAction?
            cashierParam = arguments?.getSerializable("param_cashier_param") as CashierParam?
        }
        uniqueId = arguments?.getString("param_unique_id")
    }

    private fun trackPageShow() {
        // Falls back to "food" when the action data or its bizSource is absent.
        val traceScene = cashierAction?.actionData?.bizSource ?: "food"
        PixTracker.trackPageShow(traceScene, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gc_fragment_cashier_pix_code_v5, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.logDebug("CashierPixCodeV5Dlg onDestroy")
        // Stops the countdown so that onFinish cannot call finishPayment after the dialog is
        // destroyed.
        countDownTimer?.stopTimer()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            statusBarColor = Color.WHITE
            // White status bar with dark icons: Android R and later use the insets controller,
            // older releases use the light-status-bar flag, and any exception is only tracked so
            // onStart carries on.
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
                CashierTracker.trackException("scene_trip_pix_prepay_v2", e.toString())
            }
        }
        AppLogger.logDebug("CashierPixCodeV5Dlg onStart")
        // Prepay is resumed while the dialog is visible and paused in onStop when it is hidden.
        presenter?.resumePrepay()
    }

    override fun onStop() {
        super.onStop()
        AppLogger.logDebug("CashierPixCodeV5Dlg onStop")
        presenter?.pausePrepay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backIcon = view.findViewById(R.id.gc_title_bar_iv_back)
        tipTitleView = view.findViewById(R.id.tv_pix_code_tip_title)
        payAmountView = view.findViewById(R.id.tv_pix_pay_amount)
        pixCodeView = view.findViewById(R.id.tv_pix_code)
        countDownView = view.findViewById(R.id.tv_pix_pay_count_down_time)
        progressBar = view.findViewById(R.id.v_progress_bar)
        copyButton = view.findViewById(R.id.btn_pix_copy)
        qrCodeEntryView = view.findViewById(R.id.tv_pix_qr_code)
        questionIcon = view.findViewById(R.id.iv_question)

        tipTitleView?.text = getString(R.string.Fintech_Payment_optimization_xvHI_TBkl)

        // 控件填充
        val actionData = cashierAction?.actionData
        payAmountView?.text = actionData?.payAmount?.display
        pixCodeView?.text = actionData?.qrCodeData
        actionData?.run {
            val countDownTime = this.countDownTime
            // A positive countDownTime shows the formatted time and an empty ring; zero or less
            // fills the ring and leaves the countdown text as the layout set it.
            if (countDownTime > 0) {
                countDownView?.text = formatCountDown(countDownTime)
                progressBar?.setProgress(0f)
            } else {
                progressBar?.setProgress(100f)
            }
        }

        //二维码入口
        qrCodeEntryView?.apply {
            //文案
            text = cashierAction?.actionData?.qrCodeInfo?.qrEntrancePrompt
        }

        backIcon?.setThrottledClick {
            onReturnClick()
        }

        //问号
        questionIcon?.setThrottledClick {
            PixTracker.trackCopyClick("operate_demo")
            manager.showGuideDialog(context)
        }

        pixCodeView?.setThrottledClick {
            PixTracker.trackCopyClick("copy")
            copyPixCode()
        }

        copyButton?.setThrottledClick {
            PixTracker.trackCopyClick("copy_key")
            copyPixCode()
        }

        // This entry passes an explicit 1000 throttle, while the other handlers use the default of
        // setThrottledClick.
        qrCodeEntryView?.setThrottledClick(1000) {
            PixTracker.trackCopyClick("qr_code")
            manager.showQrCodeDialog(activity, cashierAction)
        }
    }

    private fun finishWithCancel() {
        // The cancel result takes the same finishPayment path as every other outcome, including
        // the canceledByCaller and isAdded guards.
        finishPayment(CPayResultFactory.cancelBlank())
    }

    private fun onReturnClick() {
        PixTracker.trackCopyClick("return")

        // Only the common style asks first, and finishWithCancel runs from the exit dialog's
        // callback; other styles cancel at once.
        if (isCommonStyle()) {
            manager.showExitDialog(context) {
                finishWithCancel()
            }
        } else {
            finishWithCancel()
        }
    }

    private fun copyPixCode() {
        //提示复制成功
        WalletToast.toastSuccess(context, getString(R.string.Fintech_Payment_payment_fmkP_hGnB))
        // The toast appears even when context is null, but the copy only happens with a context.
        context?.let {
            AppInstallHelper.copyToClipboard(it, getPixCode())
        }
    }

    private fun isCommonStyle() =
        cashierAction?.actionData?.pageUiStyle == "common"

    /**
     * The input is split as seconds: 3725 gives hour 1, remainder 125, minutes 2 and seconds 5, so
     * "01:02:05"; 125 gives "02:05". A negative value gives "00:00".
     */
    private fun formatCountDown(mills: Long): String {
        if (mills < 0) {
            return "00:00"
        }

        val hour = mills / 3600
        val hourRemainder = mills % 3600
        val min = hourRemainder / 60
        val secs = hourRemainder % 60
        return if (hour == 0L) {
            String.format("%02d:%02d", min, secs)
        } else {
            String.format("%02d:%02d:%02d", hour, min, secs)
        }
    }

    private fun getPixCode(): String {
        // Returns an empty string when there is no code, so a copy then puts empty text on the
        // clipboard.
        return cashierAction?.actionData?.qrCodeData ?: ""
    }

    private fun initData() {

        // 倒计时
        val ms = cashierAction?.actionData?.countDownTime ?: 0L

        // 轮询
        activity?.let {
            pixCodeVM = PixCodeVMProvider.getPixCodeVM(it)
            presenter = GlobalCashierPixPrePayPresenter(
                it, this@CashierPixCodeV5Dlg, this@CashierPixCodeV5Dlg, uniqueId, this@CashierPixCodeV5Dlg
            ).apply {

                // The cashier param and initialize are applied before the poll strategy is set.
                this.setCashierParam(cashierParam)

                this.initialize()

                // When the action data does not supply them, polling defaults to 20 times at an
                // interval of 3.
                val maxTime = cashierAction?.actionData?.pollingTimes ?: 20
                val interval = cashierAction?.actionData?.pollingFrequency ?: 3
                this.setPollStrategy(PayStatusPollStrategy(maxTime, interval, PayStatusPollStrategy.statusAction))
            }
        }

        //启动倒计时
        countDownTimer = PayTimerProcessor(ms, object : PayTimerProcessor.TimerCallback {

            override fun onTick2(millisUntilFinished: Long) {
                countDownView?.text = formatCountDown(millisUntilFinished)

                // Elapsed share in integer arithmetic: ms 300 with 120 remaining gives (180 * 100)
                // / 300 = 60.
                val time = ((ms - millisUntilFinished) * 100 / ms)
                progressBar?.setProgress(time.toFloat())
            }

            // Expiry reports a pending result with a message, not a failure.
            override fun onFinish() {
                val text = CashierFacade.getInstance().application.getString(
                    com.didi.global.fintech.cashier.base.R.string.Fintech_Payment_optimization_WOXI_eOIy
                )
                finishPayment(CPayResultFactory.pendingWithMessage(text))
            }

        })
        countDownTimer?.startTimer()
    }

    /**
     * Results from the presenter take the same guarded path as results produced here.
     */
    override fun onPayResult(payResult: CPayResult) {
        finishPayment(payResult)
    }

    /**
     * Records the stay time, closes the sub-dialogs, then uses dismissAllowingStateLoss so that
     * dismissal does not throw after the state has been saved.
     */
    private fun dismissFragment(srcFrom: String) {
        AppLogger.logDebug("CashierPixCodeV5Dlg  start removeFragment $srcFrom")

        PixTracker.trackPageStayTime()

        manager.dismissAll()

        dismissAllowingStateLoss()
    }

    private fun finishPayment(payResult: CPayResult) {
        AppLogger.logDebug("CashierPixCodeV5Dlg  finish $payResult")

        if (canceledByCaller) {
            CashierTracker.trackException("scene_trip_pix_prepay_v2", "isCanceledByCaller")
            AppLogger.logDebug("CashierPixCodeV5Dlg ignore result because payment is canceled by caller")
            return
        }

        // A result that arrives after the fragment has been removed stops here without being
        // reported or posted.
        if (!isAdded) {
            CashierTracker.trackException("scene_trip_pix_prepay_v2", "dlg dismiss")
            AppLogger.logDebug("CashierPixCodeV5Dlg ignore result because fragment is not existed")
            return
        }

        // Every status is reported under "pix_code". Success also records the page leave and shows
        // a toast only for the non-common style.
        when (payResult.payStatus) {
            CPayStatus.SUCCESS -> {
                PixTracker.trackPayPageLeave()
                // 支付成功「非common样式」才弹支付成功弹窗
                if (!isCommonStyle()) {
                    WalletToast.toastSuccess(
                        context,
                        getString(R.string.Fintech_Payment_optimization_AaWK_ENmU)
                    )
                }
                CashierTracker2.reportActionSuccess("pix_code")
            }

            CPayStatus.CANCEL -> {
                CashierTracker2.reportActionCancel(
                    "pix_code"
                )
            }

            else -> {
                CashierTracker2.reportActionFail("pix_code")
            }
        }

        // common样式特殊处理,只处理终态
        if (isCommonStyle()) {
            when (payResult.errCode) {
                -10601 /** 支付取消 **/ -> {
                    presenter?.trackActionResult(
                        cashierAction?.action ?: "",
                        "failed",
                        "user_cancel",
                        payResult
                    )
                }

                -10604 /** 支付订单已过期 **/ -> {
                    presenter?.trackActionResult(
                        cashierAction?.action ?: "",
                        "failed",
                        "due_time",
                        payResult
                    )
                }

                else -> {}
            }
        }
        // The result is posted before dismissing so that observers of payResultLiveData receive
        // it; setting value directly requires the main thread.
        pixCodeVM?.getPayResultLiveData()?.value = OnceValue(payResult)

        dismissFragment("srcFrom = selfFinish")
    }

}
