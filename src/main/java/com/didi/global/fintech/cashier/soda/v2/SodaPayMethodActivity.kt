/*
 * Hosts a payment-method picker page that shows methods in tabs, lets the user select, bind,
 * authorize or top up a method, and returns the outcome to the caller. SodaPayMethodVM holds the
 * page data and emits one-shot item events. The activity observes those events and sends each one
 * to the presenter, to SignVM or to MainVM. The presenter loads and changes pay info, then reports
 * back through UiCallback, which ends in finishWithResult. Before the user is sent to an external
 * page, MainVM's pending flag or ActionNameVM's pending action name is set, and onResume consumes
 * it to refresh the page or resume a flow.
 */
package com.didi.global.fintech.cashier.soda.v2

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.cashier.selection.selectedTabIndex
import app.cashier3.CashierActionChecker
import logging2.AppLogger
import router.UrlRouter
import cashier.paymethod2.isBindType
import cashier.paymethod2.toGPayMethodItemV2
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.core.base.BaseCashierActivity
import com.didi.global.fintech.cashier.core.vm.ActionNameVM
import com.didi.global.fintech.cashier.core.vm.MainVM
import com.didi.global.fintech.cashier.core.vm.SignVM
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.lib.ui.kts.setOnThrottleClickListener
import com.didi.global.fintech.cashier.model.net.response.BalanceActionType
import com.didi.global.fintech.cashier.model.net.response.BasicPayment
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.soda.R
import com.didi.global.fintech.cashier.soda.v2.model.PageData
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.view.SodaButton
import com.didi.global.fintech.cashier.ui.base.NetErrModule
import com.didi.global.fintech.cashier.ui.view.CashierTitleBarView
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2
import com.didi.payment.base.sign.IChannelSignHost
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.wallet_ui.text.WalletText
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cashier.view.ErrorView
import payment.method.tracking.PaymentMethodTracker

class SodaPayMethodActivity : BaseCashierActivity<SodaPayMethodPresenter, SodaPayMethodView>(), ErrorView, IChannelSignHost {

    private var titleBarView: CashierTitleBarView? = null
    private var pageContainer: LinearLayout? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    /**
     * The adapter is built when the field is initialised, so it exists before onCreate attaches it
     * to the pager. applyPageData later feeds it each new PageData.
     */
    private var pagerAdapter = SodaPayMethodPagerAdapter(this)
    private var confirmButton: SodaButton? = null
    private var bottomContainer: LinearLayout? = null

    /**
     * The activity-scoped view model shared with the pager pages. Both item events and page data
     * come from it, and NetErrModule also uses it for its retry state.
     */
    private val payMethodVM by viewModels<SodaPayMethodVM>()
    /**
     * Lazy so ViewModelProvider is only queried once the activity is created. createMainVM and
     * createSignVM return the same activity-scoped instances that other lookups in this class get.
     */
    private val mainVM by lazy { createMainVM() }
    private val signVM by lazy { createSignVM() }

    /**
     * Every presenter-driven exit from the page arrives here, so the caller always gets the result
     * bundle built by finishWithResult.
     */
    private val presenterListener = object : SodaPayMethodPresenter.UiCallback {
        override fun onPayMethodsChanged(isClickConfirmBtn: Boolean, isChanged: Boolean, selectedItemsV2: ArrayList<GPayMethodItemV2>?) {
            finishWithResult(isClickConfirmBtn, isChanged, selectedItemsV2)
        }
    }

    override fun getLayoutId(): Int = R.layout.gc_soda_activity_pay_method

    override fun createPresenter(): SodaPayMethodPresenter =
        SodaPayMethodPresenter(this, this, this, uniqueId, presenterListener)

    override fun createView(): SodaPayMethodView =
        SodaPayMethodView(this, findViewById(R.id.soda_pay_method_root_container))

    /**
     * Only RESULT_OK results are handled. A missing channel_id falls back to 150 in both the
     * Intent default and the null-data case. Request 6 carries no data and always reports channel
     * 150 with no card index.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            2 -> onTopUpError(data?.getIntExtra("channel_id", 150) ?: 150, data?.getStringExtra("card_index"))
            6 -> onTopUpError(150, null)
            99900001 -> onTopUpResult(data?.getIntExtra("channel_id", 150) ?: 150, data?.getStringExtra("card_index"))
        }
    }

    /**
     * The system back action is delegated, so the presenter decides whether to finish and with
     * what result. It is the same path as the title-bar back arrow.
     */
    override fun onBackPressed() {
        presenter?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The white background is set before super.onCreate, so the window never shows a different
        // default while the layout inflates. applyPageData may later switch it to grey.
        window.decorView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        super.onCreate(savedInstanceState)
        // The page is not restored from saved state.
        if (savedInstanceState != null) {
            CashierTracker.trackException("scene_soda_paysel", "recreate")
            finish()
        }
        titleBarView = findViewById<CashierTitleBarView>(R.id.gc_title_bar)?.apply {
            setTitle("")
        }
        titleBarView?.setOnLeftBackClkListener {
            onBackClick()
        }
        pageContainer = findViewById(R.id.soda_pay_method_page_container)
        bottomContainer = findViewById(R.id.soda_pay_method_bottom_container)
        confirmButton = findViewById<SodaButton>(R.id.soda_pay_method_confirm_btn)?.apply {
            setOnThrottleClickListener { onConfirmClick() }
        }
        val errVb = findViewById<ViewStub>(R.id.gc_cashier_net_err_vb)
        // The !! means the layout must contain the net-error ViewStub. Without it, onCreate throws
        // here.
        NetErrModule.create(
            this,
            errVb!!,
            payMethodVM
        )
        tabLayout = findViewById(R.id.soda_pay_method_tabLayout)
        tabLayout?.let { tab ->
            tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab == null) return
                    AppLogger.logInfo("onTabSelected tab_id=${tab.position}")
                    (tab.customView as? WalletText)?.setBold()
                    // Switching without animation keeps the pager in step with the tab. Then
                    // refreshBottomBar recalculates the button for the newly shown page.
                    viewPager?.setCurrentItem(tab.position, false)
                    refreshBottomBar(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    AppLogger.logInfo("onTabUnselected")
                    (tab?.customView as? WalletText)?.setRegular()
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    AppLogger.logInfo("onTabReselected")
                }
            })
        }
        viewPager = findViewById(R.id.soda_pay_method_viewPager)
        // Swiping is disabled, so pages change only through tab taps or setCurrentItem calls.
        viewPager?.isUserInputEnabled = false
        viewPager?.adapter = pagerAdapter
        // Must run after the pager and adapter are set. setupTabMediator returns silently if
        // either view is null.
        setupTabMediator()
        actionNameVM = ViewModelProvider(this).get(ActionNameVM::class.java)
        observeViewModel(payMethodVM)
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before leaving for an external unlock or KYC page. Consuming it here
        // refreshes pay info exactly once on return.
        if (mainVM.consumePendingFlag()) {
            presenter?.refreshPayMethodInfo()
        }
        // The pending action name is consumed on each resume, so a recorded action is handled only
        // once.
        when (actionNameVM?.consumePendingActionName()) {
            SodaPayMethodActivity.ACTION_NAME_RANDOM_VERIFY -> onTopUpError(150, null)
            SodaPayMethodActivity.ACTION_NAME_TOP_UP -> onTopUp()
        }
    }

    private fun onConfirmClick() {
        presenter?.confirm()
    }

    private fun onBackClick() {
        presenter?.onBackPressed()
    }

    /**
     * When the page is valid, the bottom bar is hidden whatever the tab. Otherwise it shows only
     * for non-empty tabs, and the button is enabled only when the tab is expanded. Example: a
     * non-empty tab that is not expanded shows a disabled button with the fixed resource string.
     */
    private fun refreshBottomBar(page: Int) {
        if (payMethodVM.isPageValid()) {
            bottomContainer?.visibility = View.GONE
            return
        }
        val shouldShow = !payMethodVM.isTabEmpty(page)
        if(shouldShow)
        {
            bottomContainer?.visibility = View.VISIBLE
        }else{
            bottomContainer?.visibility = View.GONE
        }
        if (payMethodVM.isTabExpanded(page).not()) {
            confirmButton?.isEnabled = false
            confirmButton?.text = getString(com.didi.global.fintech.cashier.ui.R.string.Fintech_Payment_plugin__avtZ)
        } else {
            confirmButton?.isEnabled = true
            confirmButton?.text = payMethodVM.getPageTitle()
        }
    }

    /**
     * Most streams are wrapped in EventObserver, so each emission is handled once. pageLiveData is
     * observed directly and reapplies the latest PageData on every change, ignoring nulls.
     */
    private fun observeViewModel(vm: SodaPayMethodVM) {
        vm.refreshNetLD.observe(this, EventObserver { unit -> handleRefreshNet() })
        vm.arrowLiveData.observe(this, EventObserver { item -> handleItemClick(item) })
        vm.selectLiveData.observe(this, EventObserver { item -> handleItemSelect(item) })
        vm.topUpLiveData.observe(this, EventObserver { item -> handleBalanceClick(item) })
        vm.toggleLiveData.observe(this, EventObserver { item -> handleGuideClick(item) })
        vm.pageLiveData.observe(this) {
            it ?: return@observe
            applyPageData(it)
        }
        signVM.getResult().observe(
            this,
            EventObserver { result ->
                when (result.type) {
                    // Card and meal-voucher results need a channelId. A null id drops the result.
                    CreditCardConstant.SIGN_TYPE_CARD -> {
                        result.channelId?.let { id -> onTopUpResult(id, result.cardIndex) }
                    }

                    CreditCardConstant.SIGN_TYPE_MEAL_VOUCHER -> {
                        result.channelId?.let { id ->
                            if (!result.isReSignFlag) {
                                onTopUpResult(id, result.cardIndex)
                            } else {
                                onTopUpError(id, result.cardIndex)
                            }
                        }
                    }

                    CreditCardConstant.SIGN_TYPE_99PAY, CreditCardConstant.SIGN_TYPE_NUBANK -> {
                        // The pending item records the chosen channel, card index and funding
                        // source, so the pages can match the item once the presenter's
                        // changePayInfo result comes back.
                        vm.setPendingItem(PayMethodItemData().apply {
                            channelId = result.channelId
                            extraInfo = Payment.ExtraInfo().apply {
                                cardIndex = result.cardIndex
                                fundingSource = result.defaultFundingSource
                            }
                        })
                        presenter?.changePayInfo(
                            mutableListOf(
                                BasicPayment(
                                    result.channelId,
                                    Payment.ExtraInfo(fundingSource = result.defaultFundingSource, signIndex = result.defaultSignIndex)
                                )
                            )
                        )
                    }
                }
            }
        )
        // A true status makes the presenter confirm and close the page. A false status is ignored.
        mainVM.statusLiveData.observe(
            this,
            EventObserver {
                if (it) {
                    presenter?.confirmAndClose()
                }
            }
        )
    }

    private fun applyPageData(pageData: PageData) {
        // PageData is applied in a fixed order: background and title, then the button label, tab
        // visibility, adapter data, and finally the selected tab. The pager needs the adapter's
        // new page count before it can move to selectedTabIndex.
        window.decorView.setBackgroundColor(if (payMethodVM.isPageValid()) Color.parseColor("#F5F5F7") else Color.parseColor("#FFFFFF"))
        titleBarView?.setTitle(pageData.navTitle ?: "")
        confirmButton?.text = pageData.bottomBtnTxt
        if (pageData.hasMultipleTabs) {
            tabLayout?.visibility = View.VISIBLE
        } else {
            tabLayout?.visibility = View.GONE
        }
        pagerAdapter.setPageData(pageData)
        viewPager?.setCurrentItem(pageData.selectedTabIndex())
    }

    private fun setupTabMediator() {
        val tab = tabLayout ?: return
        val pager = viewPager ?: return
        // Each tab gets a WalletText label built from the view model's tab name. The tab-selected
        // listener switches it between bold and regular.
        TabLayoutMediator(
            tab,
            pager
        ) { tab, tab_id ->
            AppLogger.logInfo("TabLayoutMediator tab_id = $tab_id")
            val textView = WalletText(this)
            textView.text = payMethodVM.getTabName(tab_id)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            textView.setTextColor(ContextCompat.getColor(this, com.didi.global.fintech.cashier.lib.ui.R.color.cashier_color_0B0B0D))
            textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tab.customView = textView

            // This replaces the tab view's default click handling. The second argument to
            // selectTab is true only when the tapped tab differs from the page currently shown.
            tab.view.setOnClickListener {
                AppLogger.logInfo("click tab: tab_id=$tab_id")
                payMethodVM.selectTab(tab_id, pager.currentItem != tab_id)
            }
        }.attach()
    }

    private fun handleRefreshNet() {
        presenter?.requestInitialPayInfo()
    }

    /** Starts the presenter once the param is in: it registers its listeners and loads the pay info. */
    override fun loadData() {
        presenter?.onStart()
    }

    private fun handleItemClick(item: PayMethodItemData) {
        handleItemClickAction(item)
    }


    private fun handleItemSelect(item: PayMethodItemData) {
        selectSinglePayMethod(item)
    }

    private fun handleBalanceClick(item: PayMethodItemData) {
        handleBalanceAction(item)
    }

    private fun handleGuideClick(item: PayMethodItemData) {
        handleGuideAction(item)
    }

    /**
     * The stay time is tracked and the presenter released before the result is set. The caller
     * reads the three extras by these exact keys.
     */
    private fun finishWithResult(isClickConfirmBtn: Boolean, isChanged: Boolean, selectedItemsV2: ArrayList<GPayMethodItemV2>?) {
        PaymentMethodTracker.trackStayTime(isClickConfirmBtn, isChanged, selectedItemsV2)
        presenter?.release()
        setResult(RESULT_OK, Intent().apply {
            putExtras(Bundle().apply {
                putBoolean("isClickConfirmBtn", isClickConfirmBtn)
                putBoolean("isChanged", isChanged)
                putSerializable("selectedItemsV2", selectedItemsV2)
            })
        })
        finish()
    }

    private fun handleBalanceAction(item: PayMethodItemData) {
        // The item is stored as pending even when it has no top-up link, in which case the
        // presenter is not called.
        payMethodVM.setPendingItem(item)
        item.balanceInfo?.balanceAction?.link?.let {
            presenter?.topUp(it)
        }
    }

    private fun handleGuideAction(item: PayMethodItemData) {
        val action = item.guideInfo?.selectAction ?: return
        // Channel 150 maps to stage 22, channel 190 to stage 29, and any other channel to 0. The
        // SignVM is looked up from the activity's ViewModelProvider, so it is the same instance as
        // signVM.
        val stage = when (item.channelId) {
            150 -> 22
            190 -> 29
            else -> 0
        }
        ViewModelProvider(this).get(SignVM::class.java).handleAction(this, action, stage)
    }

    private fun handleItemClickAction(item: PayMethodItemData) {
        // Bind-type items always go to the presenter's add flow, whatever their channel.
        if (item.isBindType()) {
            presentPayMethod(item)
            return
        }
        when (item.channelId) {
            150 -> {
                // For channel 150, only an unlock-card action does anything. It sets the pending
                // flag so onResume refreshes after the user returns.
                if (CashierActionChecker.isUnlockCardAction(item.selectAction)) {
                    mainVM.setPendingFlag(true)
                    mainVM.showMessage(item.selectAction?.actionData?.url)
                }
            }

            229 -> {
                // Channel 229 uses stage 25 when extraInfo marks the item expired and 24
                // otherwise. A null extraInfo counts as not expired.
                val stage = when (item.extraInfo?.isExpired == true) {
                    true -> 25
                    false -> 24
                }
                signVM.handleAction(this, item.selectAction, stage)
            }

            190 -> {
                item.handleBalanceItem()
            }
        }
    }

    private fun presentPayMethod(item: PayMethodItemData) {
        presenter?.addPaymentMethod(item)
    }

    private fun selectSinglePayMethod(item: PayMethodItemData) {
        // On a valid page, a selection ends the page at once with isChanged true and only this
        // item. Otherwise the choice is sent to the presenter as a single BasicPayment.
        if (payMethodVM.isPageValid()) {
            finishWithResult(
                false, true,
                arrayListOf(item.toGPayMethodItemV2())
            )
            return
        }
        presenter?.changePayInfo(
            mutableListOf(
                BasicPayment(
                    item.channelId,
                    item.extraInfo
                )
            )
        )
    }

    private fun PayMethodItemData.handleBalanceItem() {
        // Acts only on channel 190. AUTHORIZE goes to SignVM at stage 29, and NOKYC opens the link
        // with the pending flag set. Any other type opens the link through the presenter, and a
        // missing link does nothing.
        if (this.channelId != 190) return
        when (balanceInfo?.balanceAction?.type) {
            BalanceActionType.AUTHORIZE.value -> {
                signVM.handleAction(this@SodaPayMethodActivity, selectAction, 29)
            }

            BalanceActionType.NOKYC.value -> {
                balanceInfo?.balanceAction?.link?.let {
                    mainVM.setPendingFlag(true)
                    UrlRouter.route(it).open(this@SodaPayMethodActivity)
                }
            }

            else -> {
                balanceInfo?.balanceAction?.link?.let {
                    presenter?.openUrl(it)
                }
            }
        }
    }

    private fun createMainVM(): MainVM = ViewModelProvider(this).get(MainVM::class.java)

    private fun createSignVM(): SignVM = ViewModelProvider(this).get(SignVM::class.java)

    private var actionNameVM: ActionNameVM? = null

    /**
     * Errors are passed on only when the presenter implements ErrorView. Otherwise they are
     * dropped.
     */
    override fun showError(code: Int, message: String?) {
        (presenter as? ErrorView)?.showError(code, message)
    }

    companion object {
        private const val ACTION_NAME_RANDOM_VERIFY = "random_verify"
        private const val ACTION_NAME_TOP_UP = "top_up"
    }
}
