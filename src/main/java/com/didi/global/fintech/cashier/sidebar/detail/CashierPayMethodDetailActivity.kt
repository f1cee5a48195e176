/*
 * Shows the details of one saved payment method and lets the user remove or update it, returning a
 * result that tells the caller whether to refresh. The launch extras give a channel id and card
 * index, and the ViewModel is built from them. The ViewModel's detailData goes to
 * renderPayMethodDetail, which picks the card or default module and wires the bottom button to
 * handleBottomAction. Removal goes through ChannelSignMgr, which reports back in
 * onChannelUnSignResult. Results from other pages arrive in onActivityResult, which can change the
 * channel and card and set vm.needRefresh, and finishWithResult reads that flag.
 */
package com.didi.global.fintech.cashier.sidebar.detail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.lib.ui.kts.setThrottleClickListener
import com.didi.global.fintech.cashier.sidebar.R
import com.didi.global.fintech.cashier.sidebar.detail.module.CardDetailModule
import com.didi.global.fintech.cashier.sidebar.detail.module.DefaultDetailModule
import com.didi.global.fintech.cashier.sidebar.detail.resp.PayMethodDetailData
import com.didi.global.fintech.cashier.ui.base.CashierBaseActivity
import com.didi.global.fintech.cashier.ui.base.NetErrModule
import com.didi.payment.app.AppButton
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.IChannelSignHost
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar
import app.cashier.tracking.PaymentMethodTracker

@Router(host = "one", path = "/cashier_pm_detail_page", scheme = ".*")
class CashierPayMethodDetailActivity : CashierBaseActivity<CashierPayMethodDetailVM>(true), ChannelSignMgr.OnUnSignFragmentListener,
    IChannelSignHost {

    private var backButton: ImageView? = null
    private var removeButton: ImageView? = null
    private var scrollView: NestedScrollView? = null
    private var contentView: LinearLayout? = null
    private var bottomButton: AppButton? = null

    /**
     * Holds the last rendered detail, and removal reads the card number and card index from it. It
     * stays null until the first render, so a removal before then passes nulls.
     */
    private var payMethodData: PayMethodDetailData? = null

    /**
     * Set from the launch extras, then replaced by values from onActivityResult. It is also passed
     * to every tracking call.
     */
    private var channelId: Int? = null
    private var cardIndex: String? = null

    override fun getLayoutId(): Int {
        return R.layout.gc_side_bar_activity_pm_detail
    }

    override fun initData() {
        // The custom factory is needed because the ViewModel constructor takes channelId,
        // cardIndex and the application. It reads those fields when it runs, so initParamData must
        // have filled them first.
        vm = ViewModelProvider(this, MyViewModelFactory()).get(CashierPayMethodDetailVM::class.java)
        val stub = findViewById<ViewStub>(R.id.gc_trip_side_bar_net_err_vb)
        NetErrModule.Factory.create(this, stub!!, vm)

        observeViewModel(vm)
        vm.loadData()
    }

    override fun initListener() {
        backButton?.setThrottleClickListener {
            finishWithResult()
        }
        removeButton?.setThrottleClickListener {
            PaymentMethodTracker.trackDetailsButtonClick("delete", channelId)
            // Removal starts only when channelId is known. The outcome comes back through
            // onChannelUnSignResult, not from this call.
            channelId?.let {
                ChannelSignMgr.doUnSign(
                    this,
                    it,
                    payMethodData?.cardInfo?.cardNum,
                    cardIndex,
                    payMethodData?.signExtraInfo
                )
            }
        }
        // System back goes through finishWithResult, so it reports the same result as the
        // title-bar back button.
        onBackPressedDispatcher.addCallback(this) {
            finishWithResult()
        }
    }

    override fun initParamData(bundle: Bundle?) {
        super.initParamData(bundle)
        // When the extra is missing this gives -1. channelId is null only when there is no intent.
        channelId = intent?.getIntExtra("param_channel_id", -1)
        cardIndex = intent?.getStringExtra("param_card_index")
    }

    override fun initView() {
        backButton = findViewById(R.id.gc_pm_detail_title_bar_iv_back)
        removeButton = findViewById(R.id.gc_pm_detail_title_bar_iv_remove)
        loadingView = findViewById<WalletLoadingProgressBar>(R.id.gc_pm_detail_loading)
        scrollView = findViewById(R.id.gc_pm_detail_scroll_view)
        contentView = findViewById(R.id.gc_pm_detail_content_view)
        bottomButton = findViewById(R.id.gc_pm_detail_bottom_btn)
    }

    /**
     * Returns RESULT_OK when needRefresh was set by a handled result or a successful removal, and
     * RESULT_CANCELED otherwise. It is tracked as "back" on every exit, including exits after a
     * removal.
     */
    private fun finishWithResult() {
        PaymentMethodTracker.trackDetailsButtonClick("back", channelId)
        if (vm.needRefresh) {
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 99900001 is handled. Setting needRefresh
        // makes the page return RESULT_OK when it closes.
        if (requestCode == 99900001 && resultCode == RESULT_OK) {
            vm.needRefresh = true

            val channelId = data?.getIntExtra("channel_id", -1)
            // A missing card index becomes empty, so the isEmpty check below keeps the current
            // one.
            var cardIndex = data?.getStringExtra("card_index")
            if (cardIndex == null) {
                cardIndex = ""
            }
            // Keep the current channel and card when the result carries none
            if (channelId != null && channelId != -1) {
                this.channelId = channelId
            }
            if (!TextUtils.isEmpty(cardIndex)) {
                this.cardIndex = cardIndex
            }
            // Pushes the merged pair to the ViewModel. For example, a result with channel_id -1
            // and card_index "abc" keeps the old channel and switches the card to "abc".
            vm.updateParams(this.channelId, this.cardIndex)
        }
    }

    /**
     * Only status 0 is handled, and any other status leaves the page as it is. Channel 229 closes
     * with a refresh when vm.isSingleChoice() is true, and otherwise reloads and stays open. Every
     * other channel closes with a refresh.
     */
    override fun onChannelUnSignResult(resultData: ResultTipDataFactory.ResultTipData) {
        val status = resultData.status
        if (status == 0) {
            if (resultData.channelId == 229) {
                if (vm.isSingleChoice()) {
                    vm.needRefresh = true
                    finishWithResult()
                } else {
                    vm.reload()
                }
            } else {
                vm.needRefresh = true
                finishWithResult()
            }
        }
    }

    /**
     * Every tap is tracked as "update". Nothing more happens if bottomInfo, selectAction or
     * channelId is null, or if the action type is not one of the three listed.
     */
    private fun handleBottomAction(payMethodData: PayMethodDetailData) {
        PaymentMethodTracker.trackDetailsButtonClick("update", channelId)
        val info = payMethodData.bottomInfo
        info?.selectAction?.let { action ->
            channelId?.let { chId ->
                when (action.action) {
                    "update_card" -> {
                        vm.addCard(this@CashierPayMethodDetailActivity, chId, payMethodData)
                    }
                    "expire_resign" -> {
                        vm.startSign(this@CashierPayMethodDetailActivity, chId, action, payMethodData.signExtraInfo)
                    }
                    "update_cpf" -> {
                        vm.updateCpfInfo(this@CashierPayMethodDetailActivity, action)
                    }
                }
            }
        }
    }

    private fun renderPayMethodDetail(payMethodData: PayMethodDetailData?) {
        // Returns before storing anything when there is no data or the content container is not
        // bound.
        payMethodData ?: return
        contentView ?: return
        this.payMethodData = payMethodData

        PaymentMethodTracker.trackDetailsSwitch(payMethodData)

        // Clears the previous module first, so a reload replaces the content instead of adding to
        // it.
        contentView?.removeAllViews()
        // Only the "card_style" style shows the remove button and uses the card module. Any other
        // style, including null, uses the default module without removal.
        if (payMethodData.uiStyle == "card_style") {
            removeButton?.visibility = View.VISIBLE
            CardDetailModule.create(this, contentView!!).bindData(payMethodData)
        } else {
            removeButton?.visibility = View.GONE
            DefaultDetailModule.create(this, contentView!!).bindData(payMethodData)
        }

        if (payMethodData.bottomInfo == null) {
            bottomButton?.visibility = View.GONE
        } else {
            bottomButton?.visibility = View.VISIBLE
            bottomButton?.text = payMethodData.bottomInfo?.btnName
            // The listener captures this render's data, and each re-render sets a new listener for
            // the new data.
            bottomButton?.setThrottleClickListener {
                handleBottomAction(payMethodData)
            }
        }
    }

    override fun observeViewModel(vm: CashierPayMethodDetailVM) {
        super.observeViewModel(vm)

        vm.detailData.observe(this) { payMethodData ->
            renderPayMethodDetail(payMethodData)
        }

        // Each refresh event from refreshNetLD reloads the detail data.
        vm.refreshNetLD.observe(this, EventObserver {
            vm.reload()
        })
    }

    /**
     * Only CashierPayMethodDetailVM can be built, and any other class throws. It is an inner class
     * so that it can read the activity's current channelId, cardIndex and application.
     */
    inner class MyViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(CashierPayMethodDetailVM::class.java)) {
                CashierPayMethodDetailVM(channelId, cardIndex, application) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
