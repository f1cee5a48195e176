/*
 * Wraps one RPC call that sends a list of file references to an upload-verification endpoint and
 * returns the parsed FilesInfo. The initializer builds the service proxy once, from an RpcClient
 * and the shared base URL. Each upload call sends the common HTTP parameters as query parameters
 * and a JSON body that holds only the file list.
 */
package com.didi.payment.commonsdk.documentupload

import android.content.Context
import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didichuxing.foundation.gson.AccountUtils
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import rpcannotation.ContentType
import rpcannotation.Path as AuthRequest
import rpcannotation.BodyParameter
import rpcannotation.Deserialization
import rpcannotation.Interception
import rpcannotation.QueryParameter
import rpcannotation.Serialization
import rpcannotation.Timeout

class DocumentUploadModel(context: Context?) {
    private var mContext: Context? = context
    /**
     * Nullable, so uploadFilesInfo returns null whenever no proxy is held.
     */
    private var mService:PenaltyRpcService? = null

    /**
     * Every call goes through RequestMonitorInterceptor, with a 30-second connect timeout.
     */
    @Interception(RequestMonitorInterceptor::class)
    @Timeout(connectTimeout = 30000)
    interface PenaltyRpcService: RpcCallbacks {
        @Serialization(GsonSerializer::class)
        @Deserialization(AccountUtils::class)
        @AuthRequest("/api/v0/verification/uploadFiles")
        @ContentType(contentType = "application/json")
        fun uploadFiles(@QueryParameter("") commonParams: Map<String, Any?>?,
                                          @BodyParameter("") params: MutableMap<String, Any?>?): FilesInfo?
    }

    init {
        val rpcClient = RpcClient(mContext)
        mService = rpcClient.create(PenaltyRpcService::class.java, BaseUrlProvider.getBaseUrl())
    }

    private fun getCommonParam(context: Context?): HashMap<String, Any?> {
        return PayBaseParamUtil.getHttpBaseParams(context)
    }

    fun uploadFilesInfo(files: List<String>) : FilesInfo? {
        val commonParam = getCommonParam(mContext)
        val paramMapJson = LinkedHashMap<String, Any?>()
        paramMapJson["files"] = files
        // The proxy returns the result directly rather than through a callback, so this call
        // blocks until the response arrives.
        return mService?.uploadFiles(commonParam, paramMapJson)

    }
}
