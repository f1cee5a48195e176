/*
 * Wallet page requests. For the prepaid card flow, queryPrepaidStep asks the server about one step
 * of applying for a card (password, KYC, pre-apply, open session) with the flow's parameters: the
 * answer says whether the step is done, which page the user must see for it, and parameters for
 * the next steps. The common parameters go in the query, the flow's parameters in the JSON body;
 * the callback runs on the main thread. checkAccountStatus asks for the account's state for one
 * wallet SKU (1 is PIX) and waits for the answer (run it off the main thread): its data is the
 * account block, whose skuFreezeInfo says which SKUs are frozen and with which dialog.
 * queryWalletPage asks for the wallet payment-method page (the V1 home): its payment methods,
 * financial services and enterprise entry; the callback runs on the main thread.
 */
package com.didi.payment.wallet.global.model

import android.content.Context
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.commonsdk.net.WBaseRespTemplate
import com.didi.payment.wallet.global.model.resp.PrepaidStepResp
import com.didi.payment.wallet.global.model.resp.WalletPageQueryResp
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.Account
import com.didichuxing.foundation.gson.GsonConverter
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.BodyParameter
import rpcannotation.CallbackThread
import rpcannotation.Converter
import rpcannotation.Interceptor
import rpcannotation.Path
import rpcannotation.Post
import rpcannotation.QueryParameter
import rpcannotation.Timeout

class WalletPageModel(private val mContext: Context?) {

    private val mService: WalletPageRpcService? =
        RpcClient(mContext).create(WalletPageRpcService::class.java, BaseUrlProvider.baseUrl)

    fun queryPrepaidStep(step: String, params: Map<String, String>, callback: RpcCallbacks.RpcCallback<PrepaidStepResp>?) {
        val commonParams = PayBaseParamUtil.getHttpBaseParams(mContext)
        val body = LinkedHashMap<String, Any?>(params)
        mService?.queryPrepaidStep(step, commonParams, body, callback)
    }

    fun checkAccountStatus(skuId: Int): WBaseRespTemplate<Account>? {
        val commonParams = PayBaseParamUtil.getHttpBaseParams(mContext)
        val body = LinkedHashMap<String, Any?>()
        body["skuId"] = skuId
        return mService?.checkAccountStatus(commonParams, body)
    }

    fun queryWalletPage(callback: RpcCallbacks.RpcCallback<WalletPageQueryResp>?) {
        val commonParams = PayBaseParamUtil.getHttpBaseParams(mContext)
        mService?.queryWalletPage(commonParams, LinkedHashMap(), callback)
    }

    @Interceptor(RequestMonitorInterceptor::class)
    @Timeout(connectTimeout = 30000L)
    interface WalletPageRpcService : RpcCallbacks {
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/prepaidcard/apply/{step}")
        fun queryPrepaidStep(
            @Path("step") step: String,
            @QueryParameter("") commonParams: Map<String, Any?>?,
            @BodyParameter("") body: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<PrepaidStepResp>?
        ): Any?

        // No file names this request's path.
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/account/checkAccountStatus")
        fun checkAccountStatus(
            @QueryParameter("") commonParams: Map<String, Any?>?,
            @BodyParameter("") body: Map<String, Any?>?
        ): WBaseRespTemplate<Account>?

        // No file names this request's path.
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v1/home")
        fun queryWalletPage(
            @QueryParameter("") commonParams: Map<String, Any?>?,
            @BodyParameter("") body: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<WalletPageQueryResp>?
        ): Any?
    }
}
