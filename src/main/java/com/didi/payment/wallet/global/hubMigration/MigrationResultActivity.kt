/*
 * Shows a wallet result page whose content comes from MigrationVM, and walks the user through
 * retrying with face verification or waiting while the result is polled. parseParams reads the
 * extras and then either asks the view model to open an account or fetches the current result. The
 * pageData observer draws the page through decoratePage or reacts to polled results. A positive
 * button click either starts the 120-second countdown, which polls every 20 seconds, or fetches
 * face parameters. That in turn launches DiFaceSdk, whose success leads to a new open-account
 * request.
 */
package com.didi.payment.wallet.global.hubMigration

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.widget.CircleLoadingView
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.wallet.R
import com.didi.payment.wallet.global.hubMigration.resp.DiFaceParamsResp
import com.didi.payment.wallet.global.hubMigration.resp.MigrationResp
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletToast
import com.didichuxing.diface.DiFaceParam
import com.didichuxing.diface.DiFaceSdk
import router.UrlRouter

/**
 * The router annotation makes the page reachable at this host and path under any scheme, with
 * WalletRouterInterceptor applied first.
 */
@Router(host = "one|wallet", path = "/ddw_hub_migration_result", scheme = ".*", interceptor = [WalletRouterInterceptor::class])
class MigrationResultActivity : WBaseActivity<MigrationVM>() {

    /**
     * Total countdown length in seconds; multiplied by TIME_INTERVAL it gives a 120 × 1000 =
     * 120000 ms timer.
     */
    private val TIME_SECONDS = 120
    private val TIME_INTERVAL = 1000L

    /**
     * Compared with the "scene" extra in parseParams and also passed as the scene to
     * getDiFaceParams.
     */
    private val FACE_SCENE = "accountToTransfer"
    /**
     * Source value sent with every non-polling result request.
     */
    private val HOME_SOURCE = "banner"

    /**
     * All view fields are filled in initView and always accessed with safe calls.
     */
    private var normalContainer: ConstraintLayout? = null
    private var countDownContainer: ConstraintLayout? = null
    private var netErrorContainer: LinearLayout? = null
    private var tvTitle: TextView? = null
    private var tvSubtitle: TextView? = null
    private var tvTips: TextView? = null
    private var positiveBtn: WalletButton? = null
    private var negativeBtn: WalletButton? = null
    private var titleBar: RelativeLayout? = null
    private var ivBack: ImageView? = null
    private var ivCenterImg: ImageView? = null
    private var countDownView: CircleLoadingView? = null

    // 轮询中样式
    private var tvPollingTitle: TextView? = null
    private var tvPollingSubTitle: TextView? = null

    /**
     * Cancelled in stopCountDown and onDestroy; startPollingStatus assigns a new timer to it.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Starts from the intent extras, is replaced by a non-null list from the page data, and is
     * sent with every open-account request.
     */
    private var signAgreements: List<Int>? = null
    var faceSessionId: String? = null
    /**
     * Read only in parseParams to choose the first request; a positive button click sets it to an
     * empty string.
     */
    private var scene: String? = null

    override fun getTitleBarView(): View? {
        return titleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_migration_result)

        initView()
        // Assigned before subscribeUi and parseParams because both use vm.
        vm = ViewModelProvider(this)[MigrationVM::class.java]

        subscribeUi(vm)
        // Runs after the observers are registered, so the first response is handled by the
        // pageData observer.
        parseParams()
    }

    override fun onDestroy() {
        // Stops pending ticks so no polling request is made after the page is gone.
        mCountDownTimer?.cancel()

        super.onDestroy()
    }

    override fun subscribeUi(vm: MigrationVM) {
        super.subscribeUi(vm)

        vm.pageData.observe(this) {
            // Polled results never call trackPageSW. Status 1 keeps waiting. Status 2 ends the
            // countdown and redraws the page. Status 3 shows the toast and closes. Any other
            // status shows the error view.
            if (it.fromPoll) {
                when (it.status) {
                    1 -> {}
                    2 -> {
                        stopCountDown()
                        decoratePage(it)
                    }
                    3 -> {
                        stopCountDown()
                        WalletToast.toastSuccess(this, it.toastMsg)
                        finish()
                    }
                    else -> { showNetErrorView() }
                }
            } else {
                // Non-polled results always redraw the page and log the page exposure event.
                decoratePage(it)
                trackPageSW(it)
            }
        }
        vm.diFaceParams.observe(this) {
            pullDiFaceSdk(it)
        }
        vm.isNetError().observe(this) {
            if (it == true) {
                showNetErrorView()
            }
        }
        vm.finishPage.observe(this){
            if(it == true){
                finish()
            }
        }
    }

    private fun initView() {
        normalContainer = findViewById(R.id.normal_container)
        countDownContainer = findViewById(R.id.countdown_container)
        netErrorContainer = findViewById(R.id.net_error_container)
        tvTitle = findViewById(R.id.tv_main_title)
        tvSubtitle = findViewById(R.id.tv_sub_title)
        tvTips = findViewById(R.id.tips_tv)
        positiveBtn = findViewById(R.id.btn_first)
        negativeBtn = findViewById(R.id.btn_second)
        titleBar = findViewById(R.id.layout_title_bar)
        ivBack = findViewById(R.id.iv_left)
        ivCenterImg = findViewById(R.id.iv_img)
        countDownView = findViewById(R.id.countdown_view)

        tvPollingTitle = findViewById(R.id.tv_polling_title)
        tvPollingSubTitle = findViewById(R.id.tv_polling_subTitle)

        ivBack?.click {
            finish()
        }
    }

    private fun parseParams() {
        // When there are no extras, scene stays null, so the else branch below fetches the result.
        intent?.extras?.let {
            scene = it.getString("scene")
            faceSessionId = it.getString("faceSessionId")
            signAgreements = it.getIntegerArrayList("signAgreements")
        }

        // The face scene opens an account with the first argument true. Any other scene fetches
        // the result with source "banner".
        if (scene == FACE_SCENE) {
            vm.requestOpenAccount(true, faceSessionId, signAgreements)
        } else {
            vm.requestMigrationResult(false, HOME_SOURCE)
        }
    }

    private fun decoratePage(data: MigrationResp.Data?) {
        data?.run {
            // Status 3 is treated as finished: it shows the toast and closes the page instead of
            // drawing it.
            if (status == 3) {
                // 处理完成
                WalletToast.toastSuccess(this@MigrationResultActivity, toastMsg)
                finish()
            } else {
                normalContainer?.visibility = View.VISIBLE
                netErrorContainer?.visibility = View.GONE
                // The response list replaces the intent value only when it is non-null.
                signAgreements?.let {
                    this@MigrationResultActivity.signAgreements = it
                }

                // set central icon
                if (!TextUtils.isEmpty(icon)) {
                    GlideUtils.with2load2into(this@MigrationResultActivity, icon, ivCenterImg)
                }

                // set title and subtitle
                tvTitle?.text = title

                // The description is passed to TextHighlightUtil with grey #666666.
                tvSubtitle?.text =
                    TextHighlightUtil.highlight(desc, Color.parseColor("#666666"), true)
                // Only status 2 without a retry option gets a smaller 14sp subtitle.
                if (status == 2 && canRetry == false) {
                    tvSubtitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }

                // With no buttons, the tip text and both buttons are hidden.
                if (btnList.isNullOrEmpty()) {
                    tvTips?.visibility = View.GONE
                    positiveBtn?.visibility = View.GONE
                    negativeBtn?.visibility = View.GONE
                }

                btnList?.takeIf { it.isNotEmpty() }?.let {
                    // When the first entry uses text style, it becomes a clickable tip that opens
                    // its btnLink, the positive button is hidden, and the second entry becomes the
                    // closing button.
                    if (it[0].showTextStyle) {
                        tvTips?.run {
                            visibility = View.VISIBLE
                            text = it[0].btnLabel
                            click { _ ->
                                trackPageBtnCK(data, it[0].btnLabel)
                                UrlRouter.host(it[0].btnLink).open(this@MigrationResultActivity)
                            }
                        }
                        positiveBtn?.visibility = View.GONE

                        negativeBtn?.visibility = View.GONE
                        if (it.size > 1) negativeBtn?.run {
                            visibility = View.VISIBLE
                            text = it[1].btnLabel
                            click { _ ->
                                trackPageBtnCK(data, it[1].btnLabel)
                                finish()
                            }
                        }
                    } else {
                        tvTips?.visibility = View.GONE
                        positiveBtn?.run {
                            visibility = View.VISIBLE
                            text = it[0].btnLabel
                            click { _ ->
                                trackPageBtnCK(data, it[0].btnLabel)
                                // 状态为1时，点击开启轮询
                                if (status == 1) {
                                    startPollingStatus(pollingTitle, pollingDesc)
                                }
                                // Status 1 starts polling. Status 2 with canRetry fetches face
                                // parameters, and the diFaceParams observer then passes them to
                                // pullDiFaceSdk. Other statuses only log the click.
                                if (status == 2 && canRetry == true) {
                                    // 状态为2且可再次尝试时，获取人脸识别参数
                                    vm.getDiFaceParams(FACE_SCENE)
                                }
                                scene = ""
                            }
                        }
                        negativeBtn?.visibility = View.GONE
                        if (it.size > 1) negativeBtn?.run {
                            visibility = View.VISIBLE
                            text = it[1].btnLabel
                            click { _ ->
                                trackPageBtnCK(data, it[1].btnLabel)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun pullDiFaceSdk(data: DiFaceParamsResp.Data?) {
        data?.run {
            // The SDK is launched only for status 1. bizCode is parsed from a string into an Int.
            if (status == 1) {
                val params = DiFaceParam()
                extraInfo?.let {
                    params.sessionId = it.sessionId
                    params.setBizCode(Integer.parseInt(it.bizCode!!))
                }
                params.token = WalletCommonParamsUtil.getToken(this@MigrationResultActivity)
                // In the SDK callback, a result code below 100 triggers a new open-account request
                // with the first argument false. It uses faceSessionId and signAgreements from
                // this activity.
                DiFaceSdk.start(params) {
                    // 结果码小于100时，请求开户
                    if (it.code < 100) {
                        vm.requestOpenAccount(false, faceSessionId, signAgreements)
                    }
                }
            }
        }
    }

    private fun showNetErrorView() {
        // Shows the title bar again, because polling hides it.
        titleBar?.visibility = View.VISIBLE
        normalContainer?.visibility = View.GONE
        netErrorContainer?.visibility = View.VISIBLE

        // Hides the retry element inside the shared error view.
        netErrorContainer?.findViewById<LinearLayout>(com.didi.payment.commonsdk.R.id.w_common_sdk_net_error_view_retry)?.visibility =
            View.GONE

        // Also cancels any countdown still running.
        stopCountDown()
    }

    private fun startPollingStatus(title: String?, subTitle: String?) {
        // UI show
        normalContainer?.visibility = View.GONE
        netErrorContainer?.visibility = View.GONE
        // The countdown screen replaces the title bar, the normal content and the error view.
        titleBar?.visibility = View.GONE
        countDownContainer?.visibility = View.VISIBLE
        countDownView?.setbackAndForeColor("#EAEAEA".toColorInt(), "#FFDD00".toColorInt())
        // The whole progress is 120, and each tick sets the progress to 120 − remaining. So the
        // ring fills as time runs out: with 100 seconds left, the progress is 20.
        countDownView?.setWholeProgress(TIME_SECONDS.toDouble())
        tvPollingTitle?.text = title
        tvPollingSubTitle?.text = subTitle

        mCountDownTimer = object : CountDownTimer(TIME_SECONDS * TIME_INTERVAL, TIME_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // remaining seconds
                val timeRemaining: Int = (millisUntilFinished / TIME_INTERVAL).toInt()

                countDownView?.text = "${timeRemaining}S"
                countDownView?.setProgress((TIME_SECONDS - timeRemaining).toDouble())

                // request interface every 20 seconds, skipping 0 seconds remaining
                if (timeRemaining % 20 == 0 && timeRemaining != 0) {
                    vm.requestMigrationResult(fromPoll = true)
                }
            }

            override fun onFinish() {
                // request interface immediately
                vm.requestMigrationResult(false, HOME_SOURCE)
                // stop timer
                stopCountDown()
            }
        }

        // start at request immediately
        vm.requestMigrationResult(fromPoll = true)
        // start timer
        mCountDownTimer?.start()
    }

    private fun stopCountDown() {
        mCountDownTimer?.cancel()
        // Hides the countdown view and restores the title bar that startPollingStatus hid.
        countDownContainer?.visibility = View.GONE
        titleBar?.visibility = View.VISIBLE
    }

    /**
     * Maps the response to a tracking value: status 1 gives "1", status 2 with canRetry gives "2",
     * status 2 without it gives "3", and anything else (including null data) gives an empty
     * string.
     */
    private fun getPageStatus(data: MigrationResp.Data?): String {
        return when (data?.status) {
            1 -> "1"
            2 -> {
                if (data?.canRetry == true) {
                    "2"
                } else {
                    "3"
                }
            }
            else -> ""
        }
    }

    private fun trackPageSW(data: MigrationResp.Data?) {
        // Logs the page exposure event with its page_status.
        FinOmegaSDK.trackEvent("fin_page_status_sw", "page_status", getPageStatus(data))
    }

    private fun trackPageBtnCK(data: MigrationResp.Data?, text: String?) {
        val params = mutableMapOf<String, Any?>()
        // The click event carries the same page_status as the exposure event, plus the label of
        // the button that was clicked.
        params["page_status"] = getPageStatus(data)
        params["button_name"] = text

        FinOmegaSDK.trackEvent("fin_page_status_ck", params)
    }
}
