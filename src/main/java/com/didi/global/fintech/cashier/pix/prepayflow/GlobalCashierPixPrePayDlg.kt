/*
 * Shows a bottom-sheet Pix payment dialog with the amount and the Pix code, lets the user copy the
 * code, and then polls the payment status. The poll runs through GlobalCashierPixPrePayPresenter,
 * which reports back through onPayResult. setState is the single switch between four panels (init,
 * loading, success, fail) and also rebinds the close icon for each state. Every exit except a
 * caller close goes through finishWithResult, which publishes the result on the activity-scoped
 * PixCodeVM and dismisses. The presenter must exist before the first setState, because the default
 * and fail branches call it.
 */
package com.didi.global.fintech.cashier.pix.prepayflow

import android.animation.LayoutTransition
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.cashier.result.CPayResultFactory
import app.cashier.strategy.PayStatusPollStrategy
import install.AppInstallHelper
import logging2.AppLogger
import app.once.OnceValue
import cashier.track.CashierTracker
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.PayResultCallback
import com.didi.global.fintech.cashier.core.vm.PixCodeVM
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.payment.base.widget.click as onceClick
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.wallet_ui.WalletToast
import com.didi.sdk.util.ThreadUtils
import theme.CashierThemeHelper

/**
 * A non-cancelable dialog fragment that is also the PayResultCallback. Polling outcomes come back
 * into onPayResult on this same instance.
 */
class GlobalCashierPixPrePayDlg : GlobalCashierBaseDialogFragment(), PayResultCallback {

    companion object {
        // Dialog states
        private const val CASHIER_PIX_PREPAY_STATE_DEFAULT = 1
        private const val CASHIER_PIX_PREPAY_STATE_PAYING = 2
        private const val CASHIER_PIX_PREPAY_STATE_PAY_SUC = 3
        private const val CASHIER_PIX_PREPAY_STATE_PAY_FAIL = 4

        // Origin of a polling start, selects the loading title
        private const val CASHIER_PIX_PREPAY_STATE_NAVIGATE_NO_CODE = 1
        /**
         * Only startPolling reads these values, to choose the loading title. The value 1 is shared
         * with STATE_DEFAULT, but the two groups are never compared with each other.
         */
        private const val CASHIER_PIX_PREPAY_STATE_NAVIGATE_PAYSUC = 4

        /**
         * The argument keys written here must match the keys read back in onCreateView. uniqueId
         * may be null and becomes "" when read.
         */
        fun newInstance(
            cashierAction: CashierAction,
            cashierParam: CashierParam,
            uniqueId: String?
        ): GlobalCashierPixPrePayDlg {
            return GlobalCashierPixPrePayDlg().apply {
                arguments = Bundle().apply {
                    putSerializable("param_action", cashierAction)
                    putString("uniqueId", uniqueId)
                    putSerializable("param", cashierParam)
                }
            }
        }
    }

    /**
     * Scoped to the activity, so the host and the dialog share codeLiveData, closeLiveData and
     * payResultLiveData.
     */
    private val viewModel: PixCodeVM by activityViewModels()
    private var rootView: ViewGroup? = null

    private var closeIcon: ImageView? = null
    private var initView: ViewGroup? = null
    private var loadingView: ViewGroup? = null
    private var successView: ViewGroup? = null
    private var failView: ViewGroup? = null

    private var feeText: TextView? = null
    private var codeSubtitle: TextView? = null
    private var confirmButton: Button? = null
    private var otherChannelText: TextView? = null
    private var loadingTitle: TextView? = null

    private var copyContainer: LinearLayout? = null
    private var codeTips: TextView? = null
    private var pixCodeText: TextView? = null
    private var retryButton: Button? = null
    private var cancelButton: Button? = null

    private var cashierParam: CashierParam? = null
    private var cashierAction: CashierAction? = null
    private var uniqueId: String? = null
    /**
     * Starts at DEFAULT, so onPayResult ignores any result that arrives before polling has begun.
     */
    private var currentState = CASHIER_PIX_PREPAY_STATE_DEFAULT

    /**
     * Assigned only in onViewCreated, and only when the fragment has an activity.
     */
    private lateinit var pixPresenter: GlobalCashierPixPrePayPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with setCanceledOnTouchOutside(false), back presses and outside taps cannot
        // dismiss the dialog. It closes only through finishWithResult or closeLiveData.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent, full-width window pinned to the bottom lets the layout supply its own
        // sheet background.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.attributes?.windowAnimations = R.style.pix_dialog_style_animation
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are read here, before onViewCreated, because bindContent and the presenter
        // setup both depend on these fields.
        cashierParam = arguments?.getSerializable("param") as CashierParam?
        cashierAction = arguments?.getSerializable("param_action") as CashierAction?
        uniqueId = arguments?.getString("uniqueId") ?: ""

        // Cloning the inflater with the cashier theme makes the layout's attributes resolve
        // against that theme, not the host activity's theme.
        val cloned = LayoutInflater.from(context).cloneInContext(
            CashierThemeHelper.withCashierTheme(requireContext())
        )

        rootView = (cloned.inflate(R.layout.dialog_global_cashier_pix_prepay_flow, container, false) as? ViewGroup)?.also {
            // LayoutTransition animates visibility changes among the root's direct children when
            // setState swaps panels.
            it.layoutTransition = LayoutTransition()
        }

        closeIcon = rootView?.findViewById(R.id.iv_pix_prepay_close)
        codeSubtitle = rootView?.findViewById(R.id.tv_pix_prepay_code_subtitle)
        feeText = rootView?.findViewById(R.id.tv_pix_prepay_fee)
        confirmButton = rootView?.findViewById(R.id.btn_pix_prepay_confirm)
        otherChannelText = rootView?.findViewById(R.id.tv_pix_prepay_other_channel)
        initView = rootView?.findViewById(R.id.pix_prepay_init_view)

        retryButton = rootView?.findViewById(R.id.btn_pix_prepay_retry)
        cancelButton = rootView?.findViewById(R.id.btn_pix_prepay_cancel)
        codeTips = rootView?.findViewById(R.id.tv_pix_prepay_code_tips)
        copyContainer = rootView?.findViewById(R.id.ll_pix_prepay_copy_container)
        pixCodeText = rootView?.findViewById(R.id.tv_pix_prepay_pixcode)
        failView = rootView?.findViewById(R.id.pix_prepay_fail_view)
        successView = rootView?.findViewById(R.id.pix_prepay_suc_view)
        loadingTitle = rootView?.findViewById(R.id.tv_pix_prepay_loading_title)
        loadingView = rootView?.findViewById(R.id.pix_prepay_loading_view)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CashierTracker.trackException("scene_trip_pix_prepay", "show")

        // Lets the host drive the panel state from outside by posting the same state constants.
        viewModel.getCodeLiveData().observe(viewLifecycleOwner, EventObserver { state ->
            setState(state)
        })
        // A caller-initiated close dismisses without publishing any pay result.
        viewModel.getCloseLiveData().observe(viewLifecycleOwner, EventObserver {
            CashierTracker.trackException("scene_trip_pix_prepay", "cancel by caller")
            AppLogger.logError("GlobalCashierPixPrePayDlg", "cancel by caller")
            dismissAllowingStateLoss()
        })

        activity?.run {
            // The dialog is passed to the presenter in several argument positions. One of these
            // makes onPayResult receive the polling outcomes.
            pixPresenter = GlobalCashierPixPrePayPresenter(this, this@GlobalCashierPixPrePayDlg, this@GlobalCashierPixPrePayDlg, uniqueId, this@GlobalCashierPixPrePayDlg)
            pixPresenter.initParam(cashierParam)
            pixPresenter.start()
        }

        // Runs after the presenter exists, because the DEFAULT branch of setState calls
        // stopPayStatusPolling.
        setState(CASHIER_PIX_PREPAY_STATE_DEFAULT)
        bindContent()
        initCodeViews()
    }

    private fun bindContent() {
        val pixCodeLabel = getString(R.string.GRider_Prepay_Transaction_code_rmjK)
        val actionData = cashierAction?.actionData
        val qrCode = actionData?.qrCodeData ?: ""
        // For example, a label "Code" and qrCodeData "abc" give "Code: {abc}", which is then
        // passed to highlight with black and orange colors.
        val rawCodeText = "%s: {%s}".format(pixCodeLabel, qrCode)
        codeSubtitle?.text = TextHighlightUtil.highlight(
            rawCodeText,
            Color.parseColor("#000000"),
            Color.parseColor("#FF8040")
        )

        // Currency symbol at normal size, amount at double size
        val span = SpannableStringBuilder(cashierAction?.actionData?.payAmount?.symbol() ?: "")
        span.append(cashierAction?.actionData?.payAmount?.price() ?: "", RelativeSizeSpan(2.0f),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        feeText?.text = span

        // Finishes with cancelBlankAlt, which is distinct from the cancelBlank used by the cancel
        // button and the close icon.
        otherChannelText?.onceClick {
            finishWithResult(CPayResultFactory.cancelBlankAlt())
        }

        // An empty code does nothing at all: no toast and no polling. Otherwise the code is
        // copied, and polling starts after 3000 ms. The isAdded check skips polling if the dialog
        // has already been dismissed in the meantime.
        confirmButton?.onceClick {
            val ctx = context ?: return@onceClick
            val code = getPixCode()
            if (TextUtils.isEmpty(code)) return@onceClick
            WalletToast.toastSuccess(ctx, getString(R.string.GRider_payment_Copy_successfully_Lycd))
            AppInstallHelper.copyToClipboard(ctx, code)
            ThreadUtils.postDelayed({
                if (isAdded) {
                    startPolling(CASHIER_PIX_PREPAY_STATE_NAVIGATE_NO_CODE)
                }
            }, 3000L)
        }
    }

    private fun initCodeViews() {
        codeTips?.text = getString(R.string.GRider_Prepay_You_can_KanG) + "\n" +
                getString(R.string.GRider_Prepay_If_you_kess,
                    getString(R.string.GRider_Prepay_2_hour_qidq))

        pixCodeText?.text = getPixCode()

        // Copies the code only. Unlike the confirm button, it never starts polling.
        copyContainer?.onceClick {
            val ctx = context ?: return@onceClick
            val code = getPixCode()
            if (TextUtils.isEmpty(code)) return@onceClick
            WalletToast.toastSuccess(ctx, getString(R.string.GRider_payment_Copy_successfully_Lycd))
            AppInstallHelper.copyToClipboard(ctx, code)
        }

        // The retry button on the fail panel copies the code without a toast and restarts polling
        // at once, using the "already paid" loading title.
        retryButton?.onceClick {
            val ctx = context ?: return@onceClick
            val code = getPixCode()
            if (TextUtils.isEmpty(code)) return@onceClick
            AppInstallHelper.copyToClipboard(ctx, code)
            startPolling(CASHIER_PIX_PREPAY_STATE_NAVIGATE_PAYSUC)
        }

        cancelButton?.onceClick {
            finishWithResult(CPayResultFactory.cancelBlank())
        }
    }

    /**
     * Picks the title from where polling started, switches to the loading panel, then starts
     * polling. Missing action data falls back to 20 polls at frequency 3. For example,
     * pollingTimes null with pollingFrequency 5 gives PayStatusPollStrategy(20, 5, checker).
     */
    private fun startPolling(polllingState: Int) {
        if (polllingState == CASHIER_PIX_PREPAY_STATE_NAVIGATE_NO_CODE) {
            loadingTitle?.text = getString(R.string.GRider_Prepay_Open_your_gBTO)
        } else {
            loadingTitle?.text = getString(R.string.GRider_1_odOJ_qRps)
        }

        setState(CASHIER_PIX_PREPAY_STATE_PAYING)
        val maxCount = cashierAction?.actionData?.pollingTimes ?: 20
        val pollTime = cashierAction?.actionData?.pollingFrequency ?: 3
        val pollStrategy = PayStatusPollStrategy.statusAction

        pixPresenter.startPayStatusPolling(
            PayStatusPollStrategy(maxCount, pollTime, pollStrategy)
        )
    }

    /**
     * The first when decides what the close icon does; the second shows exactly one panel. States
     * outside 1–4 change only the close icon's visibility, hiding it.
     */
    fun setState(newState: Int) {
        val oldState = currentState
        currentState = newState

        // The close icon is visible only while the init or loading panel is showing.
        closeIcon?.visibility = if (currentState == CASHIER_PIX_PREPAY_STATE_DEFAULT ||
            currentState == CASHIER_PIX_PREPAY_STATE_PAYING) View.VISIBLE else View.GONE

        when (currentState) {
            CASHIER_PIX_PREPAY_STATE_DEFAULT, CASHIER_PIX_PREPAY_STATE_PAY_FAIL -> {
                // Entering DEFAULT or FAIL always stops polling. In these states, closing cancels
                // the whole flow.
                closeIcon?.onceClick {
                    finishWithResult(CPayResultFactory.cancelBlank())
                }
                this.pixPresenter.stopPayStatusPolling()

            }
            CASHIER_PIX_PREPAY_STATE_PAYING -> {
                // The close action depends on where PAYING was entered from. If polling started
                // from the init panel (confirm), closing returns to DEFAULT. From anywhere else,
                // such as retry on the fail panel or a repeated PAYING, closing goes to FAIL. Both
                // targets stop polling.
                if (oldState == CASHIER_PIX_PREPAY_STATE_DEFAULT) {
                    closeIcon?.onceClick {
                        setState(CASHIER_PIX_PREPAY_STATE_DEFAULT)
                    }
                } else {
                    closeIcon?.onceClick {
                        setState(CASHIER_PIX_PREPAY_STATE_PAY_FAIL)
                    }
                }
            }
        }

        when (currentState) {
            CASHIER_PIX_PREPAY_STATE_DEFAULT -> {
                loadingView?.visibility = View.GONE
                failView?.visibility = View.GONE
                successView?.visibility = View.GONE
                initView?.visibility = View.VISIBLE
            }
            CASHIER_PIX_PREPAY_STATE_PAYING -> {
                initView?.visibility = View.GONE
                failView?.visibility = View.GONE
                successView?.visibility = View.GONE
                loadingView?.visibility = View.VISIBLE
            }
            CASHIER_PIX_PREPAY_STATE_PAY_SUC -> {
                initView?.visibility = View.GONE
                loadingView?.visibility = View.GONE
                failView?.visibility = View.GONE
                successView?.visibility = View.VISIBLE
            }
            CASHIER_PIX_PREPAY_STATE_PAY_FAIL -> {
                initView?.visibility = View.GONE
                loadingView?.visibility = View.GONE
                successView?.visibility = View.GONE
                failView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns "" when there is no action data; every caller treats an empty code as nothing to
     * copy.
     */
    private fun getPixCode(): String = cashierAction?.actionData?.qrCodeData ?: ""

    private fun finishWithResult(result: CPayResult) {
        CashierTracker.trackException(
            "scene_trip_pix_prepay",
            "pix prepay result_code = ${result.errCode}"
        )

        // Every result is reported as either a success or a failure of the "pix_code" action.
        when (result.payStatus) {
            CPayStatus.SUCCESS -> CashierTracker2.reportActionSuccess("pix_code")
            else -> CashierTracker2.reportActionFail("pix_code")
        }

        // Both error codes are recorded as a user cancel with the presenter. Any other code gets
        // only the two tracker calls above.
        when (result.errCode) {
            -10601 -> {
                val actionStr = cashierAction?.action ?: ""
                pixPresenter.trackActionResult(
                    actionStr,
                    "failed",
                    "user_cancel",
                    result
                )
            }

            -10602 -> {
                val actionStr = cashierAction?.action ?: ""
                pixPresenter.trackActionResult(
                    actionStr,
                    "failed",
                    "user_cancel",
                    result
                )
            }
        }

        // The result goes out wrapped in OnceValue so the observer handles it a single time; the
        // dismiss happens only after it is published.
        viewModel.getPayResultLiveData().value = OnceValue(result)
        dismissAllowingStateLoss()
    }

    /**
     * Results are ignored while the init or fail panel is showing, so a poll that finishes after
     * the user has left the loading panel changes nothing. SUCCESS shows the success panel for
     * 1000 ms, then finishes. PENDING moves to the fail panel, where retry is offered. Any other
     * status finishes immediately with that result.
     */
    override fun onPayResult(result: CPayResult) {
        if (currentState == CASHIER_PIX_PREPAY_STATE_DEFAULT || currentState == CASHIER_PIX_PREPAY_STATE_PAY_FAIL) {
            return
        }
        if (result.payStatus == CPayStatus.SUCCESS) {
            setState(CASHIER_PIX_PREPAY_STATE_PAY_SUC)
            ThreadUtils.postDelayed({ if (isAdded) finishWithResult(result) }, 1000L)
        } else if (result.payStatus == CPayStatus.PENDING) {
            setState(CASHIER_PIX_PREPAY_STATE_PAY_FAIL)
        } else {
            finishWithResult(result)
        }
    }

}
