/*
 * Runs the guide page for authorising a funding source through an external app, and returns the
 * verified funding-source result to the caller. onCreate reads the intent extras into fields and
 * the view model, subscribes observers, then requests render data, which shows either the guide or
 * the success layout. Every sign attempt goes through retryLD, whose observer calls
 * requestWithholdSign; signResultLD then verifies, redirects, polls through SignPollingExecutor,
 * or shows an error drawer. A successful poll sets verifyResultLD, which ends the page with
 * RESULT_OK. fromCardIndex and the single drawer instance are shared by all of these paths.
 */
package com.didi.payment.creditcard.nubank

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.didi.payment.base.sign.utils.CashierSignDataCacheUtils
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.base.widget.click
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.card.base.CardBaseActivity
import com.didi.payment.creditcard.global.model.bean.PollResult
import com.didi.payment.creditcard.nubank.bean.RenderData
import com.didi.payment.creditcard.nubank.utils.NubankOmegaUT
import com.didi.payment.creditcard.nubank.vm.NubankAuthGuideVM
import com.didi.payment.creditcard.utils.SignPollingExecutor
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import router.UrlRouter

@Router(host = "one", path = "/nubank_guide_page", scheme = ".*")
class NubankAuthGuideActivity : CardBaseActivity<NubankAuthGuideVM>() {

    /**
     * Lazy, so the executor is only built the first time a sign result asks for polling.
     */
    private val pollingExecutor by lazy { SignPollingExecutor(this) }
    // 页面基础
    private var drawer: WalletDialog? = null

    // 页面参数
    private var fromCardIndex: String? = null
    /**
     * Only read once, by getRenderInfo in onCreate.
     */
    private var fundingSource: String? = null
    /**
     * Only passed to NubankOmegaUT.setPublicParam as a tracking parameter.
     */
    private var orderId: String? = null

    // 页面主体
    private lateinit var guideViewStub: ViewStub
    private lateinit var successViewStub: ViewStub
    private lateinit var headTitleTV: TextView
    private lateinit var descContainerLayout: LinearLayout
    private lateinit var termsTV: TextView
    private lateinit var btn: WalletButton
    private lateinit var successTitleTV: TextView
    private lateinit var successSubTitleTV: TextView

    // 用于检查当前设备是否安装Nubank App
    private fun checkNubankApp(): Boolean? {
        // Tri-state result: true when package info for com.nu.production is found, false when it
        // is null, and null when the lookup throws. Callers compare with == true, so null is
        // handled like false.
        var result: Boolean?
        try {
            val packageInfo =
                AssitHookUtil.getPackageInfo(packageManager, "com.nu.production", 0)
            result = packageInfo != null
        } catch (e: Exception) {
            e.printStackTrace();
            result = null
        }
        return result
    }

    /**
     * Must run after setContentView, since it looks up views in the inflated layout; it also
     * assigns loadingView, which showLoading and hideLoading depend on.
     */
    private fun initContentView() {
        loadingView = findViewById(R.id.v_loading)
        guideViewStub = findViewById(R.id.guide_view_stub)
        successViewStub = findViewById(R.id.success_view_stub)

        // The back icon calls onBackPressed instead of finish, so the back-click tracking in that
        // override also fires here.
        val statusBar = findViewById<ImageView>(com.didi.payment.base.core.R.id.iv_left)
        statusBar.contentDescription = getString(R.string.Fintech_Payment_page_Yvco_kJie)
        statusBar.click { onBackPressed() }
    }

    /**
     * With no extras at all, nothing is assigned and every field keeps its previous value;
     * sourceId falls back to "2" only when extras exist but lack the key. Must run before
     * getRenderInfo and setPublicParam, which read these values.
     */
    private fun parseParam(intent: Intent) {
        intent.extras?.let {
            vm.sourceId = it.getString("sourceId", "2")
            fromCardIndex = it.getString("fromCardIndex")
            fundingSource = it.getString("fundingSource")
            orderId = it.getString("orderId")
            vm.bizScope = it.getString("bizScope")
            vm.signExtraInfo = it.getString("signExtraInfo")
        }
    }

    private fun pollingQuery(
        retryTime: Int,
        retryInterval: Int,
        cardIndex: String,
        bizScope: String,
        signNo: String?,
        signExtraInfo: String?
    ) {
        // Each request the executor makes is wrapped by onRequestStart and onRequestEnd, which
        // show and hide the full-screen loading view.
        pollingExecutor.executePolling(
            SignPollingExecutor.PollingConfig(retryTime, retryInterval),
            SignPollingExecutor.RequestParam(
                channelId = 229,
                cardIndex = cardIndex,
                bizScope = bizScope,
                signNo = signNo,
                signExtraInfo = signExtraInfo
            ),
            object : SignPollingExecutor.PollingHandler {
                override fun onRequestStart() {
                    showLoading()
                }

                override fun onRequestEnd() {
                    hideLoading()
                }

                // Any exception during polling ends in the same single-button network-error
                // drawer, with no retry action.
                override fun handleFailure(exception: Exception?) {
                    val cancelText = UiUtils.getString(R.string.one_payment_creditcard_global_sign_fail_got_it)
                    showCommonDrawer(UiUtils.getString(R.string.Fintech_Payment_method_WsPZ_LUqY), UiUtils.getString(R.string.one_payment_creditcard_global_net_connerror), cancelText);
                }

                override fun handlePollingResult(
                    result: PollResult,
                    state: SignPollingExecutor.PollingResultState,
                    canRetry: Boolean
                ) {
                    when (state) {
                        // Setting verifyResultLD fires the observer in subscribeUi, which sets the
                        // activity result and finishes the page.
                        SignPollingExecutor.PollingResultState.SUCCESS -> {
                            NubankOmegaUT.trackSignSuccessSW()
                            WalletToast.toastSuccess(this@NubankAuthGuideActivity, result.hint_msg)
                            vm.verifyResultLD.value = result.verifyResultExt
                        }

                        SignPollingExecutor.PollingResultState.CONTINUE -> {
                            // When no retry is allowed, a CONTINUE state shows nothing at all.
                            // Otherwise the drawer's first button sets retryLD, which starts a
                            // fresh sign request rather than resuming the poll.
                            if (canRetry) {
                                val cancelText = UiUtils.getString(com.didi.payment.base.sign.R.string.Fintech_Payment_method_lvHV_LXzI)
                                val middleFullText = UiUtils.getString(com.didi.payment.base.sign.R.string.Fintech_Payment_method_hARa_dLVf)
                                val tipText = UiUtils.getString(com.didi.payment.base.sign.R.string.Fintech_Payment_method_lgqU_QeKr)
                                showCommonDrawer(UiUtils.getString(R.string.Fintech_Payment_method_WsPZ_LUqY),tipText, middleFullText, { vm.retryLD.setValue(true) }, cancelText, secondErrorCode = result.errNo, csCode = result.csCode)
                            }
                        }

                        SignPollingExecutor.PollingResultState.OTHER -> {
                            // A non-zero error_no_msg selects errMsg; for example, 0 selects
                            // layer_msg instead.
                            val tipText = if(result.error_no_msg != 0) result.errMsg else result.layer_msg
                            showCommonDrawer(UiUtils.getString(R.string.Fintech_Payment_method_WsPZ_LUqY), tipText, result.buttonConfirm, { vm.retryLD.setValue(true) }, result.buttonCancel, secondErrorCode = result.error_no_msg, csCode = result.csCode)
                        }

                        SignPollingExecutor.PollingResultState.ERROR -> {
                            val cancelText = UiUtils.getString(R.string.one_payment_creditcard_global_sign_fail_got_it)
                            showCommonDrawer(UiUtils.getString(R.string.Fintech_Payment_method_WsPZ_LUqY), result.errMsg, cancelText, secondErrorCode = result.errNo, csCode = result.csCode)
                        }
                    }
                }
            }
        )

    }

    /**
     * Shows a one- or two-button bottom drawer and tracks its exposure and clicks with the given
     * error and cs codes. Every button dismisses the drawer before its listener runs.
     */
    private fun showCommonDrawer(
        title: String?,
        content: String?,
        btnText: String?,
        firstListener: (() -> Unit)? = null,
        secondeBtnText: String? = null,
        secondListener: (() -> Unit)? = null,
        secondErrorCode: Int? = null,
        csCode: String?= null
    ) {
        // If a drawer is already on screen, the new request is dropped rather than queued.
        if (drawer?.isShowing == true) return

        // run returns the value of its last expression, so drawer receives the dialog that
        // configDrawer builds from this builder.
        drawer = WalletDrawerContent.Builder().run {
            setTitle(title)
            setContent(content)
            setFirstBtnText(btnText)
            // The first button is tracked with 1 and the second with 0. Dismissing before the
            // listener runs means a listener that opens another drawer is not blocked by the
            // isShowing check.
            setFirstClickListener(object : DoubleCheckOnClickListener() {
                override fun doClick(v: View?) {
                    NubankOmegaUT.trackNubankFailCK(1, secondErrorCode, csCode)
                    drawer?.dismiss()
                    firstListener?.invoke()
                }
            })
            setSecondBtnText(secondeBtnText)
            setSecondClickListener(object : DoubleCheckOnClickListener() {
                override fun doClick(v: View?) {
                    NubankOmegaUT.trackNubankFailCK(0, secondErrorCode, csCode)
                    drawer?.dismiss()
                    secondListener?.invoke()
                }
            })
            WalletDialog.configDrawer(this@NubankAuthGuideActivity, this, false, false, null)
        }
        drawer?.show()

        // Exposure is tracked on every show, but not when the early return above skips the drawer.
        NubankOmegaUT.trackNubankFailSW(secondErrorCode, csCode)
    }

    /**
     * Called for each render response of type 1. The ViewStub is inflated once, and later calls
     * refill the same views.
     */
    @SuppressLint("SetTextI18n")
    private fun showGuideView(data: RenderData?) {
        // A ViewStub loses its parent once inflated, so this check prevents a second inflate,
        // which would throw.
        if (guideViewStub.parent != null) {
            guideViewStub.inflate()
        }
        // These lookups only succeed after the stub has been inflated, which is why they are not
        // done in initContentView.
        headTitleTV = findViewById(R.id.head_title_tv)
        descContainerLayout = findViewById(R.id.desc_content_container_layout)
        termsTV = findViewById(R.id.terms_condition_tv)
        btn = findViewById(R.id.btn)

        // head
        val headGuideIV = findViewById<ImageView>(R.id.head_guide_iv)
        GlideUtils.with2load2into(this, data?.titleIcon, headGuideIV)
        headTitleTV.text = data?.titleTxt

        // desc content
        descContainerLayout.removeAllViews()
        // Rows are rebuilt from scratch and numbered from 1; for example, three content entries
        // get the labels 1, 2 and 3.
        data?.nupayContent?.forEachIndexed { index, content ->
            val contentLabel = index + 1
            val contentView: View =
                LayoutInflater.from(this).inflate(R.layout.item_nubank_guide_desc, descContainerLayout, false)
            val labelTV = contentView.findViewById<TextView>(R.id.label_tv)
            val titleTV = contentView.findViewById<TextView>(R.id.title_tv)
            val contentTV = contentView.findViewById<TextView>(R.id.sub_title_tv)
            labelTV.text = contentLabel.toString()
            titleTV.text = content.title
            contentTV.text = content.titleTxt
            descContainerLayout.addView(contentView)
        }

        // The terms text and the confirm flow appear only when the package check returns true;
        // false and null both hide the terms.
        termsTV.visibility = if (checkNubankApp() == true) View.VISIBLE else View.GONE

        // 配置官方链接，高亮官方链接
        if (checkNubankApp() == true) {
            // Links without a URL are appended as plain text, while a link with a URL is appended
            // as a space plus its text in braces. For example, ("Read", null) then ("terms", u)
            // gives "Read {terms}". When several links carry URLs, the last one wins, and that URL
            // is what the click opens.
            val termsPat = StringBuilder()
            var url: String? = null
            data?.officialLink?.let { links ->
                links.forEach {
                    if (it.url.isNullOrBlank() || it.url.isNullOrEmpty()) {
                        termsPat.append(it.text)
                    } else {
                        termsPat.append(" ")
                        termsPat.append("{${it.text}}")
                        url = it.url
                    }
                }
            }
            termsTV.text =
                TextHighlightUtil.highlight(termsPat, ContextCompat.getColor(this, com.didi.payment.base.core.R.color.wallet_color_FF8040), 0, false, true)
            // The 3000 argument is handed to the click helper as is, and each click opens the
            // stored url through UrlRouter.
            termsTV.click(3000) {
                NubankOmegaUT.trackNubankGuideCK(1)
                UrlRouter.open(url).start(this)
            }
        }

        // bottom button logic
        if (checkNubankApp() == true) {
            // With the package present, the button sets retryLD, which starts requestWithholdSign.
            // Otherwise the button text and action switch to the install path using downloadUrl.
            btn.text = data?.confirmBtnTxt
            btn.click {
                NubankOmegaUT.trackNubankGuideCK(2)
                vm.retryLD.value = true
            }
        } else {
            btn.text = data?.installBtnTxt
            btn.click {
                NubankOmegaUT.trackNubankGuideCK(3)
                vm.gotoGooglePlayAppDetails(data?.downloadUrl)
            }
        }
    }

    /**
     * Used for render type 2, and follows the same inflate-once rule as showGuideView.
     */
    private fun showSuccessView(data: RenderData?) {
        if (successViewStub.parent != null) {
            successViewStub.inflate()
        }
        successTitleTV = findViewById(R.id.success_title_tv)
        successSubTitleTV = findViewById(R.id.success_sub_title_tv)

        successTitleTV.text = data?.successTitleTxt
        successSubTitleTV.text = data?.successMsg
    }

    /**
     * A null loadingView, such as before initContentView runs, makes this a no-op.
     */
    override fun hideLoading() {
        // 隐藏全屏Loading
        loadingView?.stop()
    }

    /**
     * Tracks back with code 0 both for the system back and for the toolbar icon.
     */
    override fun onBackPressed() {
        NubankOmegaUT.trackNubankGuideCK(0)
        super.onBackPressed()
    }

    /**
     * Order matters: views exist before the view model and observers, and parameters are parsed
     * before getRenderInfo and tracking use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化Layout
        setContentView(R.layout.activity_nubank_auth_guide)
        initContentView()

        // 初始化VM
        vm = ViewModelProvider(this)[NubankAuthGuideVM::class.java]
        // Marks a recreated activity, which the exposure event below reports as "Y" instead of
        // "N".
        savedInstanceState?.let { vm.isSavedInstance = true }

        // 解析各种参数
        parseParam(intent)
        // Observers are registered before the first request, so the render response is always
        // handled by this activity.
        subscribeUi(vm)

        // 请求页面数据
        vm.getRenderInfo(fromCardIndex, fundingSource)

        // 更新页面参数到全局参数中
        NubankOmegaUT.setPublicParam(orderId, vm.sourceId, vm.bizScope)

        // omega 页面展示埋点
        NubankOmegaUT.trackNubankGuideSW(if (vm.isSavedInstance == true) "Y" else "N")
    }

    override fun showLoading() {
        // 显示全屏Loading
        loadingView?.start(true)
    }

    /**
     * Wires every view-model output to the UI.
     */
    override fun subscribeUi(vm: NubankAuthGuideVM) {
        super.subscribeUi(vm)

        // 开启指定Activity
        vm.intentLD.observe(this, Observer {
            startActivity(it)
        })

        // 网络错误处理
        vm.netErrorLD.observe(this, Observer {
            // Only true opens the network-error drawer; false or null are ignored.
            if (it == true) {
                showCommonDrawer(
                    UiUtils.getString(R.string.Fintech_Payment_method_WsPZ_LUqY),
                    UiUtils.getString(R.string.one_payment_creditcard_global_net_connerror),
                    UiUtils.getString(R.string.one_payment_creditcard_global_sign_fail_got_it)
                )
            }
        })

        // 页面数据更新
        vm.renderLD.observe(this, Observer { resp ->
            if (resp.errNo == 0) {
                // A successful response with null data changes nothing.
                val data = resp.data
                data?.let {
                    // 每次接口返回新的Index，更新当前的sign_params
                    fromCardIndex = data.fromCardIndex

                    // Type 1 shows the guide and type 2 the success view; any other type leaves
                    // the screen as it is.
                    when (data.type) {
                        1 -> showGuideView(data)
                        2 -> showSuccessView(data)
                        else -> {}
                    }
                }
            } else {
                // For a failed render, the confirm button closes the page only when errNo is
                // 10607; any other code just dismisses the drawer.
                showCommonDrawer(
                    resp.titleTxt,
                    resp.errMsg,
                    resp.buttonConfirm,
                    {
                        if (resp.errNo == 10607) {
                            finish()
                        }
                    },
                    secondErrorCode = resp.errNo,
                    csCode = resp.csCode
                )
            }
        })

        // Each true emission sends a new sign request with the latest fromCardIndex, which a
        // render response may have replaced.
        vm.retryLD.observe(this, Observer {
            if (it == true) {
                vm.requestWithholdSign(null, fromCardIndex, null, null)
            }
        })

        // errNo 0 continues with the next step, 10608 starts polling, and any other code shows a
        // retryable drawer.
        vm.signResultLD.observe(this, Observer { result ->
            when(result.errNo) {
                0 -> {
                    // 跳转APP至APP
                    result.nextStep?.let { nextStep ->
                        if (nextStep.action == "verify") {
                            // After ATO verification, the sign request is resent with
                            // originTraceId, token and role only when statusCode is 2; other
                            // statuses end the flow silently.
                            nextStep.actionData?.let { data ->
                                vm.atoVerify(data.atoDomain) { role, token, statusCode, errorCode, errMessage ->
                                    if (statusCode == 2) {
                                        vm.requestWithholdSign(result.originTraceId, fromCardIndex, token, role) //通知签约
                                    }
                                }
                            }
                        } else if (nextStep.action == "app_to_app_redirect") {
                            // 保存 签约成功后的 透传参数
                            result.signNo?.let {signNo ->
                                CashierSignDataCacheUtils.put(signNo, mapOf("card_index" to result.cardIndex, "biz_scope" to result.bizScope, "sign_extra_info" to result.signExtraInfo))
                            }
                            // Before leaving through gotoAuth, card index, biz scope and extra
                            // info are cached under signNo, but only when signNo is non-null.
                            vm.gotoAuth(nextStep.redirectUrl)
                        }
                    }
                }
                10608 -> {
                    // Retry count and interval come straight from the sign response.
                    pollingQuery(
                        result.pollingTimes,
                        result.pollingFrequency,
                        result.cardIndex,
                        result.bizScope,
                        result.signNo,
                        result.signExtraInfo
                    )
                }

                else -> {
                    // The first button retries through retryLD; the second only dismisses, because
                    // no second listener is passed.
                    showCommonDrawer(result.dialogTitle, result.errMsg, result.buttonConfirm, { vm.retryLD.setValue(true) }, result.buttonCancel, secondErrorCode = result.errNo, csCode = result.csCode)
                }
            }
        })

        // A null value does nothing. The safe cast puts a null extra when fundingSource is not an
        // ArrayList.
        vm.verifyResultLD.observe(this, Observer {
            it?.let {
                val intent = Intent()
                intent.putStringArrayListExtra(
                    "support_funding_sources",
                    it.fundingSource as? ArrayList<String>
                )
                intent.putExtra(
                    CreditCardConstant.KEY_NUBANK_AUTH_SUC_DEFAULT_FUNDING_SOURCE,
                    it.defaultFundingSource
                )
                intent.putExtra(
                    CreditCardConstant.KEY_NUBANK_AUTH_SUC_DEFAULT_SIGN_INDEX,
                    it.defaultSignIndex
                )
                // Returns the verified funding sources, the default funding source and the default
                // sign index to the caller, then closes the page.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }
}
