/*
 * Runs the CPF status check screen of the penalty flow. Page info from the view model fills the
 * icon, the title, a highlighted subtitle and collapsible FAQ items. The confirm button then shows
 * either the retry text right away or a five-second countdown. Tapping confirm asks the view model
 * for the CPF status with the step taken from the intent. The answer either opens the next penalty
 * page or shows a result drawer. The step, the latest page info and one reused timer are shared
 * across these callbacks, and onDestroy cancels the timer.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.fintech.FintechDrawer
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.penalty.resp.CpfPageInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.CpfStatusInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyResult
import com.didi.payment.wallet.global.wallet.penalty.resp.ResultInfo
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.WalletTopNavigationBar
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.visibilityOrGone

/**
 * Matches any scheme with host one or wallet on this path, and the interceptor runs before the
 * screen opens.
 */
@Router(scheme = ".*", host = "one|wallet", path = "/ddw_penalty_cpf_status", interceptor = [WalletRouterInterceptor::class])
class PenaltyCpfValidationActivity : WBaseActivity<CpfValidationVM>() {

    private lateinit var titleBar: WalletTopNavigationBar

    private lateinit var mIvTop: ImageView
    private lateinit var mTvTitle: WalletText
    private lateinit var mTvSubTitle: WalletText
    private lateinit var mTvFaq: WalletText
    private lateinit var mLlFaq: LinearLayout
    private lateinit var mBtnConfirm: WalletLoadingButton

    /**
     * Built once in startTimer, reused by later calls, and cancelled in onDestroy.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Sent with every status request, and -1 when the extra is missing or not a number.
     */
    private var step = -1
    /**
     * The latest page info, which status responses read later for the retry button text.
     */
    private var penaltyData: CpfPageInfo? = null

    override fun getTitleBarView(): View {
        return titleBar
    }

    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_view)
        // Pads the bar by the status bar height, because initStatusBar makes the status bar
        // transparent and the content runs under it.
        configStatusBarHeight(titleBar) {
            titleBar.setPadding(0, it, 0, 0)
        }
        titleBar.configBackBtn {
            onBackPressed()
        }
    }

    override fun initStatusBar() {
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivity50)

        StatusBarUtils.setStatusBarColor(
            this,
            true,
            ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent)
        )
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_cpf_validation
    }

    override fun onBackPressed() {
        finish()
    }

    override fun initContentView() {
        PenaltyRouter.interruptPage(this)

        val intent = intent
        // For example "3" gives 3, while "abc" or no extra gives -1.
        step = intent?.getStringExtra("step")?.toIntOrNull() ?: -1

        vm = ViewModelProvider(this)[CpfValidationVM::class.java]
        // The observers are registered before the views below are bound. LiveData only delivers
        // once the activity is started, so the views are ready by then.
        subscribeUi(vm)
        mIvTop = findViewById(R.id.iv_icon)
        mTvTitle = findViewById(R.id.tv_title)
        mTvSubTitle = findViewById(R.id.tv_sub_title)
        mBtnConfirm = findViewById(R.id.btn_confirm)
        mTvFaq = findViewById(R.id.tv_faq)
        mLlFaq = findViewById(R.id.ll_faq)
        // Only the countdown's onFinish enables the button in this code.
        mBtnConfirm.isEnabled = false
        mBtnConfirm.click {
            // The loading state lasts until the cpfStatusLiveData observer stops it.
            mBtnConfirm.startLoading()
            vm.getCpfStatus(step)
        }
        vm.loadData()
    }

    private fun renderFaqUI(pageInfo: CpfPageInfo) {
        // A null list adds no items. Each item is inflated against mLlFaq for its layout params
        // but not attached, then added explicitly.
        pageInfo.questionList?.forEachIndexed { i, info ->
            val itemView: View =
                LayoutInflater.from(this).inflate(R.layout.layout_faq, mLlFaq, false)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The first item has no top margin, and each later one is spaced by
            // UiUtils.intSize(50).
            layoutParams.topMargin = if (i == 0) 0 else UiUtils.intSize(50)
            itemView.layoutParams = layoutParams
            val flTitle = itemView.findViewById<FrameLayout>(R.id.fl_title)
            val tvTitle = itemView.findViewById<WalletText>(R.id.tv_title)
            val tvContent = itemView.findViewById<WalletText>(R.id.tv_content)
            val ivFaqArrow = itemView.findViewById<ImageView>(R.id.iv_faq_arrow)

            tvTitle.text = info.questionName
            tvContent.text = info.questionDescription

            // Tapping the title flips the arrow's selected state, and the content is shown only
            // while the arrow is selected.
            flTitle.click {
                ivFaqArrow.isSelected = !ivFaqArrow.isSelected
                tvContent.visibilityOrGone(ivFaqArrow.isSelected)
            }
            mLlFaq.addView(itemView)
        }
    }

    override fun subscribeUi(vm: CpfValidationVM) {
        super.subscribeUi(vm)
        // The first component of the emitted value is destructured, and a null cpfPageInfo skips
        // the whole update.
        vm.penaltyInfoLiveData.observe(this) { (incomePageInfo) ->
            val pageInfo = incomePageInfo?.cpfPageInfo ?: return@observe
            penaltyData = pageInfo
            val iconUrl = pageInfo.icon
            GlideUtils.with2load2into(this, iconUrl, mIvTop)
            mTvTitle.text = pageInfo.title
            NViewUtils.setText2HighLight(
                mTvSubTitle,
                pageInfo.subtitle,
                ColorsUtils.parseColor("#858B9C"),
                ColorsUtils.parseColor("#FF8040")
            )
            mTvFaq.text = pageInfo.faqTitle

            // Clears the old items so that a repeated emission does not add the FAQ list twice.
            mLlFaq.removeAllViews()
            renderFaqUI(pageInfo)
            // If the status was already queried, the retry text is shown with no countdown.
            // Otherwise the five-second countdown runs.
            if (pageInfo.statusQueried == true) {
                mBtnConfirm.text = pageInfo.tryButton
            } else {
                startTimer(pageInfo)
            }
        }
        vm.cpfStatusLiveData.observe(this) {
            // Every response ends the loading state, whatever its errno.
            mBtnConfirm.stopLoading()
            // Errno 0, 500007 and 500 each disable the button. Any other errno, or a null
            // response, only shows a toast and leaves the button as it was.
            when (it?.errno) {
                0 -> {
                    mBtnConfirm.isEnabled = false
                    // A status that is not normal swaps in the retry text from the stored page
                    // info.
                    if (!isNormalStatus(it.data?.cpfStatus)) {
                        mBtnConfirm.text = penaltyData?.tryButton
                    }
                    // In the new flow the result is mapped and sent to the next page, and this
                    // screen closes. In the old flow a drawer shows the result.
                    if (PenaltyRouter.isPenaltyNew) {
                        val penaltyResult = it.convertToPenaltyResult()

                        PenaltyRouter.gotoNextPage(
                            this,
                            PenaltyRouter.parseCurStep(intent),
                            penaltyResult
                        )

                        finish()
                    } else {
                        showResultDialog(it)
                    }
                }
                500007 -> {
                    mBtnConfirm.isEnabled = false
                    mBtnConfirm.text = penaltyData?.tryButton
                    WalletToast.toastFail(this, it.errmsg)
                }
                500 -> {
                    mBtnConfirm.isEnabled = false
                    WalletToast.toastFail(this, it.errmsg)
                }
                else -> {
                    WalletToast.toastFail(this, it?.errmsg)
                }
            }
        }
    }

    private fun startTimer(pageInfo: CpfPageInfo) {
        // The anonymous timer captures pageInfo on its first creation. Later calls restart the
        // same timer, so onFinish keeps using the first page's button text.
        if (countdownTimer == null) {
            countdownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(l: Long) {
                    // Remaining milliseconds are truncated and then shifted up by one. For
                    // example, 4999 gives 4 and shows "5s", and 900 shows "1s".
                    val second = (l / 1000).toInt()
                    mBtnConfirm.text = "${second + 1}s"
                }

                override fun onFinish() {
                    mBtnConfirm.text = pageInfo.button
                    mBtnConfirm.isEnabled = true
                }
            }
        }
        countdownTimer?.start()
    }

    /**
     * Only these two status strings count as normal, and null or any other value does not.
     */
    private fun isNormalStatus(status: String?): Boolean {
        return status == "REGULAR" || status == "PENDING_REGULARIZATION"
    }

    private fun showResultDialog(info: CpfStatusInfo?) {
        // The second argument is false here. The drawer is filled from the status response data,
        // and any null field is passed on as null.
        val dialog = WalletDialog.createDrawer(this, false)
        val view = FintechDrawer.Builder().apply {
            title = info?.data?.title
            content = info?.data?.subtitle
            topImageUrl = info?.data?.icon
            firstBtnText = info?.data?.button
            firstClickListener = object : DoubleCheckOnClickListener() {
                // After a normal status the screen closes. Otherwise it stays open so the user can
                // retry.
                override fun doClick(v: View?) {
                    dialog.dismiss()
                    if (isNormalStatus(info?.data?.cpfStatus)) {
                        finish()
                    }
                }
            } }
            .build(this)

        dialog.setContentView(view)
        // Cancelling the drawer has the same effect as tapping its button, so both ways out decide
        // the same whether to close the screen.
        dialog.setOnCancelListener {
            dialog.dismiss()
            if (isNormalStatus(info?.data?.cpfStatus)) {
                finish()
            }
        }
        dialog.show()
    }

    private fun cancelTimer() {
        countdownTimer?.cancel()
    }

    /**
     * Cancelling stops later ticks from writing to the button after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
    }
}

/**
 * Builds the result that gotoNextPage expects. The successPageInfo field becomes feedbackResult,
 * the hint page and toast are copied, and errno and errmsg are not carried over.
 */
private fun CpfStatusInfo.convertToPenaltyResult(): PenaltyResult {
    return PenaltyResult().apply {
        data = ResultInfo().apply {
            feedbackResult = this@convertToPenaltyResult.data?.successPageInfo
            hintPageInfo = this@convertToPenaltyResult.data?.hintPageInfo
            toast = this@convertToPenaltyResult.data?.toast
        }
    }
}
