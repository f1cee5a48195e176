/*
 * Wraps the wallet home screen's backend calls. Each public method starts from PayBaseParamUtil's
 * common HTTP parameters, adds its own fields and, for POSTs, a JSON body, then hands both to a
 * WalletPageRpcService proxy that delivers callbacks on the main thread. The proxies are built
 * once in init from the constructor's Context. Every call goes through the nullable mService, so a
 * null proxy drops the request without calling back. Coupon posts nest their payload as
 * requestBody → key → coupon fields, and verifyPixKey may send the user through a device-quota
 * screen and then re-send the same lookup.
 */
package com.didi.payment.wallet.global.wallet.view.view

import android.content.Context
import com.didi.drouter.router.j as RouteResult
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.service.IPixQROptionService
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.net.PixKeyVerifyResp
import com.didi.payment.commonsdk.net.PixQrCodeQueryResp
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.marketing.args.MarketingClient
import com.didi.payment.marketing.args.MarketingSceneFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v2.credit.BankCardResp
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.MessageCounter
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.OrderCreateResp
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.WalletHomeModel
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.WalletHomeModelV3
import com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.model.PhoneAppealModel
import com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.model.VerifyCpfModel
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift.GiftCenterBaseEntityResp
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift.GiftCoupon
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.HomeRespV4
import com.didi.payment.wallet_ui.UiUtils
import com.didichuxing.foundation.gson.AccountUtils
import com.didichuxing.foundation.gson.GsonDeserializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcCallbacks.Callback
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.Get as GET
import rpcannotation.Post as POST
import org.json.JSONObject
import router.UrlRouter
import rpcannotation.CallbackThread
import rpcannotation.Converter as Extension
import rpcannotation.Deserialization as GsonParser
import rpcannotation.Interceptor
import rpcannotation.Body as JsonBody
import rpcannotation.Param
import rpcannotation.Path
import rpcannotation.Timeout
import java.io.IOException
import java.util.UUID

/**
 * Holds a nullable Context that is used to build the RPC clients and to fetch common parameters on
 * every call.
 */
class WalletHomePageModel(private var mContext: Context?) {

    /**
     * All requests use safe calls on mService, so if it is null the request is skipped and the
     * caller's callback is never invoked.
     */
    private var mService: WalletPageRpcService?
    private var mOldService: WalletPageRpcService?

    init {
        // Primary proxy, bound to the base URL that BaseUrlProvider returns at construction time.
        mService = RpcClient(mContext).create(
            WalletPageRpcService::class.java, BaseUrlProvider.baseUrl
        )

        // Second proxy of the same interface, pointed at a fixed host instead of the provider's
        // URL.
        mOldService = RpcClient(mContext).create(
            WalletPageRpcService::class.java, "https://wallet.example"
        )
    }

    /**
     * Every request starts from this map, and callers then add or overwrite their own keys on it
     * before sending.
     */
    private fun getCommonParam(context: Context?): HashMap<String, Any?> {
        return PayBaseParamUtil.getHttpBaseParams(context)
    }

    /**
     * The interceptor and the 30-second connect timeout apply to every method below, and each
     * callback is marked for the main thread, so callbacks may touch UI directly.
     */
    @Interceptor(RequestMonitorInterceptor::class)
    @Timeout(connectTimeout = 30000L)
    interface WalletPageRpcService : RpcCallbacks {
        @GET
        @Path("/api/v0/ftoken/check")
        @Extension(AccountUtils::class)
        @GsonParser(GsonDeserializer::class)
        fun getFinTokenCheck(
            @Param("") params: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallback<WBaseResp>?
        )

        /**
         * Takes a plain Callback rather than an RpcCallback, so callers of getAppealInfo implement
         * that interface instead.
         */
        @GET
        @Path("/api/v0/user/manage/appealPage")
        @Extension(AccountUtils::class)
        @GsonParser(GsonDeserializer::class)
        fun getAppealInfo(
            @Param("") params: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: Callback<PhoneAppealModel>
        )

        /**
         * Returns Any? from the generated proxy, and the wrapper below discards it.
         */
        @GET
        @Path("/api/v0/bankCard/list")
        @Extension(AccountUtils::class)
        @GsonParser(GsonDeserializer::class)
        fun getBankCardList(
            @Param("") params: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallback<BankCardResp>?
        ): Any?


        @GET
        @Path("/api/v2/home")
        @Extension(AccountUtils::class)
        @GsonParser(GsonDeserializer::class)
        fun getWalletHomeV2Info(
            @Param("") params: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallback<WalletHomeModel>?
        ): Any?

        @GET
        @Path("/api/v3/home")
        @Extension(AccountUtils::class)
        @GsonParser(GsonDeserializer::class)
        fun getWalletHomeV3Info(
            @Param("") params: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallback<WalletHomeModelV3>?
        ): Any?

        @GET
        @Path("/api/v4/home")
        @Extension(AccountUtils::class)
        @GsonParser(GsonDeserializer::class)
        fun getWalletHomeV4Info(
            @Param("") params: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallback<HomeRespV4>?
        ): Any?


        @POST(contentType = "application/json")
        @Path("/api/v0/mantle")
        @GsonParser(GsonDeserializer::class)
        @Extension(AccountUtils::class)
        fun postCoupon(
            @Param("") params: HashMap<String, Any?>?,
            @JsonBody("") body: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallback<GiftCenterBaseEntityResp>?
        ): Any?


        @GsonParser(GsonDeserializer::class)
        @Extension(AccountUtils::class)
        @POST(contentType = "application/json")
        @Path("/api/v0/didipay/order")
        fun orderCreate(
            @Param("") params: HashMap<String, Any?>?,
            @JsonBody("") body: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallback<OrderCreateResp>
        ): Any


        /**
         * The query map carries only common parameters, while the scanned QR text travels in the
         * JSON body.
         */
        @GsonParser(GsonDeserializer::class)
        @Extension(AccountUtils::class)
        @POST(contentType = "application/json")
        @Path("/api/v0/pix/transfer/query/qr")
        fun queryQrCode(
            @Param("") params: HashMap<String, Any?>?,
            @JsonBody("") body: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallback<PixQrCodeQueryResp>?
        ): Any?

        @POST(contentType = "application/json")
        @Path("/api/v0/user/checkByCpf")
        @GsonParser(GsonDeserializer::class)
        @Extension(AccountUtils::class)
        fun verifyCpf(
            @Param("") params: Map<String, Any?>?,
            @JsonBody("") body: HashMap<String, Any>,
            @CallbackThread(ThreadType.MAIN) callback: Callback<VerifyCpfModel>
        )

        /**
         * The body is a non-null map and is sent even when empty, as signAndSubmit does.
         */
        @POST(contentType = "application/json")
        @Path("/api/v0/quickKyc/signAndSubmit")
        @GsonParser(GsonDeserializer::class)
        @Extension(AccountUtils::class)
        fun signAndSubmit(
            @Param("") params: Map<String, Any?>?,
            @JsonBody("") body: HashMap<String, Any?>,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallback<WBaseResp>
        )

        /**
         * The response is typed as Any, so no response model is mapped for counter reports.
         */
        @GsonParser(GsonDeserializer::class)
        @Extension(AccountUtils::class)
        @POST(contentType = "application/json")
        @Path("/api/v0/common/report/counter")
        fun reportCounter(
            @Param("") params: HashMap<String, Any?>?,
            @JsonBody("") body: Map<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallback<Any>?
        ): Any?

        @GET
        @Path("/api/v0/pix/key/detail")
        @GsonParser(GsonDeserializer::class)
        @Extension(AccountUtils::class)
        fun verifyPixkey(
            @Param("") params: HashMap<String, Any?>?,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallback<PixKeyVerifyResp?>
        ): Any
    }


    /**
     * 创建订单
     */
    fun createOrder(
        map: Map<String, Any?>?, callback: RpcCallback<OrderCreateResp>,
    ) {
        // The caller's map becomes the JSON body, and the common parameters go in the parameter
        // map.
        val mMap = getCommonParam(mContext)
        mService?.orderCreate(mMap, map, callback)
    }

    /**
     * page may be null and is still put into the map as a null entry, while location is always a
     * non-null string.
     */
    fun fTokenCheck(page: String?, location: String, callback: RpcCallback<WBaseResp>?) {
        val params = getCommonParam(mContext)
        params["page"] = page
        params["location"] = location
        mService?.getFinTokenCheck(params, callback)
    }


    fun getAppealInfo(callBack: Callback<PhoneAppealModel>) {
        val param = getCommonParam(mContext)
        mService?.getAppealInfo(param, callBack)
    }

    fun getBankCardList(callback: RpcCallback<BankCardResp>?) {
        val params = getCommonParam(mContext)
        mService?.getBankCardList(params, callback)
    }


    /**
     * Resolves IPixQROptionService through UrlRouter, and if no implementation is registered the
     * cast yields null and nothing happens. It uses the context passed in, not mContext.
     */
    fun getQROption(context: Context?) {
        val pixQRService =
            UrlRouter.buildService(IPixQROptionService::class.java).getService() as IPixQROptionService?

        pixQRService?.getQROptionService(context)
    }


    /**
     * Builds the query shared with V3 and V4: resourceId, extraData, a marketing scene id for
     * "wallet_home_scene" in the user's country, and a client id. The dotted names are single
     * literal map keys, not nested objects.
     */
    fun getWalletHomeV2Info(
        resourceId: String?, extra_param: String, callback: RpcCallback<WalletHomeModel>?
    ) {
        val params = getCommonParam(mContext)
        params["resourceId"] = resourceId
        params["extraData"] = extra_param
        params["resourceLocation.sceneId"] = MarketingSceneFactory.obtainSceneId(
            "wallet_home_scene",
            PayBaseParamUtil.getStringParam(mContext,"country") )
        params["resourceLocation.extra.clientId"] = MarketingClient.obtainClientId(mContext)

        mService?.getWalletHomeV2Info(params, callback)
    }

    /**
     * Takes the same parameters as V2, and only the path and response model differ; here extraData
     * may also be null.
     */
    fun getWalletHomeV3Info(
        resourceId: String?, extraData: String?, callback: RpcCallback<WalletHomeModelV3>?
    ) {
        val params = getCommonParam(mContext)
        params["resourceId"] = resourceId
        params["extraData"] = extraData
        params["resourceLocation.sceneId"] = MarketingSceneFactory.obtainSceneId(
            "wallet_home_scene",
            PayBaseParamUtil.getStringParam(mContext,"country") )
        params["resourceLocation.extra.clientId"] = MarketingClient.obtainClientId(mContext)

        mService?.getWalletHomeV3Info(params, callback)
    }


    /**
     * Adds fromId on top of the V2/V3 parameters.
     */
    fun getWalletHomeV4Info(
        fromId:String?,resourceId: String?, extraData: String?, callback: RpcCallback<HomeRespV4>?
    ) {
        val params = getCommonParam(mContext)
        params["resourceId"] = resourceId
        params["extraData"] = extraData
        params["resourceLocation.sceneId"] = MarketingSceneFactory.obtainSceneId(
            "wallet_home_scene",
            PayBaseParamUtil.getStringParam(mContext,"country") )
        params["resourceLocation.extra.clientId"] = MarketingClient.obtainClientId(mContext)
        params["fromId"] = fromId

        // The tracking event fires before the request is sent, so it is recorded even when
        // mService is null or the call later fails.
        FinOmegaSDK.trackEvent(
            "fin_wallet_banner_reach_component_request_bt",
        )
        mService?.getWalletHomeV4Info(params, callback)
    }


    /**
     * Example body for key "k": {"requestBody": {"k": {"giftCouponExt": extraData, "giftCoupon":
     * giftCoupon, "type": giftCoupon.type}}}. Unlike postCoupon, the ext entry is present even
     * when null and no giftRequestId is added. The proxy's return value is handed back, or null
     * when mService is null.
     */
    fun postAllCoupon(
        key: String, giftCoupon: GiftCoupon,extraData: Map<String, Any?>? = null,
        callback: RpcCallback<GiftCenterBaseEntityResp>?
    ): Any? {
        return mService?.postCoupon(
            getCommonParam(mContext),
            mapOf("requestBody" to mapOf(key to mapOf(
                "giftCouponExt" to extraData,
                "giftCoupon" to giftCoupon,
                "type" to giftCoupon.type))),
            callback
        )
    }

    companion object {

        /**
         * No-op callback used as reportCounter's default, so fire-and-forget reports need no
         * handler.
         */
        val defaultCallback = object : RpcCallback<Any> {
            override fun onFailure(e: IOException?) {
            }

            override fun onSuccess(resp: Any?) {

            }
        }
    }


    /**
     * Builds the same requestBody → key → fields shape as postAllCoupon, but from a nullable key
     * and coupon.
     */
    fun postCoupon(
        key: String?, coupon: GiftCoupon? = null,
        callback: RpcCallback<GiftCenterBaseEntityResp>?
    ) {
        val typeParams = HashMap<String, Any?>()
        // With a null key, typeParams stays empty and the request still goes out with
        // "requestBody": {}.
        key?.let { key ->
            val coupons = HashMap<String, Any?>()

            // A null coupon still yields giftCoupon and type entries, both holding null.
            coupons["giftCoupon"] = coupon
            coupons["type"] = coupon?.type
            // giftCouponExt is added only when the coupon carries one, so the key is absent rather
            // than null otherwise.
            coupon?.giftCouponExt?.let {
                coupons["giftCouponExt"] = it
            }

            // A fresh id is made per call from a random UUID with its hyphens stripped, giving 32
            // hex characters. Two posts of the same coupon therefore carry different ids.
            coupons["giftRequestId"] =UUID.randomUUID().toString().replace("-", "")

            typeParams[key] = coupons
        }
        val requestBodyOfUniteCoupon = HashMap<String, Any?>()
        requestBodyOfUniteCoupon["requestBody"] = typeParams
        mService?.postCoupon(getCommonParam(mContext), requestBodyOfUniteCoupon, callback)

    }






    /**
     * pix扫码
     */
    fun queryPixQrCode(
        qrCode: String?,
        source: String?,
        callback: RpcCallback<PixQrCodeQueryResp>?
    ) {
        // The parameter map holds only common parameters, while the QR text and source go in the
        // JSON body.
        val requestParams = getCommonParam(mContext)
        val requestBody = HashMap<String, Any?>().apply {
            put("QRCode", qrCode)
            // A null source is sent as an empty string, while a null qrCode is sent as null.
            put("source", source ?: "")
        }
        mService?.queryQrCode(requestParams, requestBody, callback)
    }

    /**
     * counter计数器上报
     */
    fun reportCounter(counter:List<MessageCounter>? = null, callback: RpcCallback<Any>? = defaultCallback) {
        // With the default null list, the body is {"counterList": null}.
        val requestParams = getCommonParam(mContext)
        val requestBody = HashMap<String, Any?>().apply {
            put("counterList", counter)
        }
        mService?.reportCounter(requestParams, requestBody, callback)
    }

    /**
     * The body map is typed HashMap<String, Any>, so the non-null cpf is its only entry and no
     * null values can be put.
     */
    fun verifyCpf(cpf: String, callBack: Callback<VerifyCpfModel>) {
        val map = getCommonParam(mContext)
        val requestBody = HashMap<String, Any>().apply {
            put("cpf", cpf)
        }
        mService?.verifyCpf(map, requestBody, callBack)
    }

    /**
     * Sends an empty JSON body, so the request carries only the common parameters.
     */
    fun signAndSubmit(callBack: RpcCallback<WBaseResp>) {
        val requestBody = HashMap<String, Any?>()
        mService?.signAndSubmit(getCommonParam(mContext), requestBody, callBack)

    }

    /**
     * Looks up a Pix key and passes the result to ck, except that one error code first sends the
     * user through the device-quota flow.
     */
    fun verifyPixKey(
        key: String,
        isExact: Boolean,
        eventLinkId: String? = null,
        verifyToken: String? = null,
        sessionId: String? = null,
        ck: RpcCallback<PixKeyVerifyResp?>
    ) {
        // Request-specific fields go in first, and the optional ids are added only when they are
        // non-null.
        val map = HashMap<String, Any?>()
        map["key"] = key
        map["isExact"] = isExact
        eventLinkId?.let {
            map["eventLinkId"] = it
        }
        verifyToken?.let {
            map["verifyToken"] = verifyToken
        }
        sessionId?.let {
            map["sessionId"] = sessionId
        }
        // A fixed verify SDK version string is sent with every lookup.
        map["verifySdkVersion"] = "2.4"
        // Common parameters are added last, so if one of their keys matches a field above, the
        // common value replaces it.
        map.putAll(getCommonParam(mContext))
        // Wraps ck so that one response code can be intercepted, while failures pass straight
        // through to ck.
        mService?.verifyPixkey(map, object : RpcCallback<PixKeyVerifyResp?> {
            override fun onFailure(e: IOException?) {
                ck.onFailure(e)
            }

            override fun onSuccess(resp: PixKeyVerifyResp?) {
                // This errno opens the device-quota route on the current top activity before any
                // result is returned. Any other response, including null, goes straight to ck.
                if (resp?.errno == 1010101) {
                    //需要先走设备额度校验
                    UrlRouter.build("99pay://one/pix_device_quota_action")
                        .putExtra("device_quota_status", "INIT")
                        .putExtra("source", "/api/v0/pix/key/detail")
                        .start(UiUtils.getValidTopActivity(), object : RouterKtx.WalletRouterCallBack() {
                        override fun onResult(result: RouteResult) {
                            super.onResult(result)

                            // The route's extra is serialized with Gson and parsed as JSON, and
                            // only a "result" equal to "success" counts as passing.
                            val dataJsonStr = result.getExtra("device_quota_result")
                            val dataResponse = JSONObject(GsonKtx.toJson(dataJsonStr))
                            val unlockResult = dataResponse.optString("result")
                            // optString returns an empty string for a missing key, so the check
                            // amounts to equality with "success".
                            if (unlockResult != null && unlockResult == "success") {
                                //校验通过，重新请求
                                map.putAll(getCommonParam(mContext))
                                // The retry re-sends the same map after re-adding common
                                // parameters and passes ck directly, so the new response reaches
                                // ck without this errno check. The fallback ck.onSuccess(resp)
                                // with the first response runs only when mService is null, since
                                // the proxy's return type is non-null.
                                mService?.verifyPixkey(map, ck)?.let {

                                } ?: ck.onSuccess(resp)

                            } else {
                                //校验未通过，直接回调原结果
                                ck.onSuccess(resp)

                            }
                        }
                    })
                } else {
                    //不拦截走原回调
                    ck.onSuccess(resp)
                }

            }
        })
    }




}
