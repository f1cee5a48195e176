/*
 * Fetches two PIX open-banking resources, the list of banks and one bank organization's details,
 * and hands each result to abstract hooks that subclasses implement. Both requests go through one
 * lazily created PixNetwork, with a lazily created callback per request that is reused on every
 * call. Each request also passes the network a lambda that can swap the params for the
 * interceptor's version. Errors from either request reach onPixError tagged with the matching API
 * value. The inherited non-PIX response hooks get empty bodies, so those results are dropped
 * unless a subclass overrides them.
 */
package com.didi.global.fintech.cashier.pix.presenter

import android.content.Context
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierNetPresenter
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.request.pix.PixOpenBankOrgDetailsRequest
import com.didi.global.fintech.cashier.model.net.request.pix.PixOpenBanksRequest
import com.didi.global.fintech.cashier.model.net.response.AgreePolicyResponse
import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse
import com.didi.global.fintech.cashier.model.net.response.PayBehaviorResponse
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.PaymentThreeDSDetailsResponse
import com.didi.global.fintech.cashier.model.net.response.RefundSetOrderResponse
import com.didi.global.fintech.cashier.model.net.response.RefundToBalanceWindowResponse
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBankOrgDetailsResponse
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBanksResponse
import com.didi.global.fintech.cashier.network.PixNetwork
import com.didi.global.fintech.cashier.network.callback.CashierCallback
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixNetPresenter

abstract class GlobalCashierPixNetPresenter(context: Context) :
    GlobalCashierNetPresenter(context), IGlobalCashierPixNetPresenter {

    /**
     * Built on the first request from the application context rather than the context passed in,
     * then reused for every later PIX call.
     */
    private val pixNetwork: PixNetwork by lazy {
        createPixNetwork(context)
    }

    /**
     * One instance serves every bank-list request, so each response, even from overlapping calls,
     * reaches the same onPixOpenBanksResponse hook.
     */
    private val banksCallback: CashierCallback<PixOpenBanksResponse> by lazy {
        createBanksCallback()
    }

    private val orgDetailsCallback: CashierCallback<PixOpenBankOrgDetailsResponse> by lazy {
        createOrgDetailsCallback()
    }

    /**
     * @param onSuccessHandler 请求成功
     * @param api 出错时，返回当前的 api
     * @param <T> 泛型
     * @return CashierCallback 的构造
     */
    private fun <T> createCallback(
        onSuccessHandler: (T) -> Unit,
        api: IGlobalCashierPixNetPresenter.API
    ): CashierCallback<T> {
        // Adapter from the network's callback to this presenter's hooks: a success passes the
        // response model unchanged to the given handler, and an error goes to onPixError with the
        // fixed api tag chosen when the callback was made.
        return object : CashierCallback<T> {

            override fun onError(error: CashierError) {
                onPixError(api, error)
            }

            override fun onSuccess(responseModel: T) {
                onSuccessHandler.invoke(responseModel)
            }
        }
    }

    /**
     * Empty overrides: the base presenter's non-PIX results are ignored here, so subclasses only
     * have to implement the three PIX hooks.
     */
    override fun onPayInfoResponse(
        result: PayInfoResponse,
        api: IGlobalCashierNetPresenter.API,
        isUp: Boolean
    ) {
    }

    override fun onRequestError(api: IGlobalCashierNetPresenter.API, error: CashierError) {
    }

    override fun onAgreePolicyResponse(result: AgreePolicyResponse) {
    }

    override fun onCVVInfoResponse(result: CVVInfoResponse) {
    }

    override fun onPayExceptionResponse(result: PayBehaviorResponse) {
    }

    override fun onSetRefundToBalanceResponse(result: RefundSetOrderResponse) {
    }

    override fun onRefundToBalanceResponse(result: RefundToBalanceWindowResponse) {
    }

    override fun onThreeDSError(error: CashierError, data: ThreedsErrorModel?) {
    }

    override fun onThreeDSDetailsResponse(result: PaymentThreeDSDetailsResponse) {
    }

    abstract fun onPixOpenBankOrgDetailsResponse(result: PixOpenBankOrgDetailsResponse)

    abstract fun onPixOpenBanksResponse(result: PixOpenBanksResponse)

    /**
     * Called for failures of both PIX requests; the api argument is PIX_OPEN_BANKS or
     * PIX_OPEN_BANK_ORG_DETAILS, telling the subclass which call failed.
     */
    abstract fun onPixError(api: IGlobalCashierPixNetPresenter.API, error: CashierError)

    open fun requestOpenBankOrgDetails(params:PixOpenBankOrgDetailsRequest){
        // The trailing lambda maps the request through applyOrgDetailsInterceptor, so the network
        // may work with rewritten params instead of the ones passed in.
        pixNetwork.fetchOpenBankOrgDetails(params, orgDetailsCallback) {
            applyOrgDetailsInterceptor(it)
        }
    }

    open fun requestOpenBanks(params:PixOpenBanksRequest){
        // Same pattern as the details request, using the bank-list callback and interceptor.
        pixNetwork.fetchOpenBanks(params, banksCallback) {
            applyBanksInterceptor(it)
        }
    }

    private fun createPixNetwork(context: Context) =
        PixNetwork.Companion.getInstance(context.applicationContext)

    private fun createOrgDetailsCallback() = createCallback(
        this::onPixOpenBankOrgDetailsResponse,
        IGlobalCashierPixNetPresenter.API.PIX_OPEN_BANK_ORG_DETAILS
    )

    private fun createBanksCallback() = createCallback(
        this::onPixOpenBanksResponse,
        IGlobalCashierPixNetPresenter.API.PIX_OPEN_BANKS
    )

    /**
     * Falls back to the original params when there is no interceptor or intercept returns
     * null, so an absent interceptor leaves the request unchanged.
     */
    private fun applyOrgDetailsInterceptor(params:PixOpenBankOrgDetailsRequest) =
        interceptor?.intercept(params) ?: params

    private fun applyBanksInterceptor(params:PixOpenBanksRequest) =
        interceptor?.intercept(params) ?: params
}
