/*
 * Drives a payment-method selection screen built on the cashier pay presenter. It fetches pay info
 * on start, sends change requests when the user picks, adds or tops up a method, and reports the
 * final choice through UiCallback. Network results arrive through the PayInfoListener and
 * PresenterCallback overrides and are passed to a shared SodaPayMethodVM, which holds the page
 * data and the network-error flag; change-request failures show a system dialog instead. initParam
 * must run before onStart, because it stores the caller's initial methods and obtains the view
 * model that every later callback writes to.
 */
package com.didi.global.fintech.cashier.soda.v2

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.cashier.strategy.PixPollStrategy
import app.cashier3.PaymentMapper
import cashier.callback.LoadingView
import cashier.callback.PayInfoListener
import cashier.callback.PresenterCallback
import cashier.paymethod2.isBindCard
import cashier.view.CashierTopUpHandler
import cashier.view.ErrorView
import com.didi.global.fintech.cashier.base.sign.SignListShowStyle
import com.didi.global.fintech.cashier.base.sign.SignNavigator
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.core.datapraser.ViewBinderDataParser
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierPayPresenter
import com.didi.global.fintech.cashier.core.processor.PaySyncLoadingProcessor
import com.didi.global.fintech.cashier.core.vm.SignVM
import com.didi.global.fintech.cashier.lib.sign.model.AddPaymentInfo
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.request.ChangePayInfoRequest
import com.didi.global.fintech.cashier.model.net.request.GetPayInfoRequest
import com.didi.global.fintech.cashier.model.net.response.BasicPayment
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.fintech.FintechSystemContent
import com.didi.payment.wallet_ui.dialog.WalletDialog
import payment.method.tracking.PaymentMethodTracker

class SodaPayMethodPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    tradeId: String?,
    private val uiCallback: UiCallback
) :
    GlobalCashierPayPresenter(context, lifecycleOwner, viewModelStoreOwner, tradeId, null),
    PayInfoListener, PresenterCallback, CashierTopUpHandler, ErrorView {

    /**
     * Methods handed in through initParam; they seed the first pay-info request and are the
     * baseline that updateSelectedPayMethods compares against.
     */
    private var payMethodItems: List<GPayMethodItemV2>? = null

    /**
     * Obtained in initParam; until then every call made through it is skipped by the safe calls.
     */
    private var payMethodVM: SodaPayMethodVM? = null

    private val loadingProcessor = PaySyncLoadingProcessor(context, lifecycleOwner)
    /**
     * Kept so showErrorDialog can see whether a dialog is already on screen before building
     * another.
     */
    private var walletDialog: WalletDialog? = null

    /**
     * Builds a new ArrayList copy on each read, so callers can change it without touching the
     * cashier param; null when there is no param or no method list.
     */
    val selectedPayMethods: ArrayList<GPayMethodItemV2>?
        get() = getCashierParam()?.payMethods?.let { list: List<GPayMethodItemV2> ->
            ArrayList(list)
        }

    /**
     * With isNormal, maps the given payments and flags a change when the size differs from the
     * baseline or any new item is absent from it. Example: baseline [A,B] and new [B,A] gives
     * false, while new [A,C] gives true. A null baseline always counts as changed, since any size
     * differs from null. Without isNormal, the baseline is sent back unchanged with isModify
     * false.
     */
    private fun updateSelectedPayMethods(isNormal: Boolean, basicPayments: List<BasicPayment>?) {
        val gPayMethodItemV2s: ArrayList<GPayMethodItemV2> = ArrayList()
        var isModify = false
        if (isNormal) {
            basicPayments?.forEach {
                gPayMethodItemV2s.add(PaymentMapper.toGPayMethodItem(it))
            }
            val oldMethods: List<GPayMethodItemV2>? = payMethodItems
            isModify = gPayMethodItemV2s.size != oldMethods?.size
            if (!isModify) {
                isModify = gPayMethodItemV2s
                    .filter { method -> oldMethods?.contains(method) != true }
                    .isNotEmpty()
            }
        } else {
            payMethodItems?.run {
                gPayMethodItemV2s.addAll(this)
            }
        }
        uiCallback.onPayMethodsChanged(isNormal, isModify, gPayMethodItemV2s)
    }

    /**
     * 启动cashier流程
     */
    private fun startCashierAction(action: CashierAction?) {
        // The interceptor's cashier param is replaced with a fresh one before intercept runs, so
        // the action sees the current trade id, half-screen flag, scene, common params and biz
        // source; scene falls back to an empty string.
        getInterceptor()?.run {
            val param = CashierParam()
            param.outTradeId = getOutTradeId()
            param.isHalfScreen = getCashierParam()?.isHalfScreen ?: false
            param.scene = getCashierParam()?.scene
            param.extraParams.putAll(getCommonParams())
            param.bizSource = getBizSource()
            setCashierParam(param)
        }
        getInterceptor()?.intercept(
            getPresenterContext(),
            getLifecycleOwner(),
            getViewModelStoreOwner(),
            action,
            {
            },
            {
                // Once the interception finishes, the current selection is reported to the UI through
                // confirmAndClose.
                loadingProcessor.showLoading(false)
                confirmAndClose()
            }
        )
    }

    /**
     * 请求支付信息
     *
     * @param selectedPayMethods 指定的支付方式
     */
    private fun requestPayInfo(strategy: PixPollStrategy, selectedPayMethods: List<GPayMethodItemV2>?) {
        // The poll strategy is set before the request is sent, so polling on the response uses it.
        // A null selection list gives an empty user_select.
        setPollStrategy(strategy)
        val basicPayments: MutableList<BasicPayment> = ArrayList()
        if (selectedPayMethods != null) {
            for (gPayMethodItemV2 in selectedPayMethods) {
                basicPayments.add(PaymentMapper.toBasicPayment(gPayMethodItemV2))
            }
        }
        val request = GetPayInfoRequest()
        request.out_trade_id = getOutTradeId()
        request.sign = getCashierParam()?.sign
        request.sign_type = getCashierParam()?.signType
        request.biz_content = getCashierParam()?.bizContent
        request.user_select = basicPayments
        request.biz_device_info = getCashierParam()?.bizDeviceInfo
        requestGetPayInfo(request)
        loadingProcessor.showLoading(false)
    }

    private fun showErrorDialog(title: String?, message: String?) {

        val ctx: Context = getPresenterContext()

        // Returns early while a dialog is showing, so repeated errors never stack dialogs.
        if (walletDialog?.isShowing == true) return
        walletDialog = WalletDialog.createSystem(
            ctx, false, false
        )
        val builder = FintechSystemContent.Builder()
        builder.title = title
        // A null or empty message leaves the dialog with only its title and the single OK button.
        if (!message.isNullOrEmpty()) {
            builder.content = message
        }
        builder.firstBtnText = ctx.getString(R.string.Wallet_App_V2_OK_gKoz)
        builder.firstClickListener = View.OnClickListener { walletDialog?.dismiss() }

        walletDialog?.setContentView(builder.build(ctx))
        walletDialog?.show()
    }

    override fun showError(errno: Int, errmsg: String?) {
        // Only errno 0 leads to confirmAndClose; every other code is ignored here.
        if (errno == 0) {
            confirmAndClose()
        }
    }

    /**
     * Collects the transformed current payments plus the extra payments and reports them as a
     * confirmed selection with change detection.
     */
    fun confirmAndClose() {
        val selectedPaymentItem = ArrayList<BasicPayment>()
        ViewBinderDataParser.transformList(getPayments()) {
            ViewBinderDataParser.transferPaymentToBasicPayment(it)
        }?.let { selectedPaymentItem.addAll(it) }
        selectedPaymentItem.addAll(getExtraPayments())

        updateSelectedPayMethods(true, selectedPaymentItem)
    }

    /**
     * Gathers the same list as confirmAndClose, but sends it as the target of a change request
     * instead of reporting it.
     */
    fun refreshPayMethodInfo() {
        val selectedPaymentItem = ArrayList<BasicPayment>()
        ViewBinderDataParser.transformList(getPayments()) {
            ViewBinderDataParser.transferPaymentToBasicPayment(it)
        }?.let { selectedPaymentItem.addAll(it) }
        selectedPaymentItem.addAll(getExtraPayments())

        changePayInfo(selectedPaymentItem)
    }

    /**
     * 添加支付方式
     */
    fun addPaymentMethod(itemData: PayMethodItemData) {
        // Falls back to an empty AddPaymentInfo when the item carries none.
        val addPaymentInfo = itemData.addPaymentInfo ?: AddPaymentInfo()

        if (SignNavigator.isSignableChannel(addPaymentInfo)) {
            // Signable channels get a retry count of 36 before signing starts.
            addPaymentInfo.retryCount = 36
        }

        // Card binding also needs a session id and the product, biz source, market and extra
        // params for the card flow.
        if (itemData.isBindCard) {
            addPaymentInfo.sessionId = CreditCardConstant.FROM_CASHIER_ADD_NUBANK
            addPaymentInfo.cardParamData = AddPaymentInfo.AddCardParamData(
                getProductId(), getBizSource(), itemData.marketExt, getCashierParam()?.extraParams
            )
        }
        // 绑卡都是弹层方式
        addPaymentInfo.redirectUrl = SignListShowStyle.DRAWER.style
        // SignVM is scoped to the same store owner as this presenter. The presenter context is
        // cast to FragmentActivity, so it must be an activity or the cast throws.
        val vm = ViewModelProvider(getViewModelStoreOwner()).get(SignVM::class.java)
        vm.sign(getPresenterContext() as FragmentActivity, addPaymentInfo)
    }

    /**
     * 充值
     */
    fun topUp(int: String?) {
        // A null or empty argument does nothing: no action is built and no interception starts.
        if (int.isNullOrEmpty()) return

        val params = HashMap<String, String>()
        params["pub_source"] = getExtraParam("pub_source")
        val action = CashierAction.insTopUp(getProductId(), params, int)
        getInterceptor()?.intercept(
            getPresenterContext(),
            getLifecycleOwner(),
            getViewModelStoreOwner(),
            action,
            {
                // This callback calls showLoading with a 3000 value, unlike the other interception
                // callbacks.
                loadingProcessor.showLoading(false, 3000)
            }
        )
    }

    /**
     * 确认支付
     */
    fun confirm() {
        PaymentMethodTracker.trackExit("confirm")
        val payNow =
            getPayments().firstOrNull {
                it.selectAction != null
            }
        var action: CashierAction? = null
        if (payNow != null) {
            // When the action asks for a CPF update, its action data gets the payment's display
            // name and icon before it runs.
            if (payNow.selectAction?.updateCpf() == true) {
                payNow.selectAction?.actionData?.run {
                    paymentName = payNow.display
                    paymentIcon = payNow.icon
                }
            }
            action = payNow.selectAction
        }
        startCashierAction(action)
    }

    fun openUrl(url: String?) {
        val action = CashierAction.insOpenUrl(url)
        getInterceptor()?.intercept(
            getPresenterContext(),
            getLifecycleOwner(),
            getViewModelStoreOwner(),
            action,
            {
                loadingProcessor.showLoading(false)
            }
        )
    }

    /**
     * 请求支付信息
     */
    fun changePayInfo(afterSelectPayment: List<BasicPayment>) {
        // from_select is rebuilt from the current payments (channel id and extra info only) plus
        // the extra payments, so the server gets both the old and the new selection.
        val beforeSelectPayment = ArrayList<BasicPayment>()
        for (payment in getPayments()) {
            beforeSelectPayment.add(BasicPayment(payment.channelId, payment.extraInfo))
        }
        beforeSelectPayment.addAll(getExtraPayments())
        val request = ChangePayInfoRequest()
        // A missing trade id is sent as an empty string here, while requestPayInfo leaves it as
        // is.
        request.out_trade_id = getOutTradeId() ?: ""
        request.sign = getCashierParam()?.sign
        request.sign_type = getCashierParam()?.signType
        request.biz_content = getCashierParam()?.bizContent
        request.biz_device_info = getCashierParam()?.bizDeviceInfo
        request.from_select.addAll(beforeSelectPayment)
        request.to_select.addAll(afterSelectPayment)
        requestChangePayInfo(request)
        loadingProcessor.showLoading(false)
    }

    fun requestInitialPayInfo() {
        requestPayInfo(PixPollStrategy(action = PixPollStrategy.getSucceedNowAction()), payMethodItems)
    }

    override fun onTopUpError(payType: Int, cardIndex: String?) {
        // With a card index, the first payment whose action asks for a card-info update takes the
        // new channel and card index. The selection is confirmed either way.
        if (cardIndex != null) {
            getPayments()
                .firstOrNull { it.selectAction?.updateCardInfo() == true }
                ?.run {
                    channelId = payType
                    extraInfo?.cardIndex = cardIndex
                }
        }
        confirmAndClose()
    }

    override fun onPayInfo(strategy: PixPollStrategy, response: PayInfoResponse, apiType: IGlobalCashierNetPresenter.API) {
        // Any response clears the network-error flag. The view model gets 0 for the initial
        // pay-info call and 1 for every other API.
        payMethodVM?.isNetErrorLD?.value = false
        if (apiType == IGlobalCashierNetPresenter.API.GET_PAY_INFO) {
            payMethodVM?.updateData(response, 0)
        } else {
            payMethodVM?.updateData(response, 1)
        }
    }

    override fun onPresent(config: DialogInfo, apiType: IGlobalCashierNetPresenter.API) {
        // A present request for the initial load only raises the error flag, and one for a change
        // request shows a dialog; present requests for other APIs are ignored.
        if (apiType == IGlobalCashierNetPresenter.API.GET_PAY_INFO) {
            payMethodVM?.isNetErrorLD?.value = true
        } else if (apiType == IGlobalCashierNetPresenter.API.CHANGE_PAY_INFO) { // 切卡接口异常弹窗
            showErrorDialog(config.title, config.message)
        }
    }

    override fun onError(cashierError: CashierError, apiType: IGlobalCashierNetPresenter.API) {
        // Unlike onPresent, every non-initial API error shows a dialog.
        if (apiType == IGlobalCashierNetPresenter.API.GET_PAY_INFO) {
            payMethodVM?.isNetErrorLD?.value = true
        } else {
            showErrorDialog(cashierError.title, cashierError.message)
        }
    }

    override fun initParam(cashierParam: CashierParam?) {
        super.initParam(cashierParam)
        // Stores the caller's methods as the baseline, then gets the view model shared through the
        // same store owner.
        this.payMethodItems = cashierParam?.payMethods

        payMethodVM = ViewModelProvider(getViewModelStoreOwner()).get(SodaPayMethodVM::class.java)
    }

    override fun onStart() {
        super.onStart()
        // The loading view and both listener roles are registered before the first request, so its
        // response and loading state reach this presenter.
        register(loadingProcessor, LoadingView::class.java)
        register(this, PayInfoListener::class.java)
        register(this, PresenterCallback::class.java)
        requestInitialPayInfo()
    }

    fun onBackPressed() {
        PaymentMethodTracker.trackExit("back")
        // On a valid page, the UI gets the current cashier-param methods marked as a back press
        // with no change; otherwise it gets the original baseline.
        if (payMethodVM?.isPageValid() == true) {
            uiCallback.onPayMethodsChanged(false, false, selectedPayMethods)
        } else {
            updateSelectedPayMethods(false, null)
        }
    }

    override fun onTopUp() {
        val selectedPaymentMethods = ArrayList<BasicPayment>()
        // The global theme sends channel 120 and every other theme sends 190, as a single-item
        // target selection.
        if (CashierFacade.getInstance().theme.global()) {
            selectedPaymentMethods.add(BasicPayment(120))
        } else if (CashierFacade.getInstance().theme.brazil()) {
            selectedPaymentMethods.add(BasicPayment(190))
        } else {
            selectedPaymentMethods.add(BasicPayment(190))
        }
        changePayInfo(selectedPaymentMethods)
    }

    override fun onTopUpResult(payType: Int, cardIndex: String?) {
        // The pending item and the requested payment carry the same channel and card index, so the
        // view model can match the change-request result to it.
        val pendingItemData = PayMethodItemData()
        pendingItemData.channelId = payType
        pendingItemData.extraInfo = Payment.ExtraInfo().apply {
            this.cardIndex = cardIndex
        }
        payMethodVM?.setPendingItem(pendingItemData)
        val selectedPaymentMethods = ArrayList<BasicPayment>()
        selectedPaymentMethods.add(
            BasicPayment(
                payType, Payment.ExtraInfo().apply {
                    this.cardIndex = cardIndex
                }
            )
        )
        changePayInfo(selectedPaymentMethods)
    }

    override fun onRetry() {
        // Sets the network-error flag to true.
        payMethodVM?.isNetErrorLD?.value = true
    }

    interface UiCallback {
        /**
         * 支付方式改变
         * @param confirm 确认 或者 返回
         * @param changed 是否改变
         * @param selectedPayMethods 选中的支付方式
         */
        fun onPayMethodsChanged(
            confirm: Boolean,
            changed: Boolean,
            selectedPayMethods: ArrayList<GPayMethodItemV2>?
        )
    }
}
