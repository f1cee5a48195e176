/*
 * Shows the installment home page, which is reached through the router path in its annotation.
 * initContentView creates the view model, subscribes to its page response, then binds the views.
 * Every onResume reloads the data and asks whether a guide popup may appear. A successful response
 * is stored in mData and drawn by updateView. mData is shared with the title link click, and a
 * scroll listener fades the title background in over the first 50dp of scrolling.
 */
package com.didi.payment.utilities.installment

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.membership.utils.dpToPx
import com.didi.payment.base.clip.PageType
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.utils.WalletPopupUtils
import com.didi.payment.utilities.R
import com.didi.payment.utilities.installment.net.resp.PageResponse
import com.didi.payment.utilities.installment.view.BillCardView
import com.didi.payment.utilities.installment.view.ChooseFaqView
import com.didi.payment.utilities.installment.view.RecommendedView
import com.didi.payment.utilities.installment.view.TopCardView
import com.didi.payment.utilities.installment.vm.InstallmentMainVM
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.WalletTopNavigationBar
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didi.payment.wallet_ui.dp2pxInt
import router.UrlRouter

@Router(scheme = ".*", path = "/ddw_installment_home", host = "one|wallet")
class InstallmentMainActivity : WBaseActivity<InstallmentMainVM>() {


    private lateinit var mTitle: WalletTopNavigationBar
    private lateinit var mTitleBgView: View
    private lateinit var mTopBackgroundImg: ImageView
    private lateinit var mPageTitleView: TextView
    private lateinit var mTitleRightView: TextView

    private lateinit var mTopCardContainer: LinearLayout
    private lateinit var mBillCardView: BillCardView
    private lateinit var mRecommendCommonView: RecommendedView
    private lateinit var mWhyChooseFaqView: ChooseFaqView

    /**
     * Holds the last successful page data. It is null until the first good response, so tapping
     * the title link before then does nothing.
     */
    private var mData: PageResponse.Data? = null

    private lateinit var mCenterPageView: LinearLayout
    private lateinit var mPageMainView: NestedScrollView

    /**
     * 查询是否可以弹窗引导
     */
    private fun getPopupConsult() {
        // While the SKU dialog is up, no further popup is requested, so the two are never stacked.
        if (WalletPopupUtils.isSkuDialogShowing()) {
            return
        }
        WalletPopupUtils.getPopupConsult(
            this,
            lifecycle,
            PageType.PAGE_INSTALLMENT_HOME
        )
    }

    private fun initView() {

        mTitle = findViewById(R.id.title_bar)
        mTitle.configBackBtn {
            finish()
        }
        mTitle.setTitlePadding(left = 62f.dp2pxInt(), right = 10f.dp2pxInt())
        mTitle.configStatusBarHeight {
            mTitle.setPadding(0, it, 0, 0)
        }

        mTitleBgView = findViewById(R.id.title_bg)
        mTopBackgroundImg = findViewById(R.id.top_background_img)
        mPageTitleView = findViewById(R.id.page_title_view)
        mTitleRightView = findViewById(R.id.title_right_view)
        // Assigning flags replaces every paint flag with underline alone, which is why
        // anti-aliasing is turned back on in the next step.
        mTitleRightView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mTitleRightView.paint.isAntiAlias = true

        mTopCardContainer = findViewById(R.id.top_card_container)
        mBillCardView = findViewById(R.id.bill_card_view)
        mRecommendCommonView = findViewById(R.id.recommend_common_view)
        mWhyChooseFaqView = findViewById(R.id.why_choose_faq_view)

        mCenterPageView = findViewById(R.id.center_page_container)

        // Posting waits until the title bar is measured, so its height already includes the status
        // bar padding. The center container then starts just below it. The cast requires the
        // container's parent to be a RelativeLayout.
        mTitle.post {
            val layoutParams = mCenterPageView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, mTitle.measuredHeight, 0, 0)
            mCenterPageView.layoutParams = layoutParams
        }

        mTitleRightView.click {
            mData?.topTitle?.link?.let { link ->
                UrlRouter.build(link).start(this, RouterKtx.WalletRouterCallBack())
            }
        }


        mPageMainView = findViewById(R.id.page_main_view)
        val alphaHeight = 50f.dp2pxInt()
        // The title background alpha is scrollY divided by alphaHeight, capped at 1. For example,
        // with alphaHeight at 150px, a scrollY of 75 gives 0.5, and any scrollY of 150 or more
        // gives 1.
        mPageMainView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY >= alphaHeight) {
                mTitleBgView.alpha = 1f
            } else {
                mTitleBgView.alpha = scrollY.toFloat() / alphaHeight
            }
        })

    }


    /**
     * This runs after every successful load, and since a load happens on every resume, each
     * section must be rebuilt or reset rather than appended to.
     */
    private fun updateView(data: PageResponse.Data) {
        mPageMainView.visibility = View.VISIBLE
        data.topTitle?.let {
            GlideUtils.with2load2into(
                this,
                it.backgroundIcon,
                mTopBackgroundImg
            )
            mPageTitleView.text = it.regionTitle
            mTitleRightView.text = it.subTitle
        }

        // Clearing first stops the top cards from piling up again on each reload.
        mTopCardContainer.removeAllViews()

        val componentList = data.functionEntry?.componentList
        if (componentList.isNullOrEmpty()) {
            mTopCardContainer.visibility = View.GONE
        } else {
            mTopCardContainer.visibility = View.VISIBLE
            // The entrance exposure event fires only when there is at least one card. Without log
            // data, an empty map is sent.
            val logData = data.functionEntry?.logData ?: mutableMapOf()
            FinOmegaSDK.trackEventV2("fin_wallet_installment_integration_fixed_entrance_sw", logData)
        }
        data.functionEntry?.componentList?.forEach { item ->
            val cardView = TopCardView(this)
            cardView.setData(item, object : TopCardView.ClickActionListener {
                override fun click(function: PageResponse.Function?) {
                    function?.buttonLink?.let { link ->
                        UrlRouter.build(link).start(
                            this@InstallmentMainActivity,
                            RouterKtx.WalletRouterCallBack()
                        )
                    }
                    // A fresh map is built so that adding button_name never changes the entry's
                    // shared logData between clicks.
                    val logData: MutableMap<String, Any?> = mutableMapOf()
                    data.functionEntry?.logData?.let { logData.putAll(it) }
                    logData["button_name"] = function?.componentName
                    FinOmegaSDK.trackEventV2("fin_wallet_installment_integration_fixed_entrance_ck", logData)
                }
            })
            // A width of 0 with weight 1 splits the container's width evenly among the cards, each
            // 266dp tall.
            cardView.layoutParams =
                LinearLayout.LayoutParams(0, this.dpToPx(266), 1f)
            mTopCardContainer.addView(cardView)
        }

        mBillCardView.setData(data.pendingBill)
        // The view is still given the data even when it is hidden, including null.
        mRecommendCommonView.visibility =
            if (data.recommendation == null) View.GONE else View.VISIBLE
        mRecommendCommonView.setData(data.recommendation)
        // The section is hidden only when whyChooseUs, faq and footer are all null. Any one of
        // them is enough to show it.
        mWhyChooseFaqView.visibility =
            if (data.whyChooseUs == null && data.faq == null && data.footer == null) View.GONE else View.VISIBLE
        mWhyChooseFaqView.setData(data)

        // This fires on each successful load, so on each resume rather than once per page open.
        FinOmegaSDK.trackEvent("fin_wallet_installment_integration_sw")
    }

    override fun getTitleBarView(): View {
        return mTitle
    }

    /**
     * The view model must be set before subscribeUi reads it back with getVm. The views bound in
     * initView are used by the observer once the response arrives.
     */
    override fun initContentView() {
        super.initContentView()

        val installmentMainVM =
            ViewModelProvider(this).get(InstallmentMainVM::class.java)
        vm = installmentMainVM
        subscribeUi(vm)
        initView()

    }


    override fun onInflateContentLayout(): Int {
        return R.layout.activity_installment_main_layout
    }

    /**
     * The status bar is made transparent, and the title bar gets its top padding in initView
     * instead.
     */
    override fun initStatusBar() {
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivity50)
        StatusBarUtils.setStatusBar(
            this,
            true,
            ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent)
        )
    }

    /**
     * Loading here, not only at creation, refreshes the page whenever the user returns from a
     * routed screen. The popup check is repeated each time too.
     */
    override fun onResume() {
        super.onResume()
        vm.loadData()
        getPopupConsult()
    }

    override fun subscribeUi(vm: InstallmentMainVM) {
        super.subscribeUi(vm)
        vm.pageResponse.observe(this) { response: PageResponse? ->
            if (response == null || response.errno != 0) {
                WalletToast.toastFail(this, response?.errmsg ?: "")
            } else {
                mData = response.data
                mData?.let { updateView(it) }
            }
        }
    }


}
