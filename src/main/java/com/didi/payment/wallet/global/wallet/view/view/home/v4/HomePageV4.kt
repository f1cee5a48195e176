/*
 * The v4 wallet home screen, built like HomePageV3 from one layout: a background image, a header,
 * the scrolling card list, a loading overlay and a bubble layer. Scrolling the list moves the
 * bubbles of page "wallet-home-v4" and crossfades the header bar with the background. The
 * presenter drives it through the V4View contract: updateContent removes any empty state, then
 * gives the account to the background and the title, the "personalRegion" region to the header
 * menu and the whole response to the card list. showEmpty shows the page's empty panel over the
 * list (title, optional auto-login subtitle, one button). isNeedAPollo is kept as given by the
 * host.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.proxy.HomeLoadingProxy
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.net.PixQrCodeQueryResp
import com.didi.payment.commonsdk.ui.helper.AutoPixDetectedHelper
import com.didi.payment.home.R
import com.didi.payment.wallet.global.model.resp.WalletAccountStatus
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.common.AutoLoginAndLocCheckStateManager
import com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr.WHomePopChain
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBgImageV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeContentV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeHeadV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.HomePageInfoV4
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.bubble.BubbleFrameLayout
import com.didi.payment.wallet_ui.bubble.BubbleViewObserver
import com.didi.payment.wallet_ui.bubble.event.BubbleEventManager
import com.didi.payment.wallet_ui.tryCloseDarkMode

class HomePageV4 @JvmOverloads constructor(
    context: Context,
    val isNeedAPollo: Boolean = false,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), WalletHomeContract.V4View {

    private val mIvBg: HomeBgImageV4
    private val mVHeader: HomeHeadV4
    private val mVContent: HomeContentV4
    private val mFlLoading: FrameLayout
    private val mBubbleView: BubbleFrameLayout
    private val mVEmpty: View
    private val mTvEmptyTitle: TextView
    private val mTvEmptySubtitle: TextView
    private val mTvEmptyBtn: TextView

    private var listener: WalletHomeContract.V3Listener? = null

    init {
        View.inflate(context, R.layout.wallet_v_home_page_v4, this)
        if (UIUtil.isCloseDarkMode()) {
            tryCloseDarkMode(this)
        }
        mIvBg = findViewById(R.id.iv_bg)
        mVHeader = findViewById(R.id.v_header)
        mVContent = findViewById(R.id.v_content)
        mFlLoading = findViewById(R.id.fl_loading)
        // The overlay takes the clicks so nothing under it reacts while loading.
        mFlLoading.setOnClickListener { }
        mBubbleView = findViewById(R.id.fl_bubble)
        mVEmpty = findViewById(R.id.ll_empty)
        mTvEmptyTitle = findViewById(R.id.tv_empty_title)
        mTvEmptySubtitle = findViewById(R.id.tv_empty_subtitle)
        mTvEmptyBtn = findViewById(R.id.tv_empty_btn)
        mBubbleView.bindScrollView(mVContent)
        mVContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                BubbleEventManager.postBubbleScrollEvent(dx, dy, "wallet-home-v4")
                mVHeader.onParentScroll(dy, mIvBg)
            }
        })
        background = ColorDrawable(Color.WHITE)
        AutoLoginAndLocCheckStateManager.initAutoLoginState()
    }

    override fun setListener(listener: WalletHomeContract.V3Listener?) {
        this.listener = listener
    }

    override fun initLoadingDialog(activity: Activity?) {
        HomeLoadingProxy.homeLoading = object : LoadingProxyHolder.ILoadingProxy {
            override fun dismissLoading() {
                dismissLoadingDialog()
            }

            override fun showLoading() {
                showLoadingDialog()
            }
        }
    }

    override fun showLoadingDialog() {
        mVHeader.showLoading()
        mFlLoading.visibility = View.VISIBLE
        BubbleEventManager.postBubbleHideEvent("wallet-home-v4")
    }

    override fun dismissLoadingDialog() {
        mVHeader.hideLoading()
        mFlLoading.visibility = View.GONE
    }

    override fun releaseLoadingDialog() {
        HomeLoadingProxy.homeLoading = null
    }

    override fun jumpLoginSuccess(success: Boolean) {
        if (success) {
            AutoLoginAndLocCheckStateManager.changeAutoJumpState(false)
            mTvEmptySubtitle.visibility = GONE
        }
    }

    override fun onQRCodeDetected(data: PixQrCodeQueryResp.QRCodeData?) {
        // No dialog while sku 1 is frozen.
        if (WalletAccountStatus.skuFreezeIdsCache?.contains(1) == true) {
            return
        }
        // The code comes from the clipboard; the Pix dialog reports confirm and cancel to the
        // clipboard controller.
        AutoPixDetectedHelper.showAutoPixQRDialog(context, data ?: return)
    }

    override fun getBubbleObserver(): BubbleViewObserver {
        return mBubbleView
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        WHomePopChain.setHomeVisible(visibility == View.VISIBLE)
    }

    override fun updateContent(info: HomePageInfoV4?) {
        mVEmpty.visibility = View.GONE
        setData(info)
        HomeV4TracerManager.trackHomeSW(mVHeader.menuList)
    }

    /**
     * A null info shows the empty state with type -1; a response whose card list comes out empty
     * shows it with type 0, after the background and header were updated.
     */
    fun setData(info: HomePageInfoV4?) {
        if (info == null) {
            showEmpty(null, -1)
            return
        }
        mIvBg.setData(info.account)
        mVHeader.setTitle(info.account, info.config)
        val framework = info.framework
        val personalRegion = (framework?.functionUI.orEmpty() + framework?.contentUI.orEmpty())
            .firstOrNull { it?.regionType == HomeItemTypeConfig.personalRegionKey }
        mVHeader.setMenu(personalRegion)
        val cards = mVContent.setData(info, System.currentTimeMillis())
        if (cards.isEmpty()) {
            showEmpty(null, 0)
        } else {
            // Reset after every load, so the new list's cards are reported again.
            mVContent.resetExposure()
        }
    }

    /**
     * Type 0 shows the no-service title without a button; any other type shows the message (or
     * the network tip) and a button that retries when logged in and logs in otherwise.
     */
    override fun showEmpty(message: String?, type: Int) {
        val autoJumpLogin = AutoLoginAndLocCheckStateManager.isAutoJumpLogin()
        mTvEmptyTitle.text = if (type == 0) {
            UiUtils.getString(R.string.GRider_page_No_service_peAT)
        } else {
            if (message.isNullOrEmpty()) UiUtils.getString(com.didi.payment.wallet.R.string.one_payment_global_net_empty_tip) else message
        }
        if (autoJumpLogin) {
            mTvEmptySubtitle.visibility = View.VISIBLE
            mTvEmptySubtitle.text = UiUtils.getString(R.string.Fintech_Payment_access_RAMm_ufUe)
        } else {
            mTvEmptySubtitle.visibility = View.GONE
        }
        if (type == 0) {
            mTvEmptyBtn.visibility = View.GONE
        } else {
            mTvEmptyBtn.visibility = View.VISIBLE
            if (PayBaseParamUtil.isLogin(context)) {
                mTvEmptyBtn.text = UiUtils.getString(com.didi.payment.wallet_cashier.R.string.wallet_global_topup_retry)
                mTvEmptyBtn.click { listener?.onRefreshPage() }
            } else {
                mTvEmptyBtn.text = UiUtils.getString(R.string.Fintech_Payment_issues_GnJm_bOlU)
                mTvEmptyBtn.click { PayBaseParamUtil.doLogin(context) }
            }
        }
        if (autoJumpLogin) {
            listener?.jumpToLoginPage()
        }
        mVEmpty.visibility = View.VISIBLE
        HomeV4TracerManager.trackEmptyViewSW(if (type == 101) 1 else 2)
    }
}
