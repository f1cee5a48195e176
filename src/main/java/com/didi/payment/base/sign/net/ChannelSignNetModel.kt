/*
 * Sends the channel sign requests: render, withhold sign, verify, polling, cancel pre-check and
 * cancel. Each public method merges the shared values from getBaseParams with request-specific
 * values and passes the map to the matching ChannelSignNetService call. The RPC client turns that
 * map into query or form parameters, parses the body with the declared parser and Gson converter,
 * and delivers the result on the main thread. No state is kept between calls except the service
 * built once per instance.
 */
package com.didi.payment.base.sign.net

import android.content.Context
import android.text.TextUtils

import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.sign.response.ChannelSignCancelCheckResp
import com.didi.payment.base.sign.response.ChannelSignCancelResp
import com.didi.payment.base.sign.response.ChannelSignRenderResp
import com.didi.payment.base.sign.response.ChannelSignResultPollResp
import com.didi.payment.base.sign.response.ChannelSignResultResp
import com.didi.payment.base.sign.response.ChannelSignResultVerifyResp
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.ut.log.FinLogUT
import com.didichuxing.foundation.gson.AccountUtils
import com.didichuxing.foundation.gson.GsonConverter
import com.didichuxing.foundation.net.rpc.http.HttpResponseParser
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import com.google.gson.JsonObject

import global.didi.pay.threeds.network.interceptor.CashierCommonInterceptor

import rpcannotation.Interceptor
import rpcannotation.RpcPath
import rpcannotation.Field
import rpcannotation.Query
import rpcannotation.Converter
import rpcannotation.CallbackThread
import rpcannotation.ResponseParser

import rpcannotation.Post
import rpcannotation.Get

@Interceptor(RequestMonitorInterceptor::class)
class ChannelSignNetModel(private val context: Context) {

    companion object {
        const val SIGN_ERR_CODE_10608 = 10608
    }

    /**
     * Built when the model is constructed, so every request from this instance shares one service
     * bound to the wallet server's host (BaseUrlProvider) and to the interceptors declared on the class and the interface.
     */
    private val service = RpcClient(context).newRpcService(ChannelSignNetService::class.java, BaseUrlProvider.baseUrl)

    @Interceptor(CashierCommonInterceptor::class)
    interface ChannelSignNetService : RpcCallbacks {

        // The only GET call, with the whole map flattened into the query string; most other calls
        // send the map both as form fields and as query parameters, while reqVerify sends it only
        // as fields and cancelSignCheck only as query parameters.
        @RpcPath("/globalpay/walletapi/authority/render")
        @ResponseParser(AccountUtils::class)
        @Converter(GsonConverter::class)
        @Get
        fun render(@Query("") params: Map<String, Any?>,
                   @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<ChannelSignRenderResp>): Any?

        @RpcPath("/web_wallet/passenger/withholdSign")
        @ResponseParser(AccountUtils::class)
        @Converter(GsonConverter::class)
        @Post
        fun reqWithholdSign(@Field("") @Query("") params: Map<String, Any?>,
                            @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<ChannelSignResultResp>)

        // Unlike the other calls, this one parses the body with HttpResponseParser instead of
        // AccountUtils.
        @RpcPath("/web_wallet/passenger/withhold/verify")
        @ResponseParser(HttpResponseParser::class)
        @Converter(GsonConverter::class)
        @Post
        fun reqVerify(@Field("") params: Map<String, Any?>,
                      @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<ChannelSignResultVerifyResp>): Any?

        @RpcPath("/web_wallet/passenger/withholdPollingQuery")
        @ResponseParser(AccountUtils::class)
        @Converter(GsonConverter::class)
        @Post
        fun reqWithholdPollingQuery(@Field("") @Query("") params: Map<String, Any?>,
                                    @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<ChannelSignResultPollResp>)

        @RpcPath("/web_wallet/passenger/withholdCancel")
        @ResponseParser(AccountUtils::class)
        @Converter(GsonConverter::class)
        @Post
        fun cancelSign(@Field("") @Query("") params: Map<String, Any?>,
                       @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<ChannelSignCancelResp>): Any?

        @RpcPath("/web_wallet/passenger/withholdCancelPreCheck")
        @ResponseParser(AccountUtils::class)
        @Converter(GsonConverter::class)
        @Post
        fun cancelSignCheck(@Query("") params: Map<String, Any?>,
                            @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<ChannelSignCancelCheckResp>): Any?

    }

    /**
     * Assumes getHttpBaseParams returns a map, since the !! throws otherwise. It then adds
     * utc_offset, a fixed osChannel of Android, and third_party_ability as a JSON string, which
     * serialises to {"verify_sdk_version":"2.4"}.
     */
    private fun getBaseParams(): HashMap<String, Any?> {
        val map = PayBaseParamUtil.getHttpBaseParams(context)
        map!!["utc_offset"] = PayBaseParamUtil.getStringParam(context, "utc_offset")
        map["osChannel"] = "Android"

        val thirdParty = JsonObject()
        thirdParty.addProperty("verify_sdk_version", "2.4")
        map["third_party_ability"] = thirdParty.toString()

        return map
    }

    fun getRenderInfo(requestParams: Map<String, Any?>,
                      callback: RpcCallbacks.RpcCallback<ChannelSignRenderResp>) {
        // Base parameters go in first and request values after, so a caller key such as utc_offset
        // replaces the base value; the LinkedHashMap keeps that insertion order.
        val map = LinkedHashMap<String, Any?>()
        map.putAll(getBaseParams())
        map.putAll(requestParams)
        service.render(map, callback)
    }

    fun reqCancelSign(channelId: Int, bizScope: String?,
                      cardIndex: String?, signExtraInfo: String?,
                      callback: RpcCallbacks.RpcCallback<ChannelSignCancelResp>) {

        val allParams = getBaseParams()
        allParams["channel_id"] = channelId
        // A null card index is sent as an empty string rather than omitted, while biz_scope and
        // sign_extra_info are left out entirely when null or empty.
        allParams["card_index"] = cardIndex ?: ""
        if (!TextUtils.isEmpty(bizScope)) {
            allParams["biz_scope"] = bizScope!!
        }

        if (!TextUtils.isEmpty(signExtraInfo)) {
            allParams["sign_extra_info"] = signExtraInfo!!
        } else {
            // Only requests without sign_extra_info are logged, and the log records just the
            // channel id.
            FinLogUT.logInfo("WithholdCancel", "channel_id:$channelId")
        }
        service.cancelSign(allParams, callback)
    }

    fun reqCancelSignCheck(channelId: Int, bizScope: String?,
                           cardIndex: String?, signExtraInfo: String?,
                           callback: RpcCallbacks.RpcCallback<ChannelSignCancelCheckResp>) {

        val allParams = getBaseParams()
        allParams["channel_id"] = channelId
        allParams["card_index"] = cardIndex ?: ""
        if (!TextUtils.isEmpty(bizScope)) {
            allParams["biz_scope"] = bizScope!!
        }
        if (!TextUtils.isEmpty(signExtraInfo)) {
            allParams["sign_extra_info"] = signExtraInfo!!
        }

        // The pre-check adds location_country, which the cancel request itself does not send.
        allParams["location_country"] = PayBaseParamUtil.getStringParam(context, "location_country")
        service.cancelSignCheck(allParams, callback)
    }

    fun reqVerify(params: HashMap<String, Any?>,
                  callback: RpcCallbacks.RpcCallback<ChannelSignResultVerifyResp>) {
        // allParams is the caller's own map, not a copy, so the caller sees the added base
        // parameters. They are put after the caller's values, so a shared key such as osChannel
        // ends up with the base value, the opposite of getRenderInfo.
        val allParams = params
        allParams.putAll(getBaseParams())
        service.reqVerify(allParams, callback)
    }

    fun reqWithholdPollingQuery(params: HashMap<String, Any?>,
                                callback: RpcCallbacks.RpcCallback<ChannelSignResultPollResp>) {
        val allParams = params
        // Same in-place merge as reqVerify: base keys overwrite matching caller keys.
        allParams.putAll(getBaseParams())
        service.reqWithholdPollingQuery(allParams, callback)
    }

    fun reqWithholdSign(params: HashMap<String, Any?>,
                        callback: RpcCallbacks.RpcCallback<ChannelSignResultResp>) {
        val allParams = params
        allParams.putAll(getBaseParams())
        service.reqWithholdSign(allParams, callback)
    }

}
