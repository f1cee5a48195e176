/*
 * Shows the result page of one boleto order: it reads the order id and entry source from the
 * intent, asks the view model to load the order, and redraws everything whenever the view model
 * publishes a new order detail. Each detail emission runs one pipeline in this order: tracking,
 * header and section rendering, rebuilding the off-screen share view, building the shared resource
 * state, then the banner and the once-only popup that read that state. Sharing renders the share
 * view to a bitmap on a worker thread, saves it to a file and opens the share panel back on the
 * main thread. Cancelling runs in several steps: a confirmation drawer, then vm.cancelOrder, then
 * an optional password create or verify that calls cancelOrder again with a token, and finally a
 * refresh event and finish once cancelOrderResult turns true.
 */
package com.didi.payment.utilities.v2.result

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.CommonResourceState
import com.didi.payment.base.finResource.FinResUtils
import com.didi.payment.base.finResource.FinResourceHelper
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.tracker.PayTracker
import com.didi.payment.base.utils.FileUtil
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.ServiceLoaderUtil
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.ui.helper.NViewHelper
import com.didi.payment.commonsdk.utils.NCommonShareManager
import com.didi.payment.commonsdk.widget.WalletToastNew
import com.didi.payment.marketing.request.EventAction
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.payment.utilities.CsBoletoCommonBiz
import com.didi.payment.utilities.R
import com.didi.payment.utilities.v2.list.BoletoRefreshEvent
import com.didi.payment.utilities.v2.resp.BoletoOrderResultModel
import com.didi.payment.wallet.global.model.resp.model.WalletOperationItem
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.utils.WalletSecuritySPUtils
import com.didi.payment.wallet.global.wallet.contract.WalletOperationBannerContract
import com.didi.payment.wallet.global.wallet.view.view.WalletOperationBannerSectionView
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didi.sdk.util.NumericUtils
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils
import com.didiglobal.pay.valmerex.ValmeRexCertifier
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.valmerex.PasswordCreateCallback
import com.didiglobal.pay.valmerex.PasswordVerifyCallback

import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executors

import org.greenrobot.eventbus.EventBus

import router.UrlRouter

@Router(
    host = "one|wallet",
    path = "/ddw_boleto_result",
    scheme = ".*"
)
/**
 * The view model type is fixed as BoletoOrderResultVM, and the inherited vm field is assigned in
 * initVMObserver before anything else reads it.
 */
class BoletoOrderResultActivity : WBaseActivity<BoletoOrderResultVM>() {

    /**
     * These lateinit views are bound in initContentView; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvLimitInfo: TextView
    private lateinit var mainTitleTv : TextView
    private lateinit var titleDescTv : TextView
    private lateinit var statusImg : ImageView
    private lateinit var bottomContainer : ViewGroup
    private lateinit var btnShare: WalletButton
    private lateinit var contentViewGroup: View
    private lateinit var tvPixOrderDetailError : TextView
    private lateinit var btnTryAgain : WalletButton
    private lateinit var btnCancel : TextView
    private lateinit var operationSectionView : WalletOperationBannerSectionView
    private lateinit var sectionContainer : LinearLayout

    /**
     * Filled from the intent in parseIntent; its resource id is handed to the view model and added
     * to the retry route.
     */
    private val boletoResource : CsBoletoCommonBiz = CsBoletoCommonBiz()

    private lateinit var viewInflater : LayoutInflater

    /**
     * Stays null until the first order detail arrives, so a share tap before then does nothing;
     * after that it is kept and re-rendered on every emission.
     */
    private var shareView: BoletoOrderDetailShareView? = null

    /**
     * Defaults to "0" when the extra is absent; the value "1" hides the cancel button, and the
     * value is also sent with the cancel-dialog tracking events.
     */
    private var pageFrom:String = "0"
    /**
     * Set to true only when the popup is actually shown, so later detail emissions never show it
     * again; if the page wasn't visible, the next emission tries again.
     */
    private var mPopUpShown = false
    /**
     * Bound in initTitleBar; the share icon starts hidden and showShareView decides whether to
     * show it.
     */
    private lateinit var titleBar: View
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var ivRight: ImageView
    /**
     * Returns the lateinit titleBar, so this works only after initTitleBar has run.
     */
    override fun getTitleBarView(): View {
        return titleBar
    }

    override fun initContentView() {
        operationSectionView = findViewById(R.id.v_operation_section)
        tvLimitInfo = findViewById(R.id.tv_limit_info)
        contentViewGroup = findViewById(R.id.order_detail_scroll_layout)
        // The detail area stays hidden until renderPageUI makes it visible on the first loaded
        // detail, so an empty layout is never shown while loading.
        contentViewGroup.visibility = View.GONE //先隐藏，加载完成后显示

        bottomContainer = findViewById(R.id.bottom_container)
        btnCancel = findViewById(R.id.btn_cancel)
        btnShare = findViewById(R.id.btn_share)
        btnTryAgain = findViewById(R.id.btn_try_again)

        mainTitleTv = findViewById(R.id.pix_order_status_tv)
        titleDescTv = findViewById(R.id.pix_order_amount_tv)
        statusImg = findViewById(R.id.order_status_icon_img)
        tvPixOrderDetailError = findViewById(R.id.tv_pixOrderDetailError)

        sectionContainer = findViewById(R.id.section_container_Ll)

        // Kept so that showCardInfo can inflate section titles and rows without looking up an
        // inflater for each row.
        viewInflater = LayoutInflater.from(this)

        // Both callbacks send a tracking event; a click whose item has an empty linkUrl is tracked
        // but opens nothing.
        operationSectionView.setListener(object : WalletOperationBannerContract.Listener {
            override fun onOperationItemClicked(item: WalletOperationItem) {
                PayTracker.trackEvent("ibt_didipay_topup_success_signup_ck")
                if (TextUtils.isEmpty(item.linkUrl)) {
                    return
                }
                UrlRouter.host(item.linkUrl).A(null)
            }

            override fun onOperationItemShown(item: WalletOperationItem) {
                PayTracker.trackEvent("ibt_didipay_topup_success_signup_sw")
            }
        })
    }

    protected override fun initStatusBar() {
        // The theme is applied before the status bar is made light with a transparent color, so
        // the bar draws over the page.
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivity50)
        StatusBarUtils.setLightStatusBar(this, true, com.didi.payment.wallet_ui.getColor(com.didi.payment.base.core.R.color.transparent))
    }

    override fun initTitleBar() {
        titleBar = findViewById(R.id.boleto_order_result_titlebar)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle.setText("")
        ivBack = findViewById(R.id.iv_back)
        ivRight = findViewById(R.id.iv_right)
        ivRight.setImageDrawable(com.didi.payment.wallet_ui.getDrawable(com.didi.payment.wallet_cashier.R.drawable.w_common_icon_share))
        // Hidden here; showShareView later shows either this icon or the bottom share button,
        // never both.
        ivRight.visibility = View.GONE
        (titleBar).configStatusBarHeight {
            titleBar.setPadding(0, it, 0, 0)
        }
        ivBack.click {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initVMObserver must run first, because it assigns vm, and parseIntent writes vm.orderId
        // and vm.resourceId and then starts the load.
        initVMObserver()
        parseIntent()
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_boleto_order_detail
    }

    private fun initVMObserver() {
        // The provider scopes the view model to this activity, so the loaded state outlives
        // configuration changes, and the observers below re-read it.
        vm = ViewModelProvider(this).get(BoletoOrderResultVM::class.java)
        subscribeUi(vm)


        vm.errObj.observe(this) {
            if (it == null) return@observe
            WalletToastNew.showFailedMsg(this, it.errmsg)
        }

        // This is the main render pipeline. The resource state is built before handleBanner and
        // showFinSysPopUpDlgIfNeed because both of them read it from orderDetail.
        vm.getDetailSections().observe(this) { orderDetail ->
            if (orderDetail == null) return@observe

            vm.trackOrderResultSW(orderDetail.boletoStatus.toString())

            renderPageUI(orderDetail)

            prepareView4Share(orderDetail)
            //共享资位
            if (orderDetail.resourceLocationSection != null && orderDetail.resourceLocationSection?.bannerUseNew == true) {
                orderDetail.commonResourceState = CommonResourceState()
                orderDetail.commonResourceState?.version = 2
                FinResourceHelper.obtainResourceStateData(
                    orderDetail.commonResourceState,
                    true,
                    orderDetail.resourceLocationSection?.bannerResourceCodes,
                    orderDetail.resourceLocationSection?.resourceLocationData
                )
            }
            //共享资位--- 弹窗
            if (orderDetail.resourceLocationSection != null && orderDetail.resourceLocationSection?.popupWindowUseNew == true) {
                // If the banner block already created a version-2 state, that object is reused, so
                // banner and popup data end up in one state. For example, with both flags true the
                // popup codes are added to the state the banner block made, instead of replacing
                // it.
                if (orderDetail.commonResourceState?.version != 2) {
                    orderDetail.commonResourceState = CommonResourceState()
                    orderDetail.commonResourceState?.version = 2
                }
                // The helper takes a list of codes, so the single popup code is wrapped; the list
                // holds null if the section has no code.
                val list = java.util.ArrayList<String?>()
                list.add(orderDetail.resourceLocationSection?.popupWindowResourceCode)
                FinResourceHelper.obtainResourceStateData(
                    orderDetail.commonResourceState,
                    false,
                    list,
                    orderDetail.resourceLocationSection?.resourceLocationData
                )
            }

            handleBanner(orderDetail)

            //底部导流模块弹窗显示
            if (!mPopUpShown) {
                showFinSysPopUpDlgIfNeed(orderDetail)
            }

        }

        // Type 0 starts password creation and type 1 starts password verification; any other type
        // is ignored. Both paths end in vm.cancelOrder with the returned token.
        vm.getPasswordVo().observe(this) {
            if (it == null) return@observe
            if (it.type == 0) {
                doCreatePassword(it.data)
            } else if (it.type == 1) {
                doVerifyPassword(it.paySessionId, it.data)
            }
        }

        // Only a value of true counts: the list page is told to refresh through EventBus and this
        // page closes. False or null leaves the page as it is.
        vm.getCancelOrderResult().observe(this) {
            if (it != true) return@observe
            EventBus.getDefault().post(BoletoRefreshEvent())
            finish()
        }

        // Null or blank messages are skipped, so the view model can clear the value without a
        // toast appearing.
        vm.getErrorMessage().observe(this) {
            if (!it.isNullOrBlank()) {
                WalletToastNew.showFailedMsg(this, it.toString())
            }
        }
    }

    private fun parseIntent() {
        intent?.also {
            // initSkuResourceId must read the intent before getSkuResId4UT is called just below.
            boletoResource.initSkuResourceId(it)
            // A missing orderId becomes an empty string rather than null.
            vm.orderId = it.getStringExtra("orderId") ?: ""
            vm.resourceId = boletoResource.skuResId4UT
            pageFrom = it.getStringExtra("pageFrom") ?: "0"
            // The load starts last, only after orderId and resourceId are set on the view model.
            vm.loadData()
        }
    }

    ////////////////// handle banner

    private fun handleBanner(detail : BoletoOrderResultModel.OrderDetail) {
        // Only the last entry of bannerState is shown. With three states, index 2 is used and the
        // others are ignored.
        val states = detail.commonResourceState?.bannerState
        if (states.isNullOrEmpty()) { return }
        val item = states.get(states.size - 1)
        // An entry without an image shows nothing and reports no exposure.
        if (TextUtils.isEmpty(item.image)) return
        val iv = findViewById<ImageView>(R.id.iv_banner)
        iv.visibility = View.VISIBLE

        GlideUtils.loadRoundImage(this, item.image, 20, iv)
        // The click route uses the entry's link. The click event is tracked only when logData is
        // non-empty.
        iv.click {

            if (!item.logData.isNullOrEmpty()) {
                FinOmegaSDK.trackEvent("fin_payment_success_banner_ck", item.logData)
            }
            UrlRouter.host(item.link).A(this)
        }
        // The exposure record for the entry's counter ids is sent on every detail emission that
        // reaches here; both callbacks are empty, so the response is not used.
        FinMarketingRequest(this).notifyRecord(item.counterId, PayBaseParamUtil.getHttpBaseParams(this), EventAction.Expose, object : RpcCallbacks.RpcCallback<Any?> {
            override fun onSuccess(data: Any?) {}
            override fun onFailure(exception: IOException) {}
        })
        if (!item.logData.isNullOrEmpty()) {
            FinOmegaSDK.trackEvent("fin_payment_success_banner_sw", item.logData)
        }
    }
    /////////////////// handle share


    // 获取分享图片
    private fun performShareAction() {
        // Does nothing until prepareView4Share has created shareView. The loading indicator covers
        // the time spent on the worker thread.
        shareView?.also {
            showLoading()
            val codeScanTask = Runnable {
                // Rendering to a bitmap and writing the file both happen on the worker thread;
                // only the share panel and the toasts go back to the main looper.
                val bitmap: Bitmap? = NViewHelper.genBitmap(this, it, true)
                // A random UUID in the name keeps repeated shares from overwriting each other's
                // image files.
                val filePath = FileUtil.saveFile(this, bitmap, UUID.randomUUID().toString() + "_share_pic.png", true)
                Handler(Looper.getMainLooper()).post {
                    if (NumericUtils.isEmpty(filePath)) {
                        hideLoading()
                        return@post
                    }
                    // The callbacks clean up differently: cancel recycles the bitmap and deletes
                    // the file; complete recycles it and, for save-to-gallery, shows a success
                    // toast; error recycles it and, for save-to-gallery, shows a message and
                    // deletes the file.
                    NCommonShareManager.shareNoEmailFBWindow(this, "", filePath, object : NCommonShareManager.CommonShareCallback {
                        override fun onCancel(sharePlatform: SharePlatform) {
                            bitmap?.recycle()
                            FileUtil.deleteFile(filePath)
                        }
                        override fun onComplete(sharePlatform: SharePlatform) {
                            bitmap?.recycle()

                            // The bitmap is recycled before the null check, so it is released even
                            // when no platform is reported.
                            if (sharePlatform == null) return

                            if (sharePlatform === SharePlatform.SAVEIMAGE_PLATFORM) {
                                //安卓分享图片到保存到本地提示
                                WalletToastNew.showSuccessMsg(this@BoletoOrderResultActivity, this@BoletoOrderResultActivity.getString(com.didi.payment.wallet_cashier.R.string.GRider_sharing_Download_the_Nwar))
                            }
                        }
                        override fun onError(sharePlatform: SharePlatform) {
                            bitmap?.recycle()

                            if (sharePlatform == null) return

                            if (sharePlatform === SharePlatform.SAVEIMAGE_PLATFORM) {
                                WalletToastNew.showSuccessMsg(this@BoletoOrderResultActivity, this@BoletoOrderResultActivity.getString(com.didi.payment.commonsdk.R.string.GRider_sharing_Unable_to_IuyB))
                                FileUtil.deleteFile(filePath)
                            }
                        }
                    })
                    hideLoading()
                }
            }

            // Each share submits its task to a newly created single-thread executor.
            val shareExecutor = Executors.newSingleThreadExecutor()
            ThreadHookUtils.submitHooked("com.didi.payment.utilities.v2.result.BoletoOrderResultActivity:232","ThreadPool", shareExecutor, codeScanTask)
            shareExecutor.shutdown()
        }
    }

    /**
     * The same share view instance is reused and only re-rendered, so it always matches the latest
     * detail.
     */
    private fun prepareView4Share(orderDetail: BoletoOrderResultModel.OrderDetail) {
        if (shareView == null) {
            shareView = BoletoOrderDetailShareView(this)
        }
        shareView?.renderPageUI(orderDetail)
    }


    ////////////////// rendering ui

    private fun renderPageUI(detail: BoletoOrderResultModel.OrderDetail){
        contentViewGroup.visibility = View.VISIBLE

        showShareView(detail)
        mainTitleTv.text = detail.headerSection?.title
        // The amount line is written only when both parts are present; for example, symbol "R$"
        // and amount "10,00" give "R$10,00". Otherwise the view keeps whatever text it already
        // had.
        if (!detail.amount.isNullOrEmpty() && !detail.currencySymbol.isNullOrEmpty()) {
            titleDescTv.text = detail.currencySymbol + detail.amount
        }
        // The amount color is always set to opaque black, given as an ARGB int, whatever the
        // status.
        titleDescTv.setTextColor(0xFF000000.toInt())

        // The status icon changes only when getStatusImg returns a resource for this status;
        // otherwise the previous image stays.
        detail.getStatusImg(detail.boletoStatus)?.also {
            statusImg.setImageResource(it)
        }
        showCardInfo(detail)

        // All three conditions must hold: paymentType 2, boletoStatus 6, and a pageFrom other than
        // "1". For example, pageFrom "1" hides the button even for a type-2, status-6 order.
        if (detail.paymentType == 2 && detail.boletoStatus == 6 && this.pageFrom != "1" ) {
            btnCancel.visibility = View.VISIBLE
            btnCancel.text = detail.bottomCancelButton?.text
            btnCancel.isEnabled = true
            btnCancel.click {
                vm.trackOrderResultCK(detail.boletoStatus.toString(), "cancel_payment")
                showScheduleCancelDialog(detail.cancelTitle, detail.cancelSubTitle)
            }

            // When the cancel button is shown, the share button gets new layout params with 24dp
            // side margins and a 10dp top margin.
            resetTopMargin()
        } else {
            btnCancel.visibility = View.GONE
        }
        // Status 4 shows the retry button, which routes to bottomButton's link with the current
        // resource_id and then closes this page.
        if (detail.boletoStatus == 4) {
            //到账失败显示重试按钮
            btnTryAgain.visibility = View.VISIBLE
            btnTryAgain.text = detail.bottomButton?.text

            btnTryAgain.click {
                vm.trackOrderResultCK(detail.boletoStatus.toString(), "try_again")
                UrlRouter.host(detail.bottomButton?.link).p("resource_id", boletoResource.skuResId4UT).B(this, RouterKtx.WalletRouterCallBack())

                finish()
            }

        } else {
            btnTryAgain.visibility = View.GONE
        }

        // The subtitle pill has 20dp rounded corners. Its background and text colors are applied
        // only when ColorsUtils.parseColor doesn't return -1; otherwise the drawable keeps its
        // default color and the text keeps its current color.
        if ((detail.headerSection?.subTitle?.length ?: 0) > 0) {
            tvPixOrderDetailError.visibilityOrGone()
            val drawable = GradientDrawable()
            drawable.cornerRadius = UIUtil.dp2pxF(20f)
            val subTitleBgColor = ColorsUtils.parseColor(detail.headerSection?.subTitleBgColor)
            if (subTitleBgColor != -1) {
                AssitHookUtil.setColor(drawable, subTitleBgColor)
            }
            tvPixOrderDetailError.background = drawable

            if ((detail.headerSection?.subTitleColor?.length ?: 0) > 0) {
                val subTitleColor = ColorsUtils.parseColor(detail.headerSection?.subTitleColor)
                if (subTitleColor != -1) {
                    tvPixOrderDetailError.setTextColor(subTitleColor)
                }
            }
            tvPixOrderDetailError.text = detail.headerSection?.subTitle
        } else {
            tvPixOrderDetailError.visibilityOrGone(false)
        }

        // This must run after the share, cancel and retry buttons have had their visibility set,
        // because it decides from the visibility of their container's children.
        showBottomButtonLayout()
        showLimitInfo(detail)
        // The operation banner panel is refreshed from panelSection on every render.
        operationSectionView.updateContent(detail.panelSection)
    }

    private fun resetTopMargin() {
        // This replaces btnShare's layout params completely, with match-parent width and
        // wrap-content height, rather than adjusting the existing margins.
        var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(UIUtil.dp2px(24f), UIUtil.dp2px(10f), UIUtil.dp2px(24f), 0)
        btnShare.layoutParams = lp
    }

    private fun showBottomButtonLayout() {
        // The container is shown if at least one child is VISIBLE. If every child is GONE or
        // INVISIBLE, or there are no children, the container is GONE.
        var show = false
        val count = bottomContainer.childCount
        for (i in 0 until count) {
            if (bottomContainer.getChildAt(i).visibility == View.VISIBLE) {
                show = true
            }
        }
        if (show) {
            bottomContainer.visibility = View.VISIBLE
        } else {
            bottomContainer.visibility = View.GONE
        }
    }

    // share button: bottom button or top-right icon
    private fun showShareView(detail: BoletoOrderResultModel.OrderDetail) {
        // When sharing isn't allowed, both share controls are left as they are; on first render
        // the icon is still hidden from initTitleBar.
        if (!detail.canShare()) /* 不显示分享按钮 */ {
            return
        } else if (detail.boletoStatus == 1 || detail.boletoStatus == 6 || detail.boletoStatus == 0) {
            if (!detail.bottomButton?.text.isNullOrEmpty()) {
                ivRight.visibility = View.GONE
                btnShare.visibility = View.VISIBLE

                btnShare.text = detail.bottomButton?.text

                btnShare.click {
                    vm.trackOrderResultCK(detail.boletoStatus.toString(), "share_receipt")
                    performShareAction()
                }

                return
            }
        }

        ivRight.visibility = View.VISIBLE
        btnShare.visibility = View.GONE
        ivRight.setImageResource(com.didi.payment.wallet_cashier.R.drawable.w_common_icon_share)
        ivRight.click {
            vm.trackOrderResultCK(detail.boletoStatus.toString(), "share")
            performShareAction()
        }
    }

    /**
     * The container is cleared first, so a repeated emission rebuilds the sections instead of
     * appending duplicates. Each entry becomes a vertical block with 20dp side padding, and only
     * the first block also gets 6dp top padding.
     */
    private fun showCardInfo(orderDetail: BoletoOrderResultModel.OrderDetail) {
        val securityEntryLists = orderDetail.getEntryList()

        sectionContainer.removeAllViews()

        for (j in 0 until (securityEntryLists.size)) {
            val entryFirst = securityEntryLists.get(j)
            val layoutA = LinearLayout(this)
            layoutA.orientation = LinearLayout.VERTICAL
            val padding = UIUtil.dip2px(this, 20f)
            val padding6 = UIUtil.dip2px(this, 6f)
            if (j == 0) {
                layoutA.setPadding(padding, padding6, padding, 0)
            } else {
                layoutA.setPadding(padding, 0, padding, 0)
            }

            // Inflating with a null root means the layout parameters from the XML root are
            // dropped, and the views take their parent's defaults.
            val title = viewInflater.inflate(R.layout.boleto_order_detail_section_title, null) as TextView
            title.text = entryFirst.title
            layoutA.addView(title)

            val lists = entryFirst.list
            for (listmodel in lists) {
                // Null rows and rows with showMode 3 are skipped, so they produce no view at all.
                if (listmodel == null) continue
                if (listmodel.showMode == 3) {
                    continue
                }
                val view = viewInflater.inflate(R.layout.boleto_order_detail_item, null)
                val keyTv : TextView = view.findViewById<View>(R.id.left_key_tv) as TextView
                val valueTv : TextView = view.findViewById<View>(R.id.right_value_tv) as TextView
                val subTv : TextView = view.findViewById<View>(R.id.right_sub_tv) as TextView

                keyTv.text = listmodel.title

                // The value text is built by getRichKey from the row's value and bound straight to
                // the value view.
                val textWithSize = listmodel.getRichKey(listmodel.value)
                textWithSize.bindTextView(valueTv, null)



                // Here the parsed background color is applied without the -1 check used for the
                // header pill.
                if (!listmodel.bgColor.isNullOrEmpty()) {
                    val drawable = GradientDrawable()
                    drawable.cornerRadius = UIUtil.dp2pxF(20f)
                    val bgColor = ColorsUtils.parseColor(listmodel.bgColor)
                    AssitHookUtil.setColor(drawable, bgColor)
                    valueTv.background = drawable
                }

                // The struck-through secondary value appears only when getThroughValue is
                // non-null. Assigning paintFlags replaces all existing flags with the
                // strike-through flag.
                if (listmodel.throughValue != null) {
                    subTv.visibility = View.VISIBLE
                    subTv.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    subTv.text = listmodel.throughValue
                }

                layoutA.addView(view)
            }

            sectionContainer.addView(layoutA)

            // Separators go only between groups: for three groups the loop adds two dashed lines,
            // after the first and after the second.
            if (j < (securityEntryLists.size - 1)) {
                //在每个兄弟组添加一个虚线
                val dashLineParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                dashLineParam.topMargin = UIUtil.dip2px(this, 5f)
                dashLineParam.bottomMargin = dashLineParam.topMargin

                // The separator is inflated against sectionContainer without attaching it, so it
                // keeps the XML's 1dp height, and it is given 20dp horizontal and 10dp vertical
                // padding before being added with the 5dp margins.
                val dashline = LayoutInflater.from(this)
                    .inflate(com.didi.payment.wallet_cashier.R.layout.wallet_boleto_history_dash_line_view, sectionContainer, false)
                dashline.setPadding(
                    UIUtil.dp2px(20f), UIUtil.dp2px(10f),
                    UIUtil.dp2px(20f), UIUtil.dp2px(10f)
                )
                dashLineParam.height = dashline.layoutParams.height
                sectionContainer.addView(dashline, dashLineParam)
            }
        }
    }

    /**
     * This cancels with the order id only; the token-carrying cancelOrder calls come from the two
     * password flows below.
     */
    private fun doCancelOrder(orderId:String) {
        vm.cancelOrder(orderId)
    }

    //取消设置密码
    private fun doCreatePassword(orderId: String) {
        // If no ValmeRexCertifier implementation can be loaded, the password step is skipped
        // silently and no cancel request is sent.
        val configLoader = ServiceLoaderUtil.getInstance().load(ValmeRexCertifier::class.java)
        val params: MutableMap<String?, String?> = mutableMapOf("product_id" to "606")
        configLoader?.also {
            // On success the new password's token is used to repeat the cancel request for the
            // same order; a failure makes no call.
            ValmeRexConfig.instance.createPassword("BOLETO_SCHEDULE_CANCEL_PASSWD", params, configLoader, object : PasswordCreateCallback {
                override fun onSuccess(token: String) {
                    vm.cancelOrder(orderId, token)
                }
                override fun onFailure(status: String, desc: String) {
                }
            })
        }
    }

    //验证密码
    private fun doVerifyPassword(paySessionId: String?, orderId: String) {
        val configLoader = ServiceLoaderUtil.getInstance().load(ValmeRexCertifier::class.java)
        val params: MutableMap<String?, String?> = mutableMapOf("product_id" to "606")
        // Both the certifier and the pay session id are required; if either is null, nothing
        // happens.
        if (configLoader != null && paySessionId != null) {
            ValmeRexConfig.instance.verifyPassword("CHECK_OUT_WALLET", paySessionId, "", params, object : PasswordVerifyCallback {
                override fun onSuccess(token: String) {
                    vm.cancelOrder(orderId, token)
                }

                override fun onFailure(status: String, msg: String?) {
                }
            }, configLoader)

        }
    }

    /**
     * If either the title or the subtitle is null or empty, no dialog is shown and no exposure is
     * tracked.
     */
    private fun showScheduleCancelDialog(cancelTitle: String?, cancelSubTitle: String?) {
        if (cancelTitle.isNullOrEmpty()) return
        if (cancelSubTitle.isNullOrEmpty()) return

        val dialog = WalletDialog.createDrawer(this)
        val content = WalletDrawerContent.Builder()
            .apply {
                setHorizontalAction(true)
                setTitle(cancelTitle)
                setFirstBtnText(getString(com.didi.payment.wallet_cashier.R.string.Wallet_App_Onboarding_Confirmation_NpIr))
                // Confirm tracks the choice, sends the cancel for vm.orderId and then dismisses.
                // The result arrives later through the cancelOrderResult or passwordVo observers.
                setFirstClickListener(object : DoubleCheckOnClickListener() {
                    override fun doClick(v: View) {
                        vm.trackCancelDialogBtn(pageFrom, "Confirm")
                        doCancelOrder(vm.orderId!!)
                        dialog.dismiss()
                    }
                })
                setSecondBtnText(getString(com.didi.payment.wallet_cashier.R.string.Wallet_App_window_Not_now_fzRN))
                setSecondClickListener(object : DoubleCheckOnClickListener() {
                    override fun doClick(v: View) {
                        vm.trackCancelDialogBtn(pageFrom, "Not Now")
                        dialog.dismiss()
                    }
                })
            }
            .build(this)

        // The popup exposure is tracked just before the drawer's content is set and it is shown.
        vm.trackCancelPaymentPopSW(pageFrom)

        dialog.setContentView(content)
        dialog.show()
    }

    /**
     * With rule-limit data, the text is drawn through TextHighlightUtil with two colors. The text
     * is shown only if the title is non-empty, and the exposure event fires only when it is shown.
     * Without the data, the text, visibility and click listener are all cleared.
     */
    private fun showLimitInfo(detail: BoletoOrderResultModel.OrderDetail) {
        val limitDetail = detail.ruleLimitDetail
        if (limitDetail != null) {
            val title = limitDetail.text
            val linkUrl = limitDetail.link

            tvLimitInfo.text = TextHighlightUtil.highlight(title, Color.parseColor("#000000"), Color.parseColor("#FF8040"))
            tvLimitInfo.setOnClickListener(object : DoubleCheckOnClickListener() {
                override fun doClick(v: View) {
                    // A tap opens the link only when one exists, but the click event is tracked
                    // either way.
                    if (!TextUtils.isEmpty(linkUrl) ) {
                        UrlRouter.host(linkUrl).A(this@BoletoOrderResultActivity)
                    }

                    // The click payload matches the exposure payload below except for the extra
                    // button_name key, and both read the current KYC tag when they are built.
                    val item:HashMap<String,Any> = HashMap()
                    item["pub_page"] = "order_finish"
                    item["pub_target"] = "text"
                    item["pub_biz"] = "fintech"
                    item["product_line"] = 606
                    item["text_theme"] = "verify"
                    item["button_name"] = "text"
                    item["kyc_tag"] = WalletSecuritySPUtils.getKycTag()
                    PayTracker.trackEvent("ibt_fintech_passenger_text_ck",item)
                }
            })
            tvLimitInfo.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE

            if (tvLimitInfo.visibility == View.VISIBLE) {
                val item:HashMap<String,Any> = HashMap()
                item["pub_page"] = "order_finish"
                item["pub_target"] = "text"
                item["pub_biz"] = "fintech"
                item["product_line"] = 606
                item["text_theme"] = "verify"
                item["kyc_tag"] = WalletSecuritySPUtils.getKycTag()
                PayTracker.trackEvent("ibt_fintech_passenger_text_sw",item)
            }
        } else {
            tvLimitInfo.text = null
            tvLimitInfo.visibility = View.GONE
            tvLimitInfo.setOnClickListener(null)
        }
    }

    //------------------- 导流弹窗处理

    private fun showFinSysPopUpDlgIfNeed(orderDetail: BoletoOrderResultModel.OrderDetail?) {
        // A null detail or a missing resource state returns at once without setting mPopUpShown.
        if (orderDetail?.commonResourceState == null) return
        // The flag is set only after isVisible2User passes, so a detail that arrives while the
        // page isn't visible leaves the popup for the next emission.
        if (isVisible2User()) {
            mPopUpShown = true
            FinResUtils.showFinSysPopUpDlg(this, orderDetail.commonResourceState?.popUpState)
        }
    }
}
