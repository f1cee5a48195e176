/*
 * Turns the screen's inputs into request maps for NubankAuthService and sends them. Each call
 * starts from the shared base HTTP params from PayBaseParamUtil and adds its own keys. It then
 * passes the caller's callback straight to the service, so results and failures reach the caller
 * unchanged.
 */
package com.didi.payment.creditcard.nubank.network

import android.content.Context
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.creditcard.global.constant.GlobalServer
import com.didi.payment.creditcard.nubank.bean.NubankRenderResp
import com.didi.payment.creditcard.nubank.bean.NubankVerifyResp
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import com.didichuxing.foundation.rpc.RpcClient
import com.google.gson.Gson

class NubankNetModel(val context: Context) {

    /**
     * One service instance is built per model against GlobalServer.GLOBAL_HOST and reused for both
     * requests.
     */
    private val service: NubankAuthService = RpcClient(context)
        .newRpcService(NubankAuthService::class.java, GlobalServer.GLOBAL_HOST)


    private fun getBaseParams(): Map<String, Any> {
        @Suppress("UNCHECKED_CAST")
        return PayBaseParamUtil.getHttpBaseParams(context) as Map<String, Any>
    }

    fun getRenderInfo(
        sourceId: String,
        paymentMethodId: String?,
        fundingSource: String?,
        bizScope: String?,
        callback: RpcCallback<NubankRenderResp?>
    ) {
        // LinkedHashMap keeps insertion order, and any key put after putAll replaces a base param
        // of the same name.
        val params = LinkedHashMap<String, Any>()
        params.putAll(getBaseParams())
        //业务类型
        params["source_id"] = sourceId
        //如果存在支付方式
        if (!paymentMethodId.isNullOrBlank()) params["fromCardIndex"] = paymentMethodId!!
        // As with fromCardIndex, a null or blank value leaves its key out. For example, sourceId
        // "s1", paymentMethodId "", fundingSource "x" and bizScope null send only the base params
        // plus source_id=s1 and fundingSource=x.
        if (!fundingSource.isNullOrBlank()) params["fundingSource"] = fundingSource!!
        if (!bizScope.isNullOrBlank()) {
            params["biz_scope"] = bizScope!!
        }
        service.render(params, callback)
    }

    fun verifyNubanToken(
        code: String?,
        signNo: String?,
        bizScope: String?,
        signExtraInfo: String?,
        callback: RpcCallback<NubankVerifyResp?>
    ) {

        val params = LinkedHashMap<String, Any>()
        params.putAll(getBaseParams())
        // nubank对应的channelId
        val verifyMap = LinkedHashMap<String, Any?>()

        // channelId is always the fixed 229, and code and signNo are always put, even when null.
        // biz_scope and sign_extra_info are added only when non-blank.
        verifyMap["channelId"] = 229
        verifyMap["code"] = code
        verifyMap["signNo"] = signNo
        if (!bizScope.isNullOrBlank())
            verifyMap["biz_scope"] = bizScope!!
        if (!signExtraInfo.isNullOrBlank())
            verifyMap["sign_extra_info"] = signExtraInfo!!
        // The verify fields are sent as one JSON string under the single key params, beside the
        // flat base params, not as top-level body fields.
        params["params"] = Gson().toJson(verifyMap)
        service.verifyNubank(params, callback)
    }

}
