/*
 * Base activity for cashier screens that owns a presenter (P) and a page view (V) and passes
 * view-side events on to the presenter. onCreate fixes the order: theme before super.onCreate,
 * then the layout, the intent arguments ("args_param", "args_unique_id"), initData, the presenter
 * and the view (bound to each other when they are a CashierListView and a CashierView), and then
 * the loading hooks loadData, startPayment, startRedirect and loadRedirectUrl. Each 3DS,
 * multi-verify, page-change, share, top-up and error callback reaches the presenter only when it
 * also implements the matching callback interface, as in BaseCashierFragment.
 */
package com.didi.global.fintech.cashier.core.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import cashier.view.CashierListView
import cashier.view.CashierParamView
import cashier.view.CashierTopUpHandler
import cashier.view.CashierView
import cashier.view.CashierViewContract
import cashier.view.ErrorView
import cashier.view.PageChangeCallback
import cashier.view.ShareCallback
import cashier.view.ThreeDsCallback
import cashier.view.ThreeDsVerifyCallback
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.response.GlobalCashierAdyen3DSModel
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.base.ui.FinBaseActivity
import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.network.model.ThreedsError
import theme.CashierThemeHelper
import threeds.ThreeDSData

abstract class BaseCashierActivity<P, V> : FinBaseActivity(),
    CashierViewContract, ErrorView, ThreeDsVerifyCallback {

    /** Stays null until onCreate, and when createPresenter returns null. */
    protected var presenter: P? = null
        private set

    protected var cashierView: V? = null
        private set

    protected var cashierParam: CashierParam? = null
        private set

    /** The pay entry this page belongs to; the presenters take it as their session id. */
    protected var uniqueId: String? = null
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int

    /** Called once from onCreate, after parseIntentArgs and initData. */
    abstract fun createPresenter(): P?

    /** Called right after createPresenter, once the layout is set. */
    abstract fun createView(): V?

    /** Runs before super.onCreate and setContentView, so no view exists yet. */
    open fun initTheme() {
        CashierThemeHelper.applyTheme(this)
    }

    /**
     * Reads the cashier param and the unique id from the intent; a missing extra gives null.
     * Called again by subclasses on a new intent.
     */
    open fun parseIntentArgs() {
        cashierParam = intent.getSerializableExtra("args_param") as? CashierParam
        uniqueId = intent.getStringExtra("args_unique_id")
    }

    open fun initData() {
    }

    open fun loadData() {
    }

    open fun startPayment() {
    }

    open fun startRedirect() {
    }

    /** Hands the loaded cashier param to a presenter that takes it. */
    open fun loadRedirectUrl() {
        (presenter as? CashierParamView)?.onParamLoaded(cashierParam)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initTheme()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        parseIntentArgs()
        initData()
        presenter = createPresenter()
        cashierView = createView()
        bindPresenterView()
        (presenter as? IGlobalCashierPayPresenter)?.initParam(cashierParam)
        loadData()
        startPayment()
        startRedirect()
        loadRedirectUrl()
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindPresenterView() {
        val listView = presenter as? CashierListView<CashierView> ?: return
        val view = cashierView as? CashierView ?: return
        view.bindPresenter(listView)
        listView.attachView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as? CashierListView<*>)?.detachView()
    }

    override fun onThreeDsError(error: ThreedsErrorModel?, tip: String) {
        (presenter as? ThreeDsCallback)?.onThreeDsError(error, tip)
    }

    override fun onThreeDSCancel(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel) {
        (presenter as? ThreeDsCallback)?.onThreeDSCancel(error, model)
    }

    override fun showThreeDsModel(threeDsModel: GlobalCashierAdyen3DSModel) {
        (presenter as? ThreeDsCallback)?.showThreeDsModel(threeDsModel)
    }

    override fun submitThreeDsV2(threeDsV2: PrepayRequest.ThreeDSV2, threedsType: String?, threedsToken: String?) {
        (presenter as? ThreeDsCallback)?.submitThreeDsV2(threeDsV2, threedsType, threedsToken)
    }

    override fun onPageChanged(pageIndex: Int) {
        (presenter as? PageChangeCallback)?.onPageChanged(pageIndex)
    }

    override fun onShareSuccess(channel: String, url: String) {
        (presenter as? ShareCallback)?.onShareSuccess(channel, url)
    }

    override fun onShareFail(msg: String) {
        (presenter as? ShareCallback)?.onShareFail(msg)
    }

    override fun onMultiVerifyStart(threeDsData: ThreeDSData) {
        (presenter as? ThreeDsVerifyCallback)?.onMultiVerifyStart(threeDsData)
    }

    override fun onMultiVerifyFail(error: ThreedsErrorModel?, tip: String) {
        (presenter as? ThreeDsVerifyCallback)?.onMultiVerifyFail(error, tip)
    }

    override fun onMultiVerifyCvvCancel(error: ThreedsError) {
        (presenter as? ThreeDsVerifyCallback)?.onMultiVerifyCvvCancel(error)
    }

    override fun onMultiVerifyCybsCancel(error: ThreedsError, threeDsModel: ThreeDSFactory.ThreeDSModel) {
        (presenter as? ThreeDsVerifyCallback)?.onMultiVerifyCybsCancel(error, threeDsModel)
    }

    override fun onMultiVerifyRiskControlCancel(channelTitle: String) {
        (presenter as? ThreeDsVerifyCallback)?.onMultiVerifyRiskControlCancel(channelTitle)
    }

    override fun onMultiVerifyRiskControlFail(code: Int, msg: String?) {
        (presenter as? ThreeDsVerifyCallback)?.onMultiVerifyRiskControlFail(code, msg)
    }

    override fun onTopUp() {
        (presenter as? CashierTopUpHandler)?.onTopUp()
    }

    override fun onTopUpError(code: Int, msg: String?) {
        (presenter as? CashierTopUpHandler)?.onTopUpError(code, msg)
    }

    override fun onTopUpResult(code: Int, msg: String?) {
        (presenter as? CashierTopUpHandler)?.onTopUpResult(code, msg)
    }

    override fun showError(code: Int, message: String?) {
        (presenter as? ErrorView)?.showError(code, message)
    }
}
