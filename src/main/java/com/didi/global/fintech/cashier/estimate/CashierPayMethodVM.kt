/*
 * Drives a payment-method picker screen. It loads the method list either from a remote estimate
 * call or from strings passed in, parses it into a PayMethodState, and publishes it through
 * LiveData. Clicks on items are routed to one-shot OnceValue events that the UI observes, or to
 * sign, add-card and card-detail flows. When a flow reports success, the view model asks the
 * injected presenter to reload the list. Selecting an item rewrites the selected flags on the
 * whole list, and may first push a combine-payment status to the server. Requests toggle
 * isLoadingLD, and parse or request failures set isNetErrorLD.
 */
package com.didi.global.fintech.cashier.estimate

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import logging2.AppLogger
import com.didi.global.fintech.cashier.base.net.CashierBaseResp
import com.didi.global.fintech.cashier.base.net.CashierNet
import com.didi.global.fintech.cashier.base.sign.SignNavigator
import com.didi.global.fintech.cashier.estimate.base.ClickAction
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.getExtra
import com.didi.global.fintech.cashier.estimate.model.ext.isAvailable
import com.didi.global.fintech.cashier.estimate.model.ext.isChecked
import com.didi.global.fintech.cashier.estimate.model.ext.isPrepayChannel
import com.didi.global.fintech.cashier.estimate.model.ext.isSpecialChannel
import com.didi.global.fintech.cashier.estimate.model.ext.resolveClickAction
import com.didi.global.fintech.cashier.estimate.net.request.EstimatePaymentMethodRequest
import com.didi.global.fintech.cashier.lib.sign.model.AddPaymentInfo
import com.didi.global.fintech.cashier.ui.base.vm.CashierBaseVM
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.PaySharedPreferencesUtil
import com.didi.payment.base.web.WebBrowserUtil
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.global.model.CancelCardParam
import com.didi.payment.creditcard.open.DidiGlobalAddCardData
import com.didi.payment.marketing.model.CounterData
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.payment.ut.log.FinLogUT
import com.didi.sdk.global.DidiGlobalPayMethodListData
import com.didi.sdk.global.sign.presenter.BasePresenter
import com.didichuxing.foundation.rpc.k
import com.google.gson.JsonArray
import json.JsonCodec
import app.once.OnceValue
import cashier.payment.PayMethodState
import cashier.paymethod.report.ChannelItemProcessor
import cashier.paymethod.report.CheckoutTracker
import cashier.paymethod.report.PayItemSelectionChecker
import cashier.paymethod.report.PayMethodUtils
import cashier.CombinePaymentClient
import cashier.EstimateClient
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CashierPayMethodVM(application: Application) : CashierBaseVM(application) {

    /**
     * Builds the base HTTP params from the application on every call and passes them to the
     * marketing request together with the records, which may be null.
     */
    fun notifyRecord(recordData: MutableList<CounterData>?) {
        val params = PayBaseParamUtil.getHttpBaseParams(getApplication())
        marketingRequest.notifyRecord(recordData, params)
    }

    /**
     * Walks items in list order and returns on the first item that is special or prepay. A special
     * item is tested before a prepay one. For example, items [prepay, special] give 120 and
     * [special, prepay] give 190. No result, no items, or no match also give 190.
     */
    val selectionCode: Int
        get() {
            payMethodResult?.items?.forEach {
                if (it.isSpecialChannel) {
                    return 190
                }
                if (it.isPrepayChannel) {
                    return 120
                }
            }
            return 190
        }

    /**
     * Set only when a card with cardStatus 3 opens its H5 page, so callers can tell which card
     * started that page.
     */
    var selectedItem: PayMethodItemData? = null
    /**
     * Last parsed list. Item selected flags are changed in place here by markSelectableItems and
     * onPaymentResult.
     */
    private var payMethodResult: PayMethodState? = null
    private var resourceId: String? = null
    private var entrance: DidiGlobalPayMethodListData.Entrance? = null
    /**
     * Overwritten by every refreshItemData call, so only the latest refresh request is kept.
     * Cleared by resetState.
     */
    private var pendingRefresh: PendingRefresh? = null

    /**
     * The marketing and estimate clients are created on first use. The combine-payment client is
     * created with the view model.
     */
    private val marketingRequestLazy = lazy { FinMarketingRequest(application) }
    private val marketingRequest: FinMarketingRequest by marketingRequestLazy
    private val payRepositoryLazy = lazy { EstimateClient(application) }
    private val payRepository: EstimateClient by payRepositoryLazy
    private val estimateRepo = CombinePaymentClient(application)

    val payMethodListLD = MutableLiveData<PayMethodState?>()
    // 订阅refreshDoneLiveData: 用于刷新已选card的内容.
    private val refreshDoneLD = MutableLiveData<OnceValue<Unit?>>()
    val detailLD = MutableLiveData<OnceValue<PayMethodItemData?>>()
    val arrowLD = MutableLiveData<OnceValue<PayMethodItemData?>>()
    val selectLD = MutableLiveData<OnceValue<PayMethodItemData?>>()
    val topUpLD = MutableLiveData<OnceValue<PayMethodItemData?>>()
    val infoLD = MutableLiveData<OnceValue<PayMethodItemData?>>()
    val reselectLD = MutableLiveData<OnceValue<Unit?>>()
    private val guideLD = MutableLiveData<OnceValue<PayMethodItemData?>>()

    val guideLiveData: MutableLiveData<OnceValue<PayMethodItemData?>> = guideLD
    fun getRefreshDoneLiveData(): MutableLiveData<OnceValue<Unit?>> = refreshDoneLD
    /**
     * Returns a new list on each call. It holds only items that the checker reports as selectable
     * and enabled and that are also checked, and it is empty before any list has loaded.
     */
    fun getSelectableItems(): List<PayMethodItemData> {
        val items = ArrayList<PayMethodItemData>()
        payMethodResult?.items?.forEach {
            if (PayItemSelectionChecker.isSelectableAndEnabled(it) && it.isChecked) {
                items.add(it)
            }
        }
        return items
    }

    /**
     * Injected via setPresenterOf. requestPayMethods reloads through it, and its callback clears
     * the loading flag.
     */
    private var presenter: BasePresenter? = null

    /**
     * Branches are tried in order: sign items open the sign list, a signable channel opens the
     * guide with guide type 6 and the first item's bizScope, and anything else opens plain
     * add-card.
     */
    fun onPayItemClick(activity: FragmentActivity, data: PayMethodItemData, extOmegaAttrs: String?) {
        val info = data.commonCfg?.addPaymentInfo
        if (SignNavigator.hasSignItems(data.commonCfg?.addPaymentInfo)) {
            launchSignCard(activity, info, data.commonCfg?.signExtraInfo)
        } else if (SignNavigator.isSignableChannel(info)) {
            val bizScope = info?.items?.firstOrNull()?.bizScope
            launchBindCard(
                activity,
                guideType = 6,
                bizScope = bizScope,
                fundName = data.commonCfg?.signExtraInfo
            )
        } else {
            launchAddCard(activity, extOmegaAttrs)
        }
    }

    /**
     * Does nothing when info is null. Sign-list results other than the two handled types are
     * ignored.
     */
    private fun launchSignCard(activity: FragmentActivity, info: AddPaymentInfo?, signName: String?) {
        val info = info ?: return
        val param = buildAddCardParam()
        SignNavigator.openSignList(
            activity, CreditCardConstant.FROM_99_NEW_ESTIMATION,
            info.items, signName ?: "", param
        ) { resultType, data ->
            when (resultType) {
                CreditCardConstant.SIGN_TYPE_CARD -> {
                    onSignCardResult(data)
                }

                CreditCardConstant.SIGN_TYPE_NUBANK -> {
                    onNubankAuthSucceeded(data)
                }
            }
        }
    }

    private fun launchAddCard(activity: FragmentActivity, extOmegaAttrs: String?) {
        val param = buildAddCardParam()
        param.extOmegaAttrs = extOmegaAttrs
        SignNavigator.openAddCard(activity, param)
    }

    /**
     * Maps the stored entrance to a bind type, with a null or unlisted entrance falling back to 8.
     * resourceId defaults to "1" when initData received null.
     */
    private fun buildAddCardParam(): DidiGlobalAddCardData.AddCardParam {
        val param = DidiGlobalAddCardData.AddCardParam()
        param.bindType = when (entrance) {
            DidiGlobalPayMethodListData.Entrance.FROM_BIKE -> 13
            DidiGlobalPayMethodListData.Entrance.FROM_SIDEBAR -> 1
            DidiGlobalPayMethodListData.Entrance.FROM_UNIFIED_PAY -> 4
            DidiGlobalPayMethodListData.Entrance.FROM_PAY_ESTIMATION -> 8
            DidiGlobalPayMethodListData.Entrance.FROM_GUIDE -> 5
            else -> 8
        }
        param.resourceId = resourceId ?: "1"
        return param
    }

    /**
     * Null bizScope and fundName are sent as empty strings. A null result intent from the guide
     * triggers no refresh.
     */
    fun launchBindCard(
        activity: FragmentActivity,
        cardIndex: String = "",
        fundingSource: String = "",
        guideType: Int,
        bizScope: String? = null,
        fundName: String?
    ) {
        SignNavigator.openNubankGuide(
            activity, guideType, cardIndex, fundingSource, bizScope ?: "", fundName ?: ""
        ) { result: Intent? -> result?.let { onNubankAuthSucceeded(it) } }
    }

    /**
     * Only status 0 triggers a reload, keyed by the tip's channel with an empty card index.
     */
    fun onResultTip(resultTipData: ResultTipDataFactory.ResultTipData) {
        if (resultTipData.status == 0) {
            refreshItemData(resultTipData.channelId, "")
        }
    }

    /**
     * Passes the intent's "card_index" extra as the card index. A null intent or missing extra
     * gives an empty string.
     */
    fun onSignCardResult(result: Intent?) {
        val signType = result?.getStringExtra("card_index") ?: ""
        refreshItemData(150, signType)
    }

    private fun onNubankAuthSucceeded(result: Intent) {
        val fundSignType = result.getStringExtra(CreditCardConstant.KEY_NUBANK_AUTH_SUC_DEFAULT_FUNDING_SOURCE) ?: ""
        refreshItemData(229, fundingSource = fundSignType)
    }

    /**
     * Stores resourceId and entrance before launching, because buildAddCardParam and
     * requestPayMethods read them later. The passed-in strings are applied only when the remote
     * estimate path returns false.
     */
    fun initData(
        configStr: String?, groupDataStr: String?,
        payMethodStr: String?, resourceId: String?,
        entrance: DidiGlobalPayMethodListData.Entrance?, data: String?
    ) {
        this.resourceId = resourceId
        this.entrance = entrance
        viewModelScope.launch {
            if (!loadEstimatePaymentMethod(this, data)) {
                applyEstimateData(configStr, groupDataStr, payMethodStr)
            }
        }
    }

    /**
     * Returns false without a request when the input does not parse to a JSON array. Otherwise it
     * calls the estimate endpoint while the loading flag is on.
     */
    private suspend fun loadEstimatePaymentMethod(scope: CoroutineScope, estimatePaymentList: String?): Boolean {
        val estimateList = JsonCodec.fromJson(estimatePaymentList, JsonArray::class.java) ?: return false
        val list = estimateList.map { it.asJsonObject }
        isLoadingLD.value = true
        val result = CashierNet.execute(scope, {
            val req = EstimatePaymentMethodRequest()
            req.estimate_payment_method_list = list.toMutableList()
            payRepository.estimatePaymentMethod(req)
        })
        isLoadingLD.value = false
        // A true return means the response held estimate_payment_method. Missing sub-keys become
        // empty strings, and an empty user_pay_info then reports a net error in applyEstimateData,
        // while initData skips its fallback.
        if (result?.errno == "0") {
            val data = result.data?.get("estimate_payment_method")?.asJsonObject
            if (data == null) {
                FinLogUT.logInfo("CashierPayMethodVM", "data is null")
                return false
            } else {
                applyEstimateData(
                    if (data.has("user_pay_config")) data.get("user_pay_config").toString() else "",
                    if (data.has("user_pay_group")) data.get("user_pay_group").toString() else "",
                    if (data.has("user_pay_info")) data.get("user_pay_info").toString() else ""
                )
                return true
            }
        } else {
            FinLogUT.logInfo("CashierPayMethodVM", "errno:${result?.errno}")
            return false
        }
    }

    /**
     * payMethodResult is assigned even when it has no items, so later reads see that empty state
     * while the net-error flag is raised. The list is published and groups are tracked only when
     * items exist.
     */
    private fun applyEstimateData(
        configStr: String?, groupDataStr: String?,
        payMethodStr: String?
    ) {
        if (TextUtils.isEmpty(payMethodStr)) {
            PayItemSelectionChecker.logEstimateMessage("net error: initData userPayInfo = null")
            isNetErrorLD.value = true
            return
        }

        payMethodResult =
            PayMethodDataParser.getPageData(configStr, groupDataStr, payMethodStr)
        if (payMethodResult?.items.isNullOrEmpty()) {
            PayItemSelectionChecker.logEstimateMessage("net error: initData itemDataLst = null")
            isNetErrorLD.value = true
            return
        }
        isNetErrorLD.value = false
        payMethodListLD.value = payMethodResult
        CheckoutTracker.trackGroups(payMethodResult?.groups)
    }

    // 根据item的点击行为分发.
    fun dispatchClickAction(item: PayMethodItemData) {
        // NONE is deliberately ignored. SELECT goes through onSelectItem, which may delay the
        // event until the server call completes.
        when (item.resolveClickAction()) {
            ClickAction.NONE -> {
            }
            ClickAction.TOPUP -> topUpLD.value = OnceValue(item)
            ClickAction.ARROW -> arrowLD.value = OnceValue(item)
            ClickAction.SELECT -> onSelectItem(item)
        }
    }

    fun showItemInfo(item: PayMethodItemData) {
        infoLD.value = OnceValue(item)
    }

    private fun onSelectItem(item: PayMethodItemData) {
        // 选中需要显示H5引导页的item.
        if (item.channelId == 212
            && !TextUtils.isEmpty(item.getExtra("guide_page_h5") as String?)
            && !PaySharedPreferencesUtil.isNewPayChannelGuideH5Shown(getApplication(), item.channelId)
        ) {
            PaySharedPreferencesUtil.setNewPayChannelGuideH5Shown(getApplication(), item.channelId, true)
            guideLD.value = OnceValue(item)
            return
        }
        // 列表中选中item.
        var preSelectedItem = payMethodResult?.items?.let { markSelectableItems(item, it) } ?: false
        // Posted before the select or sync so observers redraw the changed selected flags first.
        refreshDoneLD.value = OnceValue(Unit)
        if (preSelectedItem) {
            // The select event is posted after the status call returns, whether it succeeded or
            // failed.
            syncSignStatus(false) { selectLD.value = OnceValue(item) }
        } else {
            // 监听列表选中的item.
            selectLD.value = OnceValue(item)
        }
    }

    /**
     * Drops any recorded refresh target before reloading.
     */
    fun resetState() {
        pendingRefresh = null
        requestPayMethods(entrance)
    }

    fun refreshItemData(channelId: Int, cardIndex: String = "", fundingSource: String = "") {
        pendingRefresh = PendingRefresh(channelId, cardIndex, fundingSource).also {
            // PendingRefresh is a plain class, so this logs the default object string, not its
            // fields.
            AppLogger.logDebug("Refresh data from server for item: $it")
        }
        return requestPayMethods(entrance)
    }

    /**
     * Sets the loading flag even when no presenter is set. Only the presenter callback clears it.
     */
    private fun requestPayMethods(entrance: DidiGlobalPayMethodListData.Entrance?) {
        isLoadingLD.value = true
        presenter?.request(entrance)
    }

    /**
     * The processor runs for every channel. For channel 121, payMethodResult must already be
     * loaded, and the list then re-selects the first 121 item and emits reselectLD.
     */
    fun onPaymentResult(channelId: Int, requestId: String?) {
        ChannelItemProcessor.processItemsByChannel(payMethodResult, channelId, requestId)
        if (channelId == 121) {
            val items = payMethodResult!!.items
            val selectItem = items?.firstOrNull {
                it.channelId == 121
            } ?: return
            val preSelectedItem = markSelectableItems(selectItem, items)
            refreshDoneLD.value = OnceValue(Unit)
            if (preSelectedItem) {
                syncSignStatus(false) { reselectLD.value = OnceValue(Unit) }
            } else {
                reselectLD.value = OnceValue(Unit)
            }
        }
    }

    /**
     * Sets selected to 1 on items matching the chosen channel and card. It sets 0 on items that
     * fail the host-guest match, and on special items even when they match. Other items keep their
     * flag. It returns true if a non-matching item had available combined items and was checked
     * and available. For example, a checked, available combinable item on another channel forces a
     * sync.
     */
    private fun markSelectableItems(selectItem: PayMethodItemData, items: List<PayMethodItemData>): Boolean {
        var requireSync = false
        items.forEach { item ->
            if (PayMethodUtils.isSameChannelAndCard(item, selectItem)) {
                item.selected = 1
            } else {
                if (!PayMethodUtils.isHostGuestMatch(item, selectItem)) {
                    if (PayMethodUtils.hasAvailableCombinedItems(item)
                        && item.isChecked && item.isAvailable
                    ) {
                        requireSync = true
                    }
                    item.selected = 0
                }
                if (item.isSpecialChannel) {
                    item.selected = 0
                }
            }
        }
        return requireSync
    }

    // 支付信息（扩展信息）.
    fun getPayConfigJson(): String? {
        // Null when no list is loaded or it has no cfg.
        val data = payMethodResult ?: return null
        return data.cfg?.extOmegaAttrs?.toString()
    }

    /**
     * Acts only on channel 150. Status 3 opens its H5 URL, or does nothing without one. Status 5
     * reopens add-card prefilled with the card's type, suffix and index. Status 1 verifies
     * balance, 0 opens card detail, and any other status opens an empty add-card.
     */
    fun onCardItemAction(activity: FragmentActivity, data: PayMethodItemData, extOmegaAttrs: String?) {
        if (data.channelId != 150) {
            return
        }
        if (data.cardStatus == 3) {
            if (!TextUtils.isEmpty(data.cardJumpH5Url)) {
                selectedItem = data
                WebBrowserUtil.startInternalWebActivity(getApplication(), data.cardJumpH5Url, "")
            }
        } else when (data.cardStatus) {
            5 -> {
                val param = buildAddCardParam()
                param.bankCardType = data.bankCardType
                param.cardNo = data.cardSuffix
                param.cardIndex = data.cardIndex
                param.needCancelOldSignCard = data.commonCfg?.cardInfoEx?.needCancelSignCard ?: false
                param.extOmegaAttrs = extOmegaAttrs
                SignNavigator.openAddCard(activity, param)
            }
            1 -> {
                SignNavigator.verifyBalance(activity, data.cardSuffix, data.cardIndex)
            }
            0 -> {
                val param = CancelCardParam()
                param.cardIndex = data.cardIndex
                param.cardNo = data.cardSuffix
                param.channelId = data.channelId
                SignNavigator.openCardDetail(activity, param)
            }
            else -> {
                launchAddCard(activity, extOmegaAttrs)
            }
        }
    }

    /**
     * With a null presenter the safe call yields null, so the local estimate request is tracked
     * instead of installing a callback.
     */
    fun setPresenterOf(presenter: BasePresenter?) {
        this.presenter = presenter
        presenter?.setCallback(object : BasePresenter.Callback {
            override fun onSuccess() {
                isLoadingLD.value = false
            }

            override fun onFailed() {
                PayItemSelectionChecker.logEstimateMessage("net error: onFailed")
                isLoadingLD.value = false
                isNetErrorLD.value = true
            }
        }) ?: CheckoutTracker.trackLocalEstimateRequest()
    }

    /**
     * Always called with false here. The callback runs on both success and failure, so selection
     * proceeds even if the status update fails.
     */
    private fun syncSignStatus(enableCombine: Boolean, callback: (() -> Unit)?) {
        isLoadingLD.value = true
        estimateRepo.setCombinePaymentStatus(enableCombine, object : k.a_2<CashierBaseResp?> {
                override fun onSuccess(result: CashierBaseResp?) {
                    isLoadingLD.value = false
                    callback?.invoke()
                }

                override fun onFailure(ex: IOException) {
                    isLoadingLD.value = false
                    callback?.invoke()
                }
            })
    }

    /**
     * Fields are private with no accessors, so outside the class the object is only stored and
     * logged.
     */
    private class PendingRefresh(
        private var channelId: Int,
        private var cardIndex: String = "",
        private var fundingSource: String = ""
    )
}
