/*
 * Wraps the wallet's penalty verification HTTP API. Each public method builds a JSON body in a
 * LinkedHashMap, takes base request parameters from PayBaseParamUtil for the stored context, and
 * passes both to the matching PenaltyRpcService method. The service is a proxy created once by
 * RpcClient, so every call shares the interceptor, timeout, converter and parser declared on the
 * interface. All methods except getHomePenaltyInfo return the parsed response directly and so
 * block their caller until the request completes; getHomePenaltyInfo is a GET whose result arrives
 * on a callback. Most methods ending in New send a list of externalIds instead of a single
 * governanceId and externalId pair.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.content.Context
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.commonsdk.documentupload.FilesInfo
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.wallet.global.wallet.penalty.resp.AccountStatusInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.AddressDetail
import com.didi.payment.wallet.global.wallet.penalty.resp.CpfStatusInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.DocumentPageInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.FaceVerificationPageInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.HomePenaltyInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.IncomePageInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.IncomePageInfoX
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyRcvEntity
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyResult
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyReviewInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.WealthPageInfo
import com.didichuxing.foundation.gson.AccountUtils
import com.didichuxing.foundation.gson.GsonConverter
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.Get
import rpcannotation.Post
import rpcannotation.BodyParameter as BodyParams
import rpcannotation.QueryParameter as CommonParams
import rpcannotation.Converter
import rpcannotation.Interceptor
import rpcannotation.Path
import rpcannotation.ResponseParser
import rpcannotation.CallbackThread as RunOn
import rpcannotation.Timeout

/**
 * Keeps no request state between calls: every method builds its own body map, so the methods can
 * be called in any order and repeatedly. The context is used only to read base parameters and to
 * build the client.
 */
class PenaltyPageModel(private var mContext: Context?) {
    /**
     * Created once when the model is constructed, so the base URL read here stays fixed for the
     * life of this instance. Every method reaches the server only through this proxy, and a null
     * proxy makes each method return null without sending anything.
     */
    private var mService: PenaltyRpcService? =
        RpcClient(mContext).create(PenaltyRpcService::class.java, BaseUrlProvider.baseUrl)

    private fun getCommonParam(context: Context?): HashMap<String, Any?> =
        PayBaseParamUtil.getHttpBaseParams(context)


    fun getAccountStatusInfo(): AccountStatusInfo? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        // The body is empty, so the request carries only the common parameters.
        return mService?.getAccountStatusInfo(commonParams, postParam)
    }

    fun getCpfStatus(governanceId: String?, externalId: String?): CpfStatusInfo? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        postParam["governanceId"] = governanceId
        postParam["externalId"] = externalId
        // The two ids go into the body under their own names, even when null.
        return mService?.getCpfStatus(commonParams, postParam)
    }

    /**
     * Calls the same getCpfStatus endpoint as the method above but with a different body shape:
     * lists instead of single ids.
     */
    fun getCpfStatusNew(externalIds: List<String?>?, unBlockDeadlines:List<String?>?): CpfStatusInfo? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        postParam["externalIds"] = externalIds
        // Always true here, whereas getPenaltyReviewInfo sets this flag only when
        // PenaltyRouter.isPenaltyNew returns true.
        postParam["ddrPriorityFlag"] = true
        postParam["unBlockDeadlines"] = unBlockDeadlines
        return mService?.getCpfStatus(commonParams, postParam)
    }


    fun getHomePenaltyInfo(governanceId: String?, externalId: String?, callback: RpcCallbacks.RpcCallback<HomePenaltyInfo>?) {
        val commonParams = getCommonParam(mContext)
        // The ids are added to the common parameters rather than to a body because the service
        // call is a GET with no body parameters. A null id is still stored as a key with a null
        // value.
        commonParams["governanceId"] = governanceId
        commonParams["externalId"] = externalId
        // Returns immediately. The RunOn(ThreadType.MAIN) annotation on the callback parameter
        // delivers the result on the main thread, so the callback may update the UI. If mService
        // is null, the callback is never invoked.
        mService?.getHomePenaltyInfo(commonParams, callback)
    }

    fun getPenaltyInfo(governanceId: String?, externalId: String?, type: Int): PenaltyInfo? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        postParam["governanceId"] = governanceId
        postParam["externalId"] = externalId
        // type is forwarded unchanged as a number, with no range check on this side.
        postParam["type"] = type
        return mService?.getPenaltyInfo(commonParams, postParam)
    }

    fun getPenaltyInfoNew(externalIds: List<String?>?, type: Int): PenaltyInfo? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        postParam["externalIds"] = externalIds
        postParam["type"] = type
        // Goes to the V1 path. Unlike getCpfStatusNew, this body never includes ddrPriorityFlag.
        return mService?.getPenaltyInfoNew(commonParams, postParam)
    }

    fun getPenaltyReviewInfo(governanceId: String?, externalId: String?): PenaltyReviewInfo? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        postParam["governanceId"] = governanceId
        postParam["externalId"] = externalId
        // When the check is false the key is left out entirely rather than sent as false. The body
        // then holds only governanceId and externalId.
        if(PenaltyRouter.isPenaltyNew){
            postParam["ddrPriorityFlag"] = true
        }
        return mService?.getPenaltyReviewInfo(commonParams, postParam)
    }

    fun registrationSessionId(governanceId: String?, externalId: String?): PenaltyRcvEntity? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        postParam["governanceId"] = governanceId
        postParam["externalId"] = externalId
        // Returns the PenaltyRcvEntity parsed from the registrationSessionId response, or null
        // when the service proxy is absent.
        return mService?.registrationSessionId(commonParams, postParam)
    }

    fun uploadFilesInfo(files: List<String>): FilesInfo? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        // The list is serialized as a JSON array under files. An empty list still sends a request.
        postParam["files"] = files
        return mService?.uploadFiles(commonParams, postParam)
    }

    /**
     * The defaults let a caller pass only faceInfo, and both ids are then sent as null. isSubmit
     * is always true here, unlike in uploadPenaltyInfoNew, where the caller chooses it.
     */
    fun uploadPenaltyInfo(governanceId: String? = null,
                          externalId: String? = null,
                          faceInfo: FaceVerificationPageInfo?): PenaltyResult? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        postParam["governanceId"] = governanceId
        postParam["externalId"] = externalId
        postParam["faceVerificationPageInfo"] = faceInfo
        postParam["isSubmit"] = true
        // Shares the uploadPenaltyInfos path with the longer overload below; the two differ only
        // in which page sections they put into the body.
        return mService?.uploadPenaltyInfo(commonParams, postParam)
    }

    fun uploadPenaltyInfoNew(externalIds: List<String>? = null,
                          faceInfo: FaceVerificationPageInfo?,
                          isSubmit:Boolean): PenaltyResult? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        postParam["externalIds"] = externalIds
        postParam["faceVerificationPageInfo"] = faceInfo
        // Sent exactly as given, so false posts the face data without marking the upload as
        // submitted.
        postParam["isSubmit"] = isSubmit
        return mService?.uploadPenaltyInfoNew(commonParams, postParam)
    }

    fun urgeOrder(governanceId: String?, externalId: String?): WBaseResp? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        postParam["governanceId"] = governanceId
        postParam["externalId"] = externalId
        // Only the base response type is parsed, so callers see the common response fields and
        // nothing endpoint-specific.
        return mService?.urgeOrder(commonParams, postParam)
    }

    /**
     * isSubmit defaults to false, so a caller that omits it sends the page data with isSubmit
     * false. Pass true explicitly to submit.
     */
    fun uploadPenaltyInfo(governanceId: String?,
                          externalId: String?,
                          action: String?,
                          wealthPageInfo: WealthPageInfo?,
                          documentPageInfo: DocumentPageInfo?,
                          addressDetail: AddressDetail?,
                          isSubmit: Boolean = false): PenaltyResult? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        postParam["governanceId"] = governanceId
        postParam["externalId"] = externalId
        // The income section is rebuilt from action alone. For example, action null or "" sends
        // incomePageInfo as null, while action "x" sends an IncomePageInfoX whose second
        // constructor argument is "x" and whose other five arguments are null.
        postParam["incomePageInfo"] = if(action.isNullOrEmpty()) null else IncomePageInfoX(null, action, null, null, null, null)
        postParam["wealthPageInfo"] = wealthPageInfo
        postParam["documentPageInfo"] = documentPageInfo
        // The body key is addressPageInfo even though the parameter is an AddressDetail, matching
        // the key used by uploadPenaltyInfoNew.
        postParam["addressPageInfo"] = addressDetail
        postParam["isSubmit"] = isSubmit
        return mService?.uploadPenaltyInfo(commonParams, postParam)
    }

    /**
     * Takes the four page sections bundled in one IncomePageInfo and posts them to the V1 path
     * under the same four keys that the older overload uses.
     */
    fun uploadPenaltyInfoNew(externalIds: List<String>?,
                             incomeInfo: IncomePageInfo?,
                             isSubmit: Boolean = false): PenaltyResult? {
        val commonParams = getCommonParam(mContext)
        val postParam = LinkedHashMap<String, Any?>()
        postParam["externalIds"] = externalIds
        // If incomeInfo is null, all four section keys are still put into the map, each with a
        // null value.
        postParam["incomePageInfo"] = incomeInfo?.incomePageInfo
        postParam["wealthPageInfo"] = incomeInfo?.wealthPageInfo
        postParam["documentPageInfo"] = incomeInfo?.documentPageInfo
        postParam["addressPageInfo"] = incomeInfo?.addressPageInfo
        postParam["isSubmit"] = isSubmit
        return mService?.uploadPenaltyInfoNew(commonParams, postParam)
    }


    /**
     * Every endpoint on this interface passes through RequestMonitorInterceptor and uses a
     * connectTimeout of 30000. Responses are converted with GsonConverter and parsed with
     * AccountUtils. All endpoints are JSON POSTs that return their parsed type synchronously,
     * except getHomePenaltyInfo. That one is a GET that returns nothing and hands its
     * HomePenaltyInfo to the callback. Each path is resolved against the base URL given to
     * RpcClient when the proxy is created.
     */
    @Interceptor(value = [RequestMonitorInterceptor::class])
    @Timeout(connectTimeout = 30000)
    interface PenaltyRpcService : RpcCallbacks {

        // 请求CPF认证进度数据
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/verification/getCpfStatus")
        @ResponseParser(value = AccountUtils::class)
        fun getCpfStatus(
            @CommonParams("") commonParams: Map<String, Any?>?,
            @BodyParams("") postParams: MutableMap<String, Any?>?
        ): CpfStatusInfo?

        // 查询账户状态页信息
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/verification/getAccountStatusPageInfo")
        @ResponseParser(value = AccountUtils::class)
        fun getAccountStatusInfo(
            @CommonParams("") commonParams: Map<String, Any?>?,
            @BodyParams("") waitPayParams: MutableMap<String, Any?>?
        ): AccountStatusInfo?

        // 请求信息补充数据
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/verification/getPenaltyInfo")
        @ResponseParser(value = AccountUtils::class)
        fun getPenaltyInfo(
            @CommonParams("") commonParams: Map<String, Any?>?,
            @BodyParams("") postParams: MutableMap<String, Any?>?
        ): PenaltyInfo?

        // 请求信息补充数据
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/verification/getPenaltyInfoV1")
        @ResponseParser(value = AccountUtils::class)
        fun getPenaltyInfoNew(
            @CommonParams("") commonParams: Map<String, Any?>?,
            @BodyParams("") postParams: MutableMap<String, Any?>?
        ): PenaltyInfo?

        // 首页请求认证数据
        @Get
        @Converter(GsonConverter::class)
        @Path("/api/v0/verification/getGovernanceInfo")
        @ResponseParser(value = AccountUtils::class)
        fun getHomePenaltyInfo(
            @CommonParams("") commonParams: Map<String, Any?>?,
            @RunOn(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<HomePenaltyInfo>?)

        // 上传文件
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/verification/uploadFiles")
        @ResponseParser(value = AccountUtils::class)
        fun uploadFiles(
            @CommonParams("") commonParams: Map<String, Any?>?,
            @BodyParams("") postParams: MutableMap<String, Any?>?
        ): FilesInfo?

        // 获取sessionId接口
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/verification/registrationSessionId")
        @ResponseParser(value = AccountUtils::class)
        fun registrationSessionId(
            @CommonParams("") commonParams: Map<String, Any?>?,
            @BodyParams("") postParams: MutableMap<String, Any?>?
        ): PenaltyRcvEntity?

        // 查询审核进度页信息
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/verification/queryAuditProgressPageInfo")
        @ResponseParser(value = AccountUtils::class)
        fun getPenaltyReviewInfo(
            @CommonParams("") commonParams: Map<String, Any?>?,
            @BodyParams("") postParams: MutableMap<String, Any?>?
        ): PenaltyReviewInfo?

        // 上传认证信息
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/verification/uploadPenaltyInfos")
        @ResponseParser(value = AccountUtils::class)
        fun uploadPenaltyInfo(
            @CommonParams("") commonParams: Map<String, Any?>?,
            @BodyParams("") postParams: MutableMap<String, Any?>?
        ): PenaltyResult?
        // 上传认证信息
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/verification/uploadPenaltyInfosV1")
        @ResponseParser(value = AccountUtils::class)
        fun uploadPenaltyInfoNew(
            @CommonParams("") commonParams: Map<String, Any?>?,
            @BodyParams("") postParams: MutableMap<String, Any?>?
        ): PenaltyResult?

        // 加急
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/verification/urgeOrder")
        @ResponseParser(value = AccountUtils::class)
        fun urgeOrder(
            @CommonParams("") commonParams: Map<String, Any?>?,
            @BodyParams("") postParams: MutableMap<String, Any?>?
        ): WBaseResp?
    }
}
