/*
 * Builds and sends the two payment-method requests, for a list and for one method's detail,
 * through a lazily created RPC service. Each public fetch first gets the shared HTTP base params,
 * which are sent as query params and also copied into the JSON body. The body then gains the
 * terminal id, app version and token from the CashierFacade singleton's config. That config must
 * be set up before any fetch is called. The host is the setting fleet.server, as for the cashier's
 * estimate and combine-payment calls (else the built-in host).
 */
package cashier.paymethod

import android.content.Context

import com.didi.global.fintech.cashier.network.CashierInterceptor
import com.didi.global.fintech.cashier.sidebar.detail.resp.CashierPayMethodDetailResp
import com.didi.global.fintech.cashier.sidebar.list.resp.CashierPayMethodListResp
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.sdk.util.SystemUtil
import com.didichuxing.foundation.gson.GsonDeserializer
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient

import global.didi.pay.threeds.network.interceptor.CashierCommonInterceptor

import rpcannotation.Post
import rpcannotation.BodyParameter as BodyParams
import rpcannotation.Deserializer
import rpcannotation.Interceptors
import rpcannotation.Path
import rpcannotation.QueryParameter as QueryParams
import rpcannotation.Serializer
import rpcannotation.Timeout

/**
 * 支付方式相关请求的 repository
 */
class CashierPayMethodRepository(private val context : Context) {
    companion object {
        private const val DEFAULT_TIMEOUT = 30000L
    }

    /**
     * The service proxy is created on the first api.value access, not when the repository is
     * constructed, so building a repository does no RPC setup.
     */
    private val api: Lazy<CashierPayMethodService>

    init {
        api = lazy { RpcClient(context).create(CashierPayMethodService::class.java, System.getProperty("fleet.server", "https://pay.example")) }
    }

    /**
     * Both interceptors and the 30 s connect timeout apply to every method of this service; each
     * method returns the Gson-decoded response, which can be null.
     */
    @Interceptors(CashierInterceptor::class, CashierCommonInterceptor::class)
    @Timeout(connectTimeout = DEFAULT_TIMEOUT)
    interface CashierPayMethodService : RpcCallbacks {

        /**
         * 支付方式详情
         */
        @Path("/globalpay/walletapi/v1/payMethodsManage/detail")
        @Serializer(GsonSerializer::class)
        @Post(contentType = "application/json")
        @Deserializer(GsonDeserializer::class)
        fun queryPayMethodDetail(
            @QueryParams(value = "") baseParams: Map<String, Any>,
            @BodyParams(value = "") params: Map<String, Any>): CashierPayMethodDetailResp?

        /**
         * 支付方式列表
         */
        @Path("/globalpay/walletapi/v1/payMethodsManage")
        @Serializer(GsonSerializer::class)
        @Post(contentType = "application/json")
        @Deserializer(GsonDeserializer::class)
        fun fetchPayMethods(
            @QueryParams(value = "") baseParams: Map<String, Any>,
            @BodyParams(value = "") params: Map<String, Any>): CashierPayMethodListResp?
    }

    /**
     * Throws NullPointerException if the util returns null, so callers never get an empty fallback
     * map.
     */
    private fun buildBaseParams(): Map<String, Any> {
        @Suppress("UNCHECKED_CAST")
        return PayBaseParamUtil.getHttpBaseParams(context) as Map<String, Any>
    }

    /**
     * 获取支付方式详情
     */
    fun fetchPayMethodDetail(channelId : Int?, cardIndex : String?): CashierPayMethodDetailResp? {
        val baseParams = buildBaseParams()
        // The body starts as a copy of the base params, so the same values appear in both query
        // and body.
        val params: MutableMap<String, Any> = HashMap()
        params.putAll(baseParams)

        params["terminal_id"] = CashierFacade.instance.initConfig.getTerminalId()
        params["appversion"] = SystemUtil.getVersionName(CashierFacade.instance.application)

        // channelId and cardIndex are each added only when non-null, so a call with both null asks
        // for detail using only the common fields.
        if (channelId != null) {
            params["channelId"] = channelId
        }

        if (cardIndex != null) {
            params["cardIndex"] = cardIndex
        }

        params["token"] = CashierFacade.instance.initConfig.getToken()

        // Sends the unmodified base params as the query and the enriched map as the body.
        return api.value.queryPayMethodDetail(baseParams, params)
    }

    /**
     *  获取支付方式列表
     */
    fun fetchPayMethodList(): CashierPayMethodListResp? {
        // Builds the same common body as the detail request, but without channelId or cardIndex.
        val baseParams = buildBaseParams()
        val params: MutableMap<String, Any> = HashMap()
        params.putAll(baseParams)
        params["terminal_id"] = CashierFacade.instance.initConfig.getTerminalId()
        params["appversion"] = SystemUtil.getVersionName(CashierFacade.instance.application)
        params["token"] = CashierFacade.instance.initConfig.getToken()

        return api.value.fetchPayMethods(baseParams, params)
    }


}
