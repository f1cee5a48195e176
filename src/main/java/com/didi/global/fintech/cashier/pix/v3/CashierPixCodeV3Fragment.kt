/*
 * Shows a Pix payment code with its amount, a countdown with a circular progress bar, copy actions
 * and a guide dialog. launch packs the action, param and id into arguments and puts the fragment
 * over android.R.id.content under a fixed tag. onCreate reads them back and starts the timer
 * before any view exists, which is why tick handling goes through nullable view fields. Every way
 * out (back press, timer expiry, an event from the shared view model) ends in handleResult. That
 * method tracks the outcome, posts the result to the activity-scoped PixCodeVM and removes the
 * fragment by the same tag.
 */
package com.didi.global.fintech.cashier.pix.v3

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.processor.PayTimerProcessor
import com.didi.global.fintech.cashier.core.vm.PixCodeVM
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.payment.base.widget.click as setThrottledClickListener
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.pix.v3.dlg.PixCodeGuideHelper
import com.didi.global.fintech.cashier.pix.v3.view.CircularProgressBar
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.base.ui.FinBaseFragment
import com.didi.payment.wallet_ui.WalletToast
import com.didi.sdk.util.ThreadUtils
import app.cashier.result.CPayResultFactory
import app.once.OnceValue
import cashier.track.CashierTracker
import cashier.track.CashierTracker2
import cashier.pix.tracking.PixTracker
import logging2.AppLogger
import install.AppInstallHelper

class CashierPixCodeV3Fragment : FinBaseFragment() {

    companion object {
        /**
         * commitAllowingStateLoss lets the screen open even after the activity saved its state, at
         * the risk of the transaction being dropped if that state is later restored.
         */
        fun launch(
            activity: FragmentActivity,
            cashierAction: CashierAction,
            cashierParam: CashierParam,
            uniqueId: String?
        ) {
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.findFragmentByTag("com.didi.global.fintech.cashier.pix.pix_code_fragment_tag")
            val cashierPixV3Fragment = CashierPixCodeV3Fragment()
                .apply {
                    val data = Bundle()
                    // These keys must match the ones read back in onCreate.
                    data.putSerializable("param_cashier_action", cashierAction)
                    data.putSerializable("param_cashier_param", cashierParam)
                    data.putString("param_unique_id", uniqueId)
                    this.arguments = data
                }
            fragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    cashierPixV3Fragment,
                    "com.didi.global.fintech.cashier.pix.pix_code_fragment_tag"
                )
                .commitAllowingStateLoss()
        }

    }

    private var backIcon: ImageView? = null
    private var amountText: TextView? = null
    private var pixCodeText: TextView? = null
    private var countDownText: TextView? = null
    private var progressBar: CircularProgressBar? = null
    private var descText: TextView? = null
    private var copyButton: TextView? = null
    /**
     * activityViewModels shares one PixCodeVM with the host activity, so results posted here reach
     * observers outside this fragment, and events posted from outside can close it.
     */
    private val viewModel by activityViewModels<PixCodeVM>()

    private var cashierAction: CashierAction? = null
    private var cashierParam: CashierParam? = null
    private var uniqueId: String? = null
    private var timer: PayTimerProcessor? = null
    /**
     * One helper holds the guide dialog and the post-copy dialog, so a single dismissAll closes
     * both before the screen exits.
     */
    private val dialog = PixCodeGuideHelper()
    /**
     * For example, 3725 gives hours 1, minutes 2, seconds 5, so "01:02:05", while 125 gives
     * "02:05" because the hours part is dropped when it is zero.
     */
    private fun formatCountDown(second: Long): String {
        if (second < 0) {
            return "00:00"
        }

        val hours = second / 3600
        val minutes = (second % 3600) / 60
        val seconds = (second % 3600) % 60
        return if (hours == 0L) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * Any status other than SUCCESS or CANCEL, including the pending result from timer expiry, is
     * tracked as a failure.
     */
    private fun handleResult(result: CPayResult) {
        val fromSource = "pix_code"
        when (result.payStatus) {
            CPayStatus.SUCCESS -> {
                CashierTracker2.reportActionSuccess(fromSource)
            }
            CPayStatus.CANCEL -> {
                CashierTracker2.reportActionCancel(fromSource)
            }
            else -> {
                CashierTracker2.reportActionFail(fromSource)
            }
        }
        viewModel.getPayResultLiveData().value = OnceValue(result)
        val fragmentManager = activity?.supportFragmentManager
        // The fragment is found by the tag launch used; if the fragment is no longer attached,
        // activity is null and nothing is removed.
        fragmentManager?.findFragmentByTag("com.didi.global.fintech.cashier.pix.pix_code_fragment_tag")
            ?.let {
                fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
    }

    private fun getPixCode(): String {
        // With no action data the copied text is an empty string.
        return cashierAction?.actionData?.qrCodeData ?: ""
    }

    private fun initData() {
        // The same total feeds formatCountDown and the progress ratio, so it is in the unit
        // formatCountDown treats as seconds.
        val countDownTime = cashierAction?.actionData?.countDownTime ?: 0L
        timer = PayTimerProcessor(countDownTime, object : PayTimerProcessor.TimerCallback {
            override fun onTick2(remain: Long) {
                countDownText?.text = formatCountDown(remain)
                // Long integer arithmetic: with a total of 300 and 225 remaining, (75 * 100) / 300
                // gives 25.
                val progress = (countDownTime - remain) * 100 / countDownTime
                progressBar?.setProgress(progress.toFloat())

            }

            // Guide dialogs are closed first so none stays over the screen that handleResult
            // removes; expiry reports a pending result, not a failure.
            override fun onFinish() {
                dialog.dismissAll()
                handleResult(
                    CPayResultFactory.pendingWithMessage(CashierFacade.instance.application.getString(
                        com.didi.global.fintech.cashier.base.R.string.Fintech_Payment_installment__PcOt
                    ))
                )
            }
        })
        // The timer runs from onCreate until onDestroy, so it keeps counting across view
        // recreation; on activity recreation initData runs again from the full countdown in the
        // arguments.
        timer?.startTimer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment was recreated; it is only logged and tracked, as all
        // data still comes from arguments.
        if (savedInstanceState != null) {
            AppLogger.logDebug("CashierPixCodeV3Fragment onReCreate")
            CashierTracker.trackException("scene_soda", "CashierPixCodeV3Fragment recreate")
        }
        // From API 33 the typed getSerializable overload is used; older versions need the untyped
        // call and a nullable cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cashierAction = arguments?.getSerializable("param_cashier_action", CashierAction::class.java)
            cashierParam = arguments?.getSerializable("param_cashier_param", CashierParam::class.java)
        } else {
            cashierAction = arguments?.getSerializable("param_cashier_action") as CashierAction?
            cashierParam = arguments?.getSerializable("param_cashier_param") as CashierParam?
        }
        uniqueId = arguments?.getString("param_unique_id")
        initData()
        PixTracker.trackPageShow("food")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gc_fragment_cashier_pix_code_v3, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.logDebug("CashierPixCodeV3Fragment onDestroy")
        timer?.stopTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backIcon = view.findViewById(R.id.gc_title_bar_iv_back)
        amountText = view.findViewById(R.id.tv_pix_pay_amount)
        pixCodeText = view.findViewById(R.id.tv_pix_code)
        countDownText = view.findViewById(R.id.tv_pix_pay_count_down_time)
        descText = view.findViewById(R.id.tv_pix_pay_desc)
        progressBar = view.findViewById(R.id.v_progress_bar)
        copyButton = view.findViewById(R.id.btn_pix_copy)
        // Sets the first frame before any tick arrives; a zero or negative countdown shows a full
        // bar and leaves the countdown text as the layout sets it.
        val actionData = this.cashierAction?.actionData
        amountText?.text = actionData?.payAmount?.display
        pixCodeText?.text = actionData?.qrCodeData
        if (actionData != null) {
            val countDownTime = actionData.countDownTime
            if (countDownTime > 0L) {
                countDownText?.text = formatCountDown(countDownTime)
                progressBar?.setProgress(0f)
            } else {
                progressBar?.setProgress(100f)
            }
        }

        // Back press closes the screen with a cancel result.
        backIcon?.setThrottledClickListener {
            PixTracker.trackCopyClick("return")
            handleResult(CPayResultFactory.cancelBlank())
        }
        descText?.setThrottledClickListener {
            PixTracker.trackCopyClick("operate_demo")
            dialog.showGuide(context)
        }
        // Tapping the code text and tapping the copy button both copy; only the tracking label
        // differs.
        pixCodeText?.setThrottledClickListener {
            PixTracker.trackCopyClick("copy")
            copyPixCode()
        }
        copyButton?.setThrottledClickListener {
            PixTracker.trackCopyClick("copy_key")
            copyPixCode()
        }
        // Tied to viewLifecycleOwner, so outside results are only handled while the view exists;
        // open dialogs are closed before the result is passed on.
        viewModel.getPayResultEventLiveData().observe(viewLifecycleOwner, EventObserver {
            AppLogger.logError("CashierPixCodeV3Fragment", "close by self")
            dialog.dismissAll()
            handleResult(it)
        })

    }

    /**
     * Shows the success toast before copying, then after 2000 ms opens the follow-up dialog only
     * if the fragment is still visible, since the screen may have closed during the delay.
     */
    private fun copyPixCode() {
        WalletToast.toastSuccess(context, getString(R.string.Fintech_Payment_payment_fmkP_hGnB))
        context?.let {
            AppInstallHelper.copyToClipboard(it, getPixCode())
        }
        ThreadUtils.postDelayed({
            if (isVisible){
                dialog.show(activity, cashierAction, cashierParam, uniqueId)
            }
        }, 2000)
    }
}
