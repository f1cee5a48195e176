/*
 * Shows a list of meal-voucher sign channels and turns the user's pick into a result for the
 * caller. onCreate reads the show style before anything else, and that style picks the layout, the
 * theme and what a click does. initParamData fills the request fields, and initData asks
 * MealVoucherVM to load the list. observeViewModel then feeds either the adapter or the inflated
 * error/empty view. A click either returns the item directly or goes to the add-card page or
 * channel signing, and a successful outcome is returned with setResult and finish.
 */
package com.didi.global.fintech.cashier.mealvoucher.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.base.sign.SignListShowStyle
import com.didi.global.fintech.cashier.lib.ui.kts.setOnSafeClickListener
import com.didi.global.fintech.cashier.mealvoucher.R
import com.didi.global.fintech.cashier.mealvoucher.utils.MealVoucherTracker
import com.didi.global.fintech.cashier.mealvoucher.vm.EmptyViewState
import com.didi.global.fintech.cashier.mealvoucher.vm.MealVoucherVM
import com.didi.global.fintech.cashier.ui.base.CashierBaseActivity
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.IChannelSignHost
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import com.didi.payment.creditcard.open.DidiGlobalAddCardData
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText
import cashier.ui.CashierViewUtils
import theme.CashierThemeHelper

@Router(host = "one", path = "/cashier_meal_voucher_page", scheme = ".*")
class MealVoucherListActivity : CashierBaseActivity<MealVoucherVM>(true), IChannelSignHost {

    /**
     * Channel passed to loadChannelList; initParamData replaces it with the intent extra, falling
     * back to the same default.
     */
    private var channelId = 30001

    /**
     * Empty string when the extra is missing; it is also sent to tracking and used to pick the
     * sign scene id.
     */
    private var sourceFrom = ""
    private var transExtraInfo: String? = null

    /**
     * Set in onCreate before super.onCreate, so getLayoutId, initTheme and the click handler all
     * see the caller's style. It falls back to the full-page style.
     */
    private var pageShowStyle = SignListShowStyle.PAGE.style

    private lateinit var rootView: ViewGroup
    private lateinit var backBtn: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var netErrViewStub: ViewStub
    private lateinit var btnTryAgain: View

    private lateinit var emptyIV: ImageView
    private lateinit var emptyTitleTV: WalletText
    private lateinit var emptySubTV: WalletText

    /**
     * A cast that fails yields null here, so go2SignCreditCardPage then starts from a fresh
     * AddCardParam.
     */
    private var addCardParam: DidiGlobalAddCardData.AddCardParam? = null

    /**
     * Click handler for list items; each click is tracked before the branch runs.
     */
    private val adapter = MealVoucherAdapter { item ->
        MealVoucherTracker.trackAddMealVoucherClick(item)
        // In drawer style the list only chooses. The item goes back under "param_out_item_data"
        // with no signing here.
        if (pageShowStyle == SignListShowStyle.DRAWER.style) {
            val intent = Intent()
            intent.putExtra("param_out_item_data", item)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // Channel ids not listed below are ignored, so those clicks do nothing beyond
            // tracking.
            when (item.channelId) {
                257,
                259,
                260 -> {
                    // 信用卡
                    loadingView?.start()
                    go2SignCreditCardPage(item)
                }
                258 -> {
                    // 非信用卡
                    startChannelSign(item)
                }
                else -> Unit
            }
        }
    }

    override fun getLayoutId(): Int {
        val layoutId = if (pageShowStyle == SignListShowStyle.PAGE.style) {
            R.layout.activity_meal_voucher_list
        } else {
            R.layout.activity_meal_voucher_list_half_screen
        }
        return layoutId
    }

    override fun initData() {
        // The view model must be assigned here before onCreate calls observeViewModel(vm) after
        // super.onCreate.
        vm = ViewModelProvider(this).get(MealVoucherVM::class.java)
        vm.loadChannelList(channelId, sourceFrom, transExtraInfo)
    }

    override fun initParamData(bundle: Bundle?) {
        super.initParamData(bundle)
        // Without an intent, every field keeps its default.
        val intent = intent ?: return
        channelId = intent.getIntExtra(CreditCardConstant.PARAM_CHANNEL_ID, 30001)
        addCardParam = intent.getSerializableExtra(CreditCardConstant.PARAM_DATA_ADD_CARD) as? DidiGlobalAddCardData.AddCardParam
        sourceFrom = intent.getStringExtra(CreditCardConstant.PARAM_DATA_SOURCE_FROM) ?: ""
        transExtraInfo = intent.getStringExtra("param_trans_extra_info")
    }

    override fun initTheme() {
        if (pageShowStyle == SignListShowStyle.PAGE.style) {
            super.initTheme()
        } else {
            // Half-screen style uses a transparent theme instead of the base theme.
            setTheme(CashierThemeHelper.getTransparentThemeResId())
        }
    }

    override fun initView() {
        backBtn = findViewById(R.id.back_btn)
        recyclerView = findViewById(R.id.meal_card_list_recyclerview)
        // Assigns the base class's loadingView, which the credit-card click path starts.
        loadingView = findViewById(R.id.add_card_list_loading)
        netErrViewStub = findViewById(R.id.net_err_stub)

        backBtn.setOnSafeClickListener {
            onBackPressed()
        }

        // Vertical divider; the default drawable is kept if the custom shape can't be loaded.
        val decor = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.shape_card_item_divider)?.let {
            decor.setDrawable(it)
        }
        recyclerView.addItemDecoration(decor)
        recyclerView.adapter = adapter
    }

    override fun initListener() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CreditCardConstant.REQ_CODE_ADD_CARD) {
            loadingView?.stop()
        }
        // The result is forwarded only when the add-card page returned OK with data. If data is
        // null, this page stays open.
        if (requestCode == CreditCardConstant.REQ_CODE_ADD_CARD && resultCode == Activity.RESULT_OK) {
            // Add card success
            data?.let {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // The return click is tracked after the base back handling.
        super.onBackPressed()
        MealVoucherTracker.trackAddMealVoucherReturnClick()
    }

    override fun onCreate(bundle: Bundle?) {
        val showStyle = intent.getStringExtra(CreditCardConstant.PARAM_PAGE_SHOW_STYLE)
        pageShowStyle = showStyle ?: SignListShowStyle.PAGE.style
        super.onCreate(bundle)
        // root_view is looked up after super.onCreate, once the chosen layout is in place.
        CashierViewUtils.installInsetsListener(findViewById(R.id.root_view))
        observeViewModel(vm)
    }

    private fun showNetErrorView() {
        // A ViewStub loses its parent once inflated, so the stub is inflated only on the first
        // call and rootView is reused after that.
        if (netErrViewStub.parent != null) {
            rootView = netErrViewStub.inflate() as ViewGroup
        }
        // Every call looks the views up again, re-binds retry and resets sizes. This is harmless
        // because the values are the same each time.
        rootView.visibility = View.VISIBLE
        btnTryAgain = rootView.findViewById(com.didi.global.fintech.cashier.ui.R.id.net_error_view_tv_retry)
        btnTryAgain.setOnSafeClickListener {
            // Retry repeats the initial load with the same channel, source and extra info.
            vm.loadChannelList(channelId, sourceFrom, transExtraInfo)
        }
        btnTryAgain.layoutParams = (btnTryAgain.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Only the top margin changes, to 20dp; the other margins keep their current values.
            setMargins(leftMargin, 20f.dp2pxInt(), rightMargin, bottomMargin)
        }
        emptyIV = rootView.findViewById(com.didi.global.fintech.cashier.ui.R.id.payment_paysel_iv)
        // If the image has no layout params, it starts from wrap_content (-2, -2) and is then
        // forced to 150dp square.
        emptyIV.layoutParams = (emptyIV.layoutParams ?: ViewGroup.LayoutParams(-2, -2)).apply {
            width = 150f.dp2pxInt()
            height = 150f.dp2pxInt()
        }
        emptyTitleTV = rootView.findViewById(com.didi.global.fintech.cashier.ui.R.id.payment_paysel_tv_title)
        emptySubTV = rootView.findViewById(com.didi.global.fintech.cashier.ui.R.id.payment_paysel_tv_retry)
        emptySubTV.setTextColor(Color.parseColor("#89898C"))
        emptySubTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    /**
     * 添加信用卡
     */
    private fun go2SignCreditCardPage(model: SignItemModel) {
        // A caller-supplied param is changed in place, not copied. channelId always comes from the
        // clicked item.
        val param = addCardParam ?: DidiGlobalAddCardData.AddCardParam()
        param.channelId = model.channelId
        // resourceId is set to "1" only when it is null; a value from the caller is kept.
        param.resourceId = param.resourceId ?: "1"
        // The outcome returns through onActivityResult with REQ_CODE_ADD_CARD.
        DidiCreditCardFactory.createGlobalCreditCardApi().startAddCreditCardActivity(this, CreditCardConstant.REQ_CODE_ADD_CARD, param)
    }

    /**
     * 渠道签约
     */
    private fun startChannelSign(model: SignItemModel) {
        // The scene id is 30 when sourceFrom matches FROM_CASHIER_ADD_NUBANK and 32 for any other
        // source, including an empty one.
        val sceneId = if (sourceFrom == CreditCardConstant.FROM_CASHIER_ADD_NUBANK) {
            30
        } else {
            32
        }
        ChannelSignMgr.doSign(this, model.channelId, sceneId, model.signExtraInfo, model.bizScope, emptyMap(), object : ChannelSignMgr.OnChannelSignListener() {
            override fun onResult(actionType: String, resultData: ResultTipDataFactory.ResultTipData) {
                // Only a "sign" action with status 0 closes the page. The result holds the sign
                // type, card index and channel. Any other result leaves the user on the list.
                if ("sign" == actionType && resultData.status == 0) {
                    val intent = Intent()
                    intent.putExtra(CreditCardConstant.KEY_SIGN_TYPE, CreditCardConstant.SIGN_TYPE_MEAL_VOUCHER)
                    intent.putExtra("card_index", resultData.cardIndex)
                    intent.putExtra("channel_id", model.channelId)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
    }

    override fun observeViewModel(vm: MealVoucherVM) {
        super.observeViewModel(vm)
        vm.signItemsLD.observe(this) { items ->
            MealVoucherTracker.trackAddMealVoucherSwitch(items, sourceFrom)
            // The list height is set to wrap_content each time new items arrive, before the
            // adapter gets them.
            recyclerView.layoutParams = recyclerView.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            adapter.setData(items)
        }
        vm.emptyViewStateLD.observe(this) { emptyViewState ->
            when (emptyViewState) {
                // EMPTY and RETRY share the inflated view and differ only in image, texts and
                // retry visibility.
                EmptyViewState.EMPTY -> {
                    showNetErrorView()
                    emptyIV.setImageResource(R.drawable.image_meal_not_support)
                    emptyTitleTV.text = getString(R.string.Fintech_Payment_sodexo_pnqN_dKqB)
                    emptySubTV.text = getString(R.string.Fintech_Payment_sodexo_uDqS_PlGr)
                    // INVISIBLE hides the retry button but keeps its space in the layout.
                    btnTryAgain.visibility = View.INVISIBLE
                }
                EmptyViewState.RETRY -> {
                    showNetErrorView()
                    emptyIV.setImageResource(R.drawable.image_meal_net_error)
                    emptyTitleTV.text = getString(R.string.Fintech_Payment_Platform_INfs_ytvi)
                    emptySubTV.text = getString(R.string.Fintech_Payment_sodexo_QCUz_xPib)
                    btnTryAgain.visibility = View.VISIBLE
                }
                else -> {
                    // A null parent means the stub was inflated, so rootView is initialised.
                    // Without this guard, a state with no error view would touch an unset
                    // lateinit.
                    if (netErrViewStub.parent == null) {
                        rootView.visibility = View.GONE
                    }
                }
            }
        }
    }
}
