/*
 * Builds the v3 wallet home screen by inflating one layout that holds a background image, a
 * header, a scrolling content list, a floating view, a loading overlay and a bubble layer, and
 * links content scrolling to both the bubble events and the header. The presenter drives it
 * through the V3View contract: updateContent first removes any empty-state overlay, then hands
 * each HomePageInfo section to the background, header, content and floating views. showEmpty
 * builds a replacement view over the content on first use and reuses it after that. The auto-login
 * state kept in AutoLoginAndLocCheckStateManager decides whether the empty state shows the access
 * subtitle and sends the user to login, and jumpLoginSuccess clears that state.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.proxy.HomeLoadingProxy
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.base.screenshot.ScreenShotListenManager
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.net.PixQrCodeQueryResp
import com.didi.payment.commonsdk.ui.helper.NQRDetectedDialogHelper
import com.didi.payment.home.R
import com.didi.payment.wallet.global.model.resp.WalletAccountStatus
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.HomePageListHelper
import com.didi.payment.wallet.global.wallet.view.view.home.common.AutoLoginAndLocCheckStateManager
import com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr.WHomePopChain
import com.didi.payment.wallet.global.wallet.view.view.home.v3.float_.HomeFloatView
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.HomePageInfo
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.tryCloseDarkMode
import com.didi.payment.wallet_ui.bubble.BubbleFrameLayout
import com.didi.payment.wallet_ui.bubble.BubbleViewObserver
import com.didi.payment.wallet_ui.bubble.event.BubbleEventManager
import com.didi.payment.wallet_ui.loading.ViewController
import com.didi.payment.wallet_ui.loading.WalletReplaceView

class HomePageV3 : ConstraintLayout, WalletHomeContract.V3View {
    constructor(context: Context) : this(context, 0)
    constructor(context: Context, attributeSet: AttributeSet) : this(context, 0, false, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : this(context, 0, false, attributeSet, defStyleAttr)
    constructor(context: Context, bottomPadding: Int) : this(context, bottomPadding, false, null, 0, 0)
    /**
     * Every other constructor ends up here. The lateinit view fields are assigned only in this
     * body, so any member that reads them before this runs would throw.
     */
    constructor(context: Context, bottomPadding: Int = 0, showBack: Boolean = false, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attributeSet, defStyleAttr, defStyleRes){
        // Inflation has to come first, because every findViewById below looks up children that
        // this layout adds.
        View.inflate(context, R.layout.wallet_v_home_page_v3, this)
        if (UIUtil.isCloseDarkMode()) {
            tryCloseDarkMode(this)
        }
        mIvBg = findViewById(R.id.iv_bg)
        mVHeader = findViewById(R.id.v_header)
        mVHeader.configTitle(showBack)
        mVContent = findViewById(R.id.v_content)
        mVContent.setBottomPadding(bottomPadding)
        mVFloat = findViewById(R.id.v_float)
        mFlLoading = findViewById(R.id.fl_loading)
        //loading防止穿透点击
        mFlLoading.setOnClickListener {  }

        mBubbleView = findViewById(R.id.fl_bubble)
        mBubbleView.bindScrollView(mVContent)
        // Each scroll step is sent with its dx and dy to the bubble event bus under the tag
        // "wallet-home-v3", and dy is also sent to the header together with the background image
        // so both can react to the offset.
        mVContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //sendEvent
                BubbleEventManager.postBubbleScrollEvent(dx, dy, "wallet-home-v3")
                mVHeader.onParentScroll(dy, mIvBg)
            }
        })
        background = ColorDrawable(Color.WHITE)
        //面对面点码，请求系统权限
        ScreenShotListenManager.registerPermissionObserver(context)
        //初始化直接组件跳转登录时 是否是自动跳转登录的状态
        AutoLoginAndLocCheckStateManager.initAutoLoginState()
    }

    private var listener: WalletHomeContract.V3Listener? = null
    private var viewController: ViewController<WalletReplaceView>? = null
    /**
     * Builds the controller on the first call and caches it in the field through the last apply,
     * so later calls reuse the same replacement view. That view hides its subtitle and second
     * button and adds 120dp to its top padding.
     */
    private fun getViewController(): ViewController<WalletReplaceView> {
        if (viewController != null) {
            return viewController as ViewController<WalletReplaceView>
        }

        return ViewController.create(mVContent, WalletReplaceView.Builder().apply {
            addAllView = true
            type = 1
        }.build(context)
            .apply {
                subtitleView?.visibility = GONE
                secondButton?.visibility = GONE
                setPadding(paddingLeft, paddingTop + UIUtil.dp2px(120f), paddingRight, paddingBottom)
            })
            .apply {
                viewController = this
            }
    }

    override fun configBack(showBack: Boolean, listener: OnClickListener?) {
        mVHeader.configTitle(showBack, listener)
    }

    override fun configBottom(bottom: Int) {
        mVContent.setBottomPadding(bottom)
    }

    /**
     * Undoes both halves of showLoadingDialog, the header spinner and the overlay that blocks
     * clicks.
     */
    override fun dismissLoadingDialog() {
        mVHeader.hideLoading()
        mFlLoading.visibility = View.GONE
    }

    override fun onHomeViewStop() {
    }

    override fun getBubbleObserver(): BubbleViewObserver {
        return mBubbleView
    }

    /**
     * Registers a proxy that forwards global show and dismiss calls to this view. The proxy stays
     * registered until releaseLoadingDialog sets it back to null.
     */
    override fun initLoadingDialog(activity: Activity?) {
        HomeLoadingProxy.homeLoading = (object : LoadingProxyHolder.ILoadingProxy {
            override fun dismissLoading() {
                dismissLoadingDialog()
            }

            override fun showLoading() {
                showLoadingDialog()
            }
        })
    }

    /**
     * Reads the field instead of calling getViewController, so if the empty view was never built
     * only the auto-jump flag is reset. A false result changes nothing.
     */
    override fun jumpLoginSuccess(success: Boolean) {
        if (success) {
            //跳转登录成功 或者 页面正常加载出来了 重制自动跳转登录的状态
            AutoLoginAndLocCheckStateManager.changeAutoJumpState(false)
            viewController?.customView?.subtitleView?.visibility = GONE
        }
    }

    override fun onHomeViewPause() {
        mVContent.notifyViewPause()
    }

    override fun onQRCodeDetected(data: PixQrCodeQueryResp.QRCodeData?) {
        //sku 1 被冻结时不弹窗
        if (WalletAccountStatus.skuFreezeIdsCache?.contains(1) == true) {
            return
        }
        NQRDetectedDialogHelper.showDialog(context, data)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Both INVISIBLE and GONE count as hidden for the pop chain.
        WHomePopChain.setHomeVisible(visibility == View.VISIBLE)
    }

    override fun releaseLoadingDialog() {
        HomeLoadingProxy.homeLoading = null
    }

    override fun setListener(listener: WalletHomeContract.V3Listener?) {
        this.listener = listener
    }

    /**
     * A null info shows the empty state with type -1 and returns. Otherwise the background and
     * header are updated even when ui is null. A missing content list shows the empty state with
     * type 0, and the floating view is still set afterwards.
     */
    fun setData(info: HomePageInfo?) {
        if (info == null) {
            showEmpty(null, -1)
            return
        }
        val ui = info.ui
        // The list helper is refreshed only when the resource-location section is present.
        if (ui?.resourceLocationSection != null) {
            HomePageListHelper.refreshHomeV3List(info.ui)
        }
        mIvBg.setData(info.account)
        mVHeader.setData(ui?.headSection, info.account)
        val contentList = ui?.contentSection?.contentList
        if (contentList == null) {
           showEmpty(null, 0)
        } else {
            mVContent.setData(contentList.toMutableList())
            // The exposure state is reset after every data load, so the new list's items are
            // reported again.
            mVContent.resetExposure()
        }
        mVFloat.setData(ui?.suspensionSection)
    }

    /**
     * Type 0 shows the no-service title and hides the button. Any other type shows the message, or
     * the network-empty tip when the message is null or empty, and shows the button. For example,
     * showEmpty(null, -1) while logged in gives the tip and a retry button that calls
     * onRefreshPage.
     */
    override fun showEmpty(message: String?, type: Int) {
        val viewController = getViewController()
        val autoJumpLogin = AutoLoginAndLocCheckStateManager.isAutoJumpLogin()
        viewController.customView?.apply {
            titleView?.text = if (type == 0) {
                UiUtils.getString(R.string.GRider_page_No_service_peAT)
            } else {
                if (message.isNullOrEmpty()) UiUtils.getString(com.didi.payment.wallet.R.string.one_payment_global_net_empty_tip) else message
            }
            subtitleView?.apply {
                if (autoJumpLogin) {
                    visibility = View.VISIBLE
                    text = UiUtils.getString(R.string.Fintech_Payment_access_RAMm_ufUe)
                } else {
                    visibility = View.GONE
                }
            }

            firstButton?.apply {
                if (type == 0) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // The login state is read on every call, so the button label and its click
                    // action always match the current session.
                    if (PayBaseParamUtil.isLogin(this@HomePageV3.context)) {
                        text = UiUtils.getString(com.didi.payment.wallet_cashier.R.string.wallet_global_topup_retry)
                        click { this@HomePageV3.listener?.onRefreshPage() }
                    } else {
                        text = UiUtils.getString(R.string.Fintech_Payment_issues_GnJm_bOlU)
                        click { PayBaseParamUtil.doLogin(this@HomePageV3.context) }
                    }
                }
            }
        }
        // The jump is requested after the view is set up and before it is shown, so the empty view
        // is already in place behind the login page.
        if (autoJumpLogin) { //自动跳转登录页
            listener?.jumpToLoginPage()
        }
        viewController.showCustom()
        // Only type 101 is reported as 1. The -1 and 0 values that setData passes are both
        // reported as 2.
        HomeV3TracerManager.trackEmptyViewSW(if (type == 101) 1 else 2)
    }

    override fun showLoadingDialog() {
        mVHeader.showLoading()
        mFlLoading.visibility = View.VISIBLE
        // Bubbles are hidden through the same tag that the scroll events use.
        BubbleEventManager.postBubbleHideEvent("wallet-home-v3")
    }

    override fun updateContent(info: HomePageInfo?) {
        // The overlay is reverted before new data arrives. If setData finds no content, it brings
        // the empty view back. Tracking gets null when info is null.
        getViewController().revert()
        setData(info)
        HomeV3TracerManager.trackHomeSW(info?.ui)
    }

    private lateinit var  mIvBg: HomeBgImage
    private lateinit var  mVHeader: HomeHead
    private lateinit var  mVContent: HomeContent
    private lateinit var  mVFloat: HomeFloatView
    private lateinit var  mFlLoading: FrameLayout
    private lateinit var  mBubbleView: BubbleFrameLayout
}
