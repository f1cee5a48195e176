/*
 * Shows a scrollable page of payment methods in two sections, built from the paymentMethodSection
 * and signEntrySection of a response that the view model publishes through LiveData. initView
 * looks up the views, initData creates the view model, subscribes to it and starts the first load,
 * and initListener wires the back, hint and scroll handlers. Most user actions end in
 * vm.loadData(), and the new response rebuilds both sections through bindData. A floating hint bar
 * appears when the second section's title is not fully visible, the scroll listener hides or shows
 * it as that title moves, and the title bar text shifts with the scroll offset.
 */
package com.didi.global.fintech.cashier.sidebar.list

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.cashier.tracking.PaymentMethodTracker
import cashier.ui.CashierViewUtils
import cashier.ui.DensityUtil
import cashier.ui.UiThread2
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.RouterCallback
import com.didi.global.fintech.cashier.base.sign.SignListShowStyle
import com.didi.global.fintech.cashier.base.sign.SignNavigator
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.lib.ui.kts.setDebounceClickListener
import com.didi.global.fintech.cashier.sidebar.R
import com.didi.global.fintech.cashier.sidebar.list.biz.VisibilityAnimationHelper
import com.didi.global.fintech.cashier.sidebar.list.model.PayMethodItemData
import com.didi.global.fintech.cashier.sidebar.list.module.PayMethodItemModule
import com.didi.global.fintech.cashier.sidebar.list.resp.CashierPayMethodListResp
import com.didi.global.fintech.cashier.ui.base.CashierBaseActivity
import com.didi.global.fintech.cashier.ui.base.NetErrModule
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.IChannelSignHost
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.consts.ChannelSignSourceID
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.didi.payment.creditcard.open.DidiGlobalAddCardData
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar
import com.didi.payment.wallet_ui.text.WalletText
import router.UrlRouter
import logging2.AppLogger

/**
 * Reached through the router path /cashier_pm_list_page, and passed as the IChannelSignHost when
 * ChannelSignMgr.doSign is called in signAndReload.
 */
@Router(host = "one", path = "/cashier_pm_list_page", scheme = ".*")
class CashierPayMethodListActivity : CashierBaseActivity<CashierPayMethodListVM>(true),
    IChannelSignHost {

    private var backIcon: ImageView? = null
    private var titleView: WalletText? = null
    private var titleBarContainer: ViewGroup? = null

    private var scrollView: NestedScrollView? = null
    private var part1Content: LinearLayout? = null
    private var part2Title: WalletText? = null
    private var part2Content: LinearLayout? = null

    /**
     * Floating hint bar: bindData shows it after layout when the second section's title is off
     * screen, and tapping it scrolls to the bottom.
     */
    private var animContainer: ViewGroup? = null
    private var arrowIcon: ImageView? = null
    private var animTitle: WalletText? = null
    /**
     * Runs the hide, show and bounce-in animations for animContainer.
     */
    private var listAnimHelper = VisibilityAnimationHelper()

    /**
     * Lets trackListSwitch fire for the first response only, so later reloads are not tracked
     * again.
     */
    private var isFirstLoad = true

    override fun getLayoutId(): Int {
        return R.layout.gc_side_bar_activity_pm_list
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the colour is already on the window when the base class
        // does its setup.
        window.decorView.setBackgroundColor(Color.parseColor("#F5F5F7"))
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        backIcon = findViewById<ImageView>(R.id.gc_title_bar_iv_back)
        titleView = findViewById<WalletText>(R.id.gc_title_bar_tv_title)
        titleBarContainer = findViewById<ViewGroup>(R.id.gc_title_bar_container)

        loadingView = findViewById<WalletLoadingProgressBar>(R.id.gc_pm_detail_loading)
        scrollView = findViewById<NestedScrollView>(R.id.gc_pm_detail_scroll_view)
        part1Content = findViewById<LinearLayout>(R.id.gc_trip_side_bar_content_part1_view)
        part2Title = findViewById<WalletText>(R.id.gc_trip_side_bar_content_part2_title_view)
        part2Content = findViewById<LinearLayout>(R.id.gc_trip_side_bar_content_part2_view)

        animContainer = findViewById<ViewGroup>(R.id.gc_pm_mgr_anim_container)
        arrowIcon = findViewById<ImageView>(R.id.gc_pm_mgr_anim_iv_arrow)
        animTitle = findViewById<WalletText>(R.id.gc_pm_mgr_anim_tv_title)
    }

    /**
     * Needs vm already assigned, which initData does first. Every payMethodListLD emission rebinds
     * the page, while the other streams go through EventObserver wrappers.
     */
    fun subscribeViewModel(vm: CashierPayMethodListVM) {
        super.observeViewModel(vm)
        vm.payMethodListLD.apply {
            observe(this@CashierPayMethodListActivity) { resp ->
                bindData(resp)
                if (isFirstLoad) {
                    isFirstLoad = false
                    PaymentMethodTracker.trackListSwitch(resp)
                }
            }
        }
        // A refresh event just starts another load, and its result arrives again through
        // payMethodListLD.
        vm.refreshNetLD.observe(this, EventObserver {
            vm.loadData()
        })
        vm.itemClickLD.observe(this, EventObserver {
            onPayMethodClick(it)
        })
        vm.buttonClickLD.observe(this, EventObserver {
            onSelectAction(it)
        })
        vm.guideActionLD.observe(this, EventObserver {
            showSelectActionDialog(it)
        })
    }

    override fun initData() {
        // The order matters: vm must exist before NetErrModule.create and subscribeViewModel use
        // it, and loadData runs last so the observers are in place when the response comes.
        vm = ViewModelProvider(this).get(CashierPayMethodListVM::class.java)
        val netErrStub: ViewStub? = findViewById(R.id.gc_trip_side_bar_net_err_vb)
        // The layout must contain this ViewStub, because the !! throws if findViewById returns
        // null.
        NetErrModule.create(this, netErrStub!!, vm)
        subscribeViewModel(vm)
        vm.loadData()
    }

    override fun initListener() {
        backIcon?.let {
            it.setDebounceClickListener {
                PaymentMethodTracker.trackManagementBack()
                finish()
            }
        }

        animContainer?.setDebounceClickListener {
            scrollToBottom()
        }
        registerScrollListener()
    }

    /**
     * Builds an add-card request with resourceId "37" and the given channel. bankCardType is set
     * only when one is passed, so null keeps the parameter's own default.
     */
    private fun signWithChannel(channelId: Int, bankCardType: String? = null) {
        val addData = DidiGlobalAddCardData.AddCardParam()
        addData.resourceId = "37"
        addData.channelId = channelId
        if (bankCardType != null) {
            addData.bankCardType = bankCardType
        }
        SignNavigator.openAddCard(this, addData)
    }

    /**
     * Signs the given channel via ChannelSignMgr and reloads the list only when the callback
     * reports actionType "sign" with status 0. Any other result leaves the list as it is.
     */
    private fun signAndReload(channelModel: SignItemModel) {
        ChannelSignMgr.doSign(
            this,
            channelModel.channelId,
            ChannelSignSourceID.PM_LIST_TICKET_SIGN.value,
            channelModel.signExtraInfo,
            channelModel.bizScope,
            listener = object : ChannelSignMgr.OnChannelSignListener() {
                override fun onResult(actionType: String, resultData: ResultTipDataFactory.ResultTipData) {
                    if ("sign" == actionType && resultData.status == 0) {
                        vm.loadData()
                    }
                }
            })
    }


    /**
     * The scroll runs in post so it happens after pending layout. The target is the bottom of the
     * last child plus the bottom padding: for example, a child bottom of 2000 plus 24 padding
     * gives 2024, and smoothScrollTo clamps that to the real scroll range.
     */
    private fun scrollToBottom() {
        scrollView?.let { scrollViewRef ->
            PaymentMethodTracker.trackSignedToastClick(vm.payMethodListLD.value)
            scrollViewRef.post {
                val lastChild = scrollViewRef.getChildAt(scrollViewRef.childCount - 1)
                val targetY = lastChild.bottom + scrollViewRef.paddingBottom
                scrollViewRef.smoothScrollTo(0, targetY)
            }
        }
    }

    /**
     * Moves the title up and right one pixel per pixel of scroll, up to 41dp up and 40dp right. At
     * density 3 the caps are 123px and 120px: scrollY 60 gives translationY -60 and translationX
     * 60, while scrollY 200 gives -123 and 120.
     */
    private fun updateTitleTransform(scrollY: Int) {
        titleView?.let {
            val s = scrollY.toFloat()
            val y = DensityUtil.dp2px(this, 41f).toFloat()
            if (s < y) {
                it.translationY = -s
            } else {
                it.translationY = -y
            }

            val x = DensityUtil.dp2px(this, 40f).toFloat()
            if (s <= x) {
                it.translationX = s
            } else {
                it.translationX = x
            }
        }
    }

    /**
     * Fires on every scroll change. The hint is toggled only while animContainer is VISIBLE, so a
     * GONE set by bindData stays until the next bind.
     */
    private fun registerScrollListener() {
        scrollView?.viewTreeObserver?.addOnScrollChangedListener {
            scrollView?.let { sv ->
                updateTitleTransform(sv.scrollY)

                part2Title?.let { p ->
                    animContainer?.takeIf {
                        it.visibility == View.VISIBLE
                    }?.let {
                        if (isViewInScrollArea(sv, p)) {
                            listAnimHelper.hide(it)
                        } else {
                            listAnimHelper.show(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears both containers and rebuilds them with one PayMethodItemModule per entry. A null or
     * empty list hides its section, and section one takes the title bar text down with it. After
     * the next layout pass it decides whether to show the hint bar and records first-screen
     * tracking.
     */
    private fun bindData(resp: CashierPayMethodListResp.RespData?) {
        // Falls back to an empty title when the response or section is missing.
        titleView?.text = resp?.paymentMethodSection?.title ?: ""

        part1Content?.removeAllViews()
        val entryList = resp?.paymentMethodSection?.entryList
        if (entryList.isNullOrEmpty()) {
            titleView?.visibility = View.GONE
            part1Content?.visibility = View.GONE
        } else {
            titleView?.visibility = View.VISIBLE
            part1Content?.visibility = View.VISIBLE
            part1Content?.let { cvf -> entryList.forEach { dataList -> PayMethodItemModule.FACTORY.create(this, cvf).bindData(dataList) } }
        }

        part2Content?.removeAllViews()
        // A null or empty list hides both the second section's title and its rows.
        val sginList = resp?.signEntrySection?.entryList
        if (sginList.isNullOrEmpty()) {
            part2Title?.visibility = View.GONE
            part2Content?.visibility = View.GONE
        } else {
            part2Title?.visibility = View.VISIBLE
            part2Title?.text = resp?.signEntrySection?.title ?: ""
            part2Content?.visibility = View.VISIBLE
            part2Content?.let { cvf -> sginList.forEach { item -> PayMethodItemModule.FACTORY.create(this, cvf).bindData(item) } }
        }

        // The hint bar reuses the second section's title as its text.
        val signEntryTitle = resp?.signEntrySection?.title ?: ""

        CashierViewUtils.setTextOrHide(animTitle, signEntryTitle)

        // Position checks need a finished layout, so the work waits for the next global layout.
        // The listener removes itself on its first call, so each bindData runs this block once.
        part1Content?.let { content ->
            content.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    content.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    if (isSignEntryHidden()) {
                        PaymentMethodTracker.trackSignedToastSwitch(resp)
                        animContainer?.visibility = View.VISIBLE

                        // The bounce-in starts 200 ms after the bar is made visible.
                        content.postDelayed({
                            listAnimHelper.playBounceIn(animContainer)
                        }, 200)
                    } else {
                        animContainer?.visibility = View.GONE
                    }

                    // Runs on both branches, counting only the rows that are fully on screen after
                    // this layout.
                    PaymentMethodTracker.trackFirstScreenShow(resp, countVisibleItems())
                }
            })
        }

    }

    /**
     * Returns false when the second section's title is not shown or lies fully inside the scroll
     * view. A null title, or a shown title with a null scroll view, returns true.
     */
    private fun isSignEntryHidden(): Boolean {
        part2Title?.let { title ->
            if (title.visibility != View.VISIBLE) return false
            scrollView?.let { sv ->
                if (isViewInScrollArea(sv, title)) return false
            }
        }
        return true
    }

    /**
     * Counts the rows in both containers whose on-screen rectangle lies inside the scroll view's
     * rectangle at full height. For example, with the scroll view visible from 0 to 1000, a 100px
     * row at 950 is clipped to 50px and is not counted.
     */
    private fun countVisibleItems(): Int {
        val bounds = Rect()
        scrollView?.getGlobalVisibleRect(bounds)
        var count = 0

        part1Content?.let { container ->
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                val area = Rect()
                child.getGlobalVisibleRect(area)

                if (bounds.contains(area) && area.height() >= child.height) {
                    count++
                }
            }
        }

        part2Content?.let { container ->
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                val area = Rect()
                child.getGlobalVisibleRect(area)

                if (bounds.contains(area) && area.height() >= child.height) {
                    count++
                }
            }
        }

        return count
    }

    /**
     * Measures the target's top relative to the scroll view's top in window coordinates. It is
     * visible only if top >= 0 and bottom <= the scroll view's height. For example, with the
     * scroll view at window y 200 and height 1000, a 60px title at y 1100 gives 900..960, which is
     * inside; at y 1180 it gives 980..1040, which is outside. scrollY is only logged.
     */
    private fun isViewInScrollArea(scrollView: NestedScrollView, targetView: View): Boolean {
        val scrollY = scrollView.scrollY
        val scrollHeight = scrollView.height
        val targetLocation = IntArray(2)
        targetView.getLocationInWindow(targetLocation)
        var scrolll = IntArray(2)
        scrollView.getLocationInWindow(scrolll)
        val targetTop = targetLocation[1] - scrolll[1]
        val targetBottom = targetTop + targetView.height
        AppLogger.logError("scrollY =$scrollY, scrollViewHeight = $scrollHeight, targetView =[${targetLocation[0]} ${targetLocation[1]}], scrollView = [${scrolll[0]} ${scrolll[1]}]   targetTop = $targetTop  targetBottom = $targetBottom")
        return targetTop >= 0 && targetBottom <= scrollHeight
    }

    /**
     * Opens the voucher page in drawer style with this item's channel, extras and an add-card
     * param. On RESULT_OK it reads the returned SignItemModel, using the typed
     * getSerializableExtra on API 33+ and a cast on older versions.
     */
    private fun startAddCardFlow(data: PayMethodItemData) {
        val addCardData = DidiGlobalAddCardData.AddCardParam()
        addCardData.resourceId = "37"
        UrlRouter.build("GlobalCashier://one/cashier_meal_voucher_page")
            .putExtra(CreditCardConstant.PARAM_CHANNEL_ID, data.channelId)
            .putExtra(CreditCardConstant.PARAM_DATA_ADD_CARD, addCardData)
            .putExtra(CreditCardConstant.PARAM_PAGE_SHOW_STYLE, SignListShowStyle.DRAWER.style)
            .putExtra(CreditCardConstant.PARAM_DATA_SOURCE_FROM, CreditCardConstant.FROM_PASSENGER_SIDE_BAR)
            .putExtra("param_trans_extra_info", data.extraInfo?.mealExt)
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        val bindItem =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data?.getSerializableExtra(
                                "param_out_item_data",
                                SignItemModel::class.java
                            ) else data?.getSerializableExtra("param_out_item_data") as SignItemModel?
                        bindItem?.let {
                            // Channel ids not listed here are ignored, and a missing returned item
                            // does nothing.
                            when (it.channelId) {
                                // card channels: start binding the picked card after a short delay
                                257, 259, 260 -> {
                                    // Installs LoadingProxyImpl in LoadingProxyHolder before
                                    // signing, so loading requests made through the holder reach
                                    // this activity.
                                    UiThread2.postOnMainDelayed({
                                        LoadingProxyHolder.setProxy(LoadingProxyImpl(this@CashierPayMethodListActivity))
                                        signWithChannel(it.channelId)
                                    }, 300)
                                }
                                258 -> signAndReload(it)

                            }
                        }
                    }
                }
            })
    }

    /**
     * Signed items open the detail page and reload when it returns RESULT_OK. Unsigned items are
     * routed by channelId, and ids not listed do nothing.
     */
    private fun onPayMethodClick(data: PayMethodItemData) {
        PaymentMethodTracker.trackItemClick(data)
        if (data.isSigned) {
            UrlRouter.build("GlobalCashier://one/cashier_pm_detail_page")
                .putExtra("param_channel_id", data.channelId)
                .putExtra("param_card_index", data.cardIndex)
                .start(this, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            vm.loadData()
                        }
                    }
                })
        } else {
            when (data.channelId) {
                150 -> {
                    signWithChannel(data.channelId, data.bankCardType)
                }
                229 -> {
                    SignNavigator.openNubankGuide(this, ChannelSignSourceID.PM_LIST_NUBANK_SIGN.value, bizScope = data.extraInfo?.bizScope, signExtraInfo = data.extraInfo?.signExtraInfo) {
                        // A null result ends here without reloading.
                        if (it == null) return@openNubankGuide
                        vm.loadData()
                    }
                }
                30001 -> {
                    startAddCardFlow(data)
                }
            }
        }
    }

    /**
     * Returns before any tracking when there are no sign items. The dialog's callback reloads
     * whatever arguments it receives.
     */
    private fun showSelectActionDialog(data: PayMethodItemData) {
        val source = CreditCardConstant.FROM_PASSENGER_SIDE_BAR
        val style = SignListShowStyle.DRAWER.style
        val items = data.guideInfo?.selectAction?.actionData?.toSignItems()
        if (items.isNullOrEmpty()) return

        PaymentMethodTracker.trackNubankGuideClick()
        SignNavigator.openSignList(
            this,
            source!!,
            items,
            "",
            null,
            showStyle = style)
        { _, _ ->
            vm.loadData()
        }
    }

    /**
     * The reload flag is set just before leaving, so onResume loads fresh data on return. With no
     * targetUrl, nothing happens and the flag stays as it was.
     */
    private fun onSelectAction(data: PayMethodItemData) {
        PaymentMethodTracker.trackDepositClick(data)
        data.selectAction?.actionData?.targetUrl?.let {
            vm.setRefreshPending(true)
            UrlRouter.build(it).start(this)
        }
    }


    override fun onResume() {
        super.onResume()
        if (vm.takeRefreshPending()) {
            vm.loadData()
        }
    }

    /**
     * Handles only request code 99900001: RESULT_OK reloads the list, and any other result just
     * hides the loading view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 99900001) {
            if (resultCode == Activity.RESULT_OK) {
                vm.loadData()
            } else {
                hideLoading()
            }
        }
    }
}
