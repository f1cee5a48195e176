/*
 * Shows a bottom-anchored dialog that hands a Pix QR code string to an external payment app and
 * polls the payment status until a result arrives. onCreate reads the arguments that newInstance
 * stored, and onViewCreated builds the presenter and starts polling straight away. The dialog
 * implements PayResultCallback through onPayResult and passes itself to the presenter. The
 * viewState field is shared by the click handlers and onPayResult: once it is 4, polling stops and
 * results are ignored until startPolling sets it back to 2. Final results go to the
 * activity-scoped PixCodeVM, and then the dialog dismisses itself.
 */
package com.didi.global.fintech.cashier.pix.v3.dlg

import android.animation.LayoutTransition
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.cashier.strategy.PayStatusPollStrategy
import app.once.OnceValue
import cashier.pix.tracking.PixTracker
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.core.vm.PixCodeVM
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.payment.base.widget.click as setThrottledClickListener
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.pix.prepayflow.GlobalCashierPixPrePayPresenter
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.wallet_ui.WalletButton
import com.didi.sdk.util.ThreadUtils
import theme.CashierThemeHelper
import install.AppInstallHelper

class CashierPixCodeV3Dlg : GlobalCashierBaseDialogFragment(), PayResultCallback {

    companion object {

        /**
         * Stores the inputs in the fragment arguments so they survive recreation. onCreate reads
         * them back under the same three keys, so a key renamed here must also change there.
         */
        fun newInstance(
            cashierAction: CashierAction,
            cashierParam: CashierParam,
            uniqueId: String?
        ): CashierPixCodeV3Dlg {
            val dlg = CashierPixCodeV3Dlg()
            val bundle = Bundle()
            bundle.putSerializable("param_cashier_action", cashierAction)
            bundle.putSerializable("param_cashier_param", cashierParam)
            bundle.putString("param_unique_id", uniqueId)
            dlg.arguments = bundle
            return dlg
        }
    }

    private var uniqueId: String? = null
    private var cashierParam: CashierParam? = null
    private var cashierAction: CashierAction? = null
    /**
     * Assigned only in onViewCreated and only when an activity exists. startPolling and
     * setViewState(4) use it unchecked, so they may run only after that assignment.
     */
    private lateinit var mPixPresenter: GlobalCashierPixPrePayPresenter

    private var pixCodeVM: PixCodeVM?= null
    private var rootView: ViewGroup? = null
    private var closeButton: ImageView? = null

    private var loadingView: ViewGroup? = null
    private var paidButton: WalletButton? = null
    private var cancelButton: WalletButton? = null
    private var failView: ViewGroup? = null

    // 2: polling, 4: polling failed
    private var viewState: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the system recreated the dialog. This is only logged, and
        // the arguments are still read below.
        if (savedInstanceState != null) {
            CashierTracker.trackException(
                "scene_soda",
                "CashierPixCodeV3Dlg recreate"
            )
        }
        // Back press and outside touches cannot close the dialog. Only the exit button or a final
        // pay result dismisses it.
        isCancelable = false
        // API 33 added the typed getSerializable overload. Older versions use the untyped call
        // with a nullable cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cashierAction =
                arguments?.getSerializable("param_cashier_action", CashierAction::class.java)
            cashierParam =
                arguments?.getSerializable("param_cashier_param", CashierParam::class.java)
        } else {
            cashierAction =
                arguments?.getSerializable("param_cashier_action") as CashierAction?
            cashierParam =
                arguments?.getSerializable("param_cashier_param") as CashierParam?
        }
        uniqueId = arguments?.getString("param_unique_id")
        activity?.let {
            // Scoped to the activity rather than this fragment, so the LiveData set in
            // handlePayResult outlives the dialog.
            pixCodeVM = ViewModelProvider(it).get(PixCodeVM::class.java)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = super.onCreateDialog(savedInstanceState)
        dlg.setCanceledOnTouchOutside(false)
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置外层背景
        dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Bottom gravity, zero decor padding and MATCH_PARENT width make the sheet span the screen
        // edge to edge, with its height following the content.
        dlg.window?.setGravity(Gravity.BOTTOM)
        dlg.window?.decorView?.setPadding(0, 0, 0, 0)
        dlg.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        dlg.window?.attributes?.windowAnimations = R.style.pix_dialog_style_animation
        return dlg
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned onto a context wrapped with the cashier theme, so the layout's
        // theme attributes resolve against that theme.
        val rootView = LayoutInflater.from(context)
            .cloneInContext(CashierThemeHelper.withCashierTheme(requireContext()))
            .inflate(R.layout.gc_dlg_pix_code_v3, container, false)
        this.rootView = rootView as? ViewGroup
        // Animates the visibility swaps between the loading view and the fail view that
        // setViewState performs.
        this.rootView?.layoutTransition = LayoutTransition()
        this.closeButton = this.rootView?.findViewById(R.id.iv_pix_code_close)
        this.loadingView = this.rootView?.findViewById(R.id.pix_prepay_loading_view)
        this.paidButton = this.rootView?.findViewById(R.id.btn_pix_code_paid)
        this.cancelButton = this.rootView?.findViewById(R.id.btn_pix_code_cancel)
        this.failView = this.rootView?.findViewById(R.id.pix_prepay_fail_view)
        return this.rootView
    }

    override fun onStart() {
        super.onStart()
        if (activity != null) {
            dialog?.window?.setDimAmount(0.7f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            mPixPresenter = GlobalCashierPixPrePayPresenter(it, this, this, uniqueId, this)
            mPixPresenter.setCashierParam(cashierParam)
            mPixPresenter.start()
        }
        bindCloseButton()
        bindClickListeners()
        // Polling begins as soon as the view exists, before the user taps anything.
        startPolling()
    }

    private fun bindClickListeners() {
        paidButton?.let {
            it.setThrottledClickListener { view ->
                onConfirmClick(view)
            }
        }
        cancelButton?.let {
            it.setThrottledClickListener { view ->
                onExitClick(view)
            }
        }
    }

    /**
     * The click is tracked even when nothing else happens. With no context or an empty code, it
     * returns without opening the app and without restarting polling. Otherwise the restart puts
     * the view back in state 2, so onPayResult handles results again.
     */
    private fun onConfirmClick(view: View) {
        PixTracker.trackResultPopupClick("confirm")
        val context = context ?: return
        val pixCode = getPixCode()
        if (TextUtils.isEmpty(pixCode)) {
            return
        }
        AppInstallHelper.openPayApp(context, pixCode)
        // 轮训
        startPolling()
    }

    private fun onExitClick(view: View) {
        PixTracker.trackResultPopupClick("exit")
        // Closes without publishing any result to PixCodeVM.
        dismissAllowingStateLoss()
    }

    private fun bindCloseButton() {
        this.closeButton?.setThrottledClickListener {
            onCloseClick(it)
        }
    }

    /**
     * Does not dismiss. It switches to the fail view and stops polling, leaving the paid and
     * cancel buttons to the user.
     */
    private fun onCloseClick(view: View) {
        PixTracker.trackPollingPopupClick()
        PixTracker.trackPollingPageTime()
        setViewState(4)
    }

    private fun getPixCode() :String{
      // Yields an empty string when the action or its data is missing, which onConfirmClick treats
      // as nothing to open.
      return  cashierAction?.actionData?.qrCodeData ?: ""
    }

    private fun onPaySuccessDelayed(result: CPayResult) {
        handlePayResult(result)
    }


    override fun onPayResult(result: CPayResult) {
        // In state 4 every result is dropped, including ones that arrive after the user pressed
        // close.
        if (viewState == 4) {
            return
        }
        when(result.payStatus) {
            CPayStatus.SUCCESS -> {
                // SUCCESS is handled one second later. PENDING switches to the fail view. Every
                // other status is published and dismisses the dialog at once.
                ThreadUtils.runDelayed({ onPaySuccessDelayed(result) }, 1000)
            }
            CPayStatus.PENDING -> {
                // 进入 轮训失败状态
                setViewState(4)
            }
            else -> {
                handlePayResult(result)
            }
        }
    }

    private fun handlePayResult(result: CPayResult) {
        // Every final result, success included, is logged through trackException together with its
        // errCode.
        CashierTracker.trackException(
            "scene_soda",
            "pix pay result_code = " + result.errCode
        )
        // OnceValue wraps the result before the value is set. dismissAllowingStateLoss then closes
        // the dialog even if its state was already saved.
        this.pixCodeVM?.getPayResultEventLiveData()?.value = OnceValue(result)
        dismissAllowingStateLoss()
    }

    private fun startPolling() {
        setViewState(2)
        // Server values win; when both are missing the strategy is built as
        // PayStatusPollStrategy(20, 3, statusAction).
        val times = cashierAction?.actionData?.pollingTimes ?: 20
        val frequency = cashierAction?.actionData?.pollingFrequency ?: 3
        mPixPresenter.startPolling(
            PayStatusPollStrategy(
                times, frequency, PayStatusPollStrategy.statusAction
            )
        )
    }

    /**
     * Tracking fires on every call, even when the state does not change. Values other than 2 and 4
     * only update the field. Entering 4 stops the presenter's polling, while entering 2 only
     * changes views and tracking; startPolling is what actually polls.
     */
    fun setViewState(viewState: Int) {
        this.viewState = viewState
        when (viewState) {
            2 -> {
                PixTracker.trackPollingPopupShow()
            }
            4 -> PixTracker.trackResultPopupShow()
        }
        // 停止轮训
        if (this.viewState == 4) {
            mPixPresenter.stopPolling()
        }
        when (this.viewState) {
            2 -> {
                failView?.visibility = View.GONE
                loadingView?.visibility = View.VISIBLE
            }
            4 -> {
                loadingView?.visibility = View.GONE
                failView?.visibility = View.VISIBLE
            }
        }
    }
}
