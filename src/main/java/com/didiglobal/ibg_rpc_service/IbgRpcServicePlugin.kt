/*
 * Bridges a Flutter method channel to native HTTP clients. A "request" call from Dart is checked,
 * matched to an optional HttpDelegate found by bizName, built as a GET or POST, sent
 * asynchronously, and answered with a map of platformError, errorCode, errorMsg and data.
 * onAttachedToEngine must run first, because it sets the channel, the application context used to
 * build the default client, and the fallback error message. Clients are cached in rpcClients: one
 * default client plus one per bizName, each created under a lock on the plugin. Every reply,
 * failures included, goes through result.success, so Dart gets a map, or null for unknown methods.
 */
package com.didiglobal.ibg_rpc_service

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import util.PairUtils
import com.didi.global.fintech.service.http.GsonProvider
import com.didi.global.fintech.service.http.HttpDelegate
import com.didi.global.fintech.service.http.UrlUtils
import com.didichuxing.foundation.net.http.RequestBody
import com.didichuxing.foundation.net.rpc.http.HttpCall
import com.didichuxing.foundation.net.rpc.http.HttpClient
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.net.rpc.http.HttpRpcClientFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import router.UrlRouter

/**
 * Android plugin.
 *
 * onAttachedToEngine/onDetachedFromEngine 接收 FlutterPluginBinding，
 * 通过 flutterPluginBinding.getBinaryMessenger() 创建 MethodChannel。
 */
class IbgRpcServicePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var channel: MethodChannel? = null
    private var debuggable = false
    private var appContext: Context? = null
    /**
     * Localized fallback message loaded on attach. It stays empty until then, so a failure before
     * attach carries an empty errorMsg.
     */
    private var errorMsg = ""

    /**
     * 已创建的 RpcClient 缓存。
     * key='defaultClientKey' ：默认 HttpClient
     * key=bizName ：当请求里包含 bizName 参数时，调用 HttpDelegate#createRpcClient() 自定义创建，通过bizName区分
     */
    private val rpcClients = LinkedHashMap<String, HttpClient>()
    private val defaultClientKey = "defaultClientKey"

    /**
     * Uses the default client when bizName is empty or no delegate was found. Otherwise the
     * delegate creates a client once, and every later call with the same bizName reuses that
     * cached client, whichever delegate is passed.
     */
    private fun clientFor(bizName: String?, delegate: HttpDelegate?): HttpClient? {
        return if (bizName.isNullOrEmpty() || delegate == null) {
            getDefaultClient()
        } else {
            // The first read skips the lock when the client is already cached. The second read
            // inside the lock stops two concurrent first requests from each creating a client and
            // overwriting the other.
            rpcClients[bizName] ?: synchronized(this) {
                rpcClients[bizName] ?: delegate.createRpcClient().also {
                    rpcClients[bizName] = it
                }
            }
        }
    }

    /**
     * Returns null before onAttachedToEngine because appContext is still null. A null client is
     * not cached, so a later call tries again.
     */
    private fun getDefaultClient(): HttpClient? {
        return rpcClients[defaultClientKey] ?: synchronized(this) {
            rpcClients[defaultClientKey] ?: appContext?.let {
                HttpRpcClientFactory().newRpcClient(it)?.also { client ->
                    rpcClients[defaultClientKey] = client
                }
            }
        }
    }

    private fun handleRequest(call: MethodCall, result: MethodChannel.Result) {
        val bizName = call.argument<String>("bizName")
        // The router lookup is filtered by bizName, and the nullable cast lets a missing delegate
        // through. In that case the request goes ahead with no host, URL, parameter or result
        // customisation.
        val delegate = if (!TextUtils.isEmpty(bizName)) {
            UrlRouter.of(HttpDelegate::class.java).filter(bizName).get() as HttpDelegate?
        } else {
            null
        }

        val host = call.argument<String>("host")
        if (host.isNullOrEmpty()) {
            replyFailure(result, null, null, null, delegate)
            return
        }

        val url = call.argument<String>("url")
        if (url.isNullOrEmpty()) {
            replyFailure(result, null, null, null, delegate)
            return
        }

        // sendRequest handles only 1 (GET) and 2 (POST). A missing value becomes -1 and fails
        // here, while other values fail later when no builder is produced.
        val method = call.argument<Int>("method") ?: -1
        if (method == -1) {
            replyFailure(result, null, null, null, delegate)
            return
        }

        val client = clientFor(bizName, delegate)
        if (client == null) {
            replyFailure(result, null, null, null, delegate)
            return
        }

        // A missing header or params map is replaced by an empty map, so later code can iterate it
        // without null checks.
        @Suppress("UNCHECKED_CAST")
        val header = call.argument<Map<String, Any?>>("header") ?: mutableMapOf()
        @Suppress("UNCHECKED_CAST")
        val params = call.argument<Map<String, Any?>>("params") ?: mutableMapOf()
        @Suppress("UNCHECKED_CAST")
        val requestOption = call.argument<Map<String, Any?>>("requestOption")

        sendRequest(result, client, host, url, method, header, params, requestOption, delegate)
    }

    private fun replyFailure(
        result: MethodChannel.Result,
        client: HttpClient?,
        request: HttpRequest?,
        response: HttpResponse?,
        delegate: HttpDelegate?,
    ) {
        // The delegate is told of the failure first. The reply then always uses errorCode -1 and
        // the localized message, and has no data key.
        delegate?.onHttpFail(client, request, response)
        result.success(
            mapOf(
                PairUtils.pair("platformError", true),
                PairUtils.pair("errorCode", -1),
                PairUtils.pair("errorMsg", errorMsg),
            ),
        )
    }

    private fun replyWithResponse(
        result: MethodChannel.Result,
        bodyString: String?,
        client: HttpClient?,
        request: HttpRequest?,
        response: HttpResponse?,
        delegate: HttpDelegate?,
    ) {
        // These defaults are the reply when bodyString is null, for example for an empty entity:
        // platformError false, errorCode -1, empty errorMsg, null data.
        var platformError = false
        var errorCode = -1
        var errorMsg = ""
        var data: Map<*, *>? = null

        if (bodyString != null) {
            try {
                val resultMap = GsonProvider.jsonToMap(bodyString)
                if (resultMap != null) {
                    // The delegate's parser takes precedence. The standard keys are read only when
                    // there is no delegate or its parser returns null.
                    val httpResult = delegate?.parseHttpResult(resultMap, client, request, response)
                    if (httpResult != null) {
                        errorCode = httpResult.code
                        errorMsg = httpResult.message
                        data = httpResult.data
                        platformError = !httpResult.isSuccess
                    } else {
                        (resultMap["errorCode"] as? Number)?.let { errorCode = it.toInt() }
                        (resultMap["errorMsg"] as? String)?.let { errorMsg = it }
                        (resultMap["data"] as? Map<*, *>)?.let { data = it }
                        // For example, {"errorCode":0,"data":{...}} gives platformError false.
                        // {"errorCode":1001,"errorMsg":"x"} gives true with code 1001. A body with
                        // no numeric errorCode keeps -1 and so also gives true.
                        platformError = errorCode != 0
                    }
                } else {
                    platformError = false
                }
            } catch (_: Exception) {
                // On a parse exception the localized message replaces errorMsg and platformError
                // is set to true. Fields already assigned before the exception are kept.
                errorMsg = this.errorMsg
                platformError = true
            }
        }

        result.success(
            mapOf(
                PairUtils.pair("platformError", platformError),
                PairUtils.pair("errorCode", errorCode),
                PairUtils.pair("errorMsg", errorMsg),
                PairUtils.pair("data", data),
            ),
        )
    }

    private fun sendRequest(
        result: MethodChannel.Result,
        client: HttpClient,
        host: String,
        url: String,
        method: Int,
        header: Map<String, Any?>?,
        params: Map<String, Any?>,
        requestOption: Map<String, Any?>?,
        delegate: HttpDelegate?,
    ) {
        val builder = when (method) {
            1 -> {
                val realHost = delegate?.configHost(host, url, method, header, params, requestOption) ?: host
                var realUrl = "$realHost$url"
                delegate?.configUrl(realUrl, method, header, params, requestOption)?.let { realUrl = it }
                val baseParams = delegate?.getHttpBaseParams(realUrl, method, header, params, requestOption)
                realUrl = UrlUtils.appendQueryParams(realUrl, baseParams, params) ?: realUrl
                HttpRequest.HttpRequestBuilder().get(realUrl)
            }
            2 -> {
                // These defaults apply only when Dart sends no requestOption: a JSON body with
                // base params in the URL only. A supplied map replaces them completely, so any key
                // it lacks counts as false or not-form.
                val options = requestOption ?: mutableMapOf(
                    PairUtils.pair("bodyType", 2),
                    PairUtils.pair("baseParamInBody", false),
                    PairUtils.pair("baseParamInUrl", true),
                )
                val realHost = delegate?.configHost(host, url, method, header, params, options) ?: host
                var realUrl = "$realHost$url"
                delegate?.configUrl(realUrl, method, header, params, options)?.let { realUrl = it }

                val baseParams = delegate?.getHttpBaseParams(realUrl, method, header, params, options)
                realUrl = if ((options["baseParamInUrl"] as? Boolean) == true) {
                    UrlUtils.addParams(realUrl, baseParams)
                } else {
                    realUrl
                }

                // Base params go into the body only when baseParamInBody is true. If both flags
                // are true, they appear in both the URL and the body.
                val body = if ((options["baseParamInBody"] as? Boolean) == true) baseParams else null
                // bodyType 1 selects a form-encoded body, and any other value selects JSON. In
                // both cases base params and request params are merged into one payload.
                if ((options["bodyType"] as? Int) == 1) {
                    HttpRequest.HttpRequestBuilder().post(
                        realUrl,
                        RequestBody.create("application/x-www-form-urlencoded", UrlUtils.joinParams(null, body, params)),
                    )
                } else {
                    HttpRequest.HttpRequestBuilder().post(
                        realUrl,
                        RequestBody.create("application/json", UrlUtils.mergeJsonParams(null, body, params)),
                    )
                }
            }
            else -> null
        }

        if (builder == null) {
            replyFailure(result, null, null, null, delegate)
            return
        }

        // Header entries with an empty key or a null value are skipped. All other values are
        // converted to strings.
        if (!header.isNullOrEmpty()) {
            for ((key, value) in header) {
                if (key.isNotEmpty() && value != null) {
                    builder.addHeader(key, value.toString())
                }
            }
        }

        val request = builder.build()
        // A non-null result from intercept replaces the network call entirely. Its fields are sent
        // straight back, and onHttpFail is not called.
        val intercept = delegate?.intercept(request)
        if (intercept != null) {
            result.success(
                mapOf(
                    PairUtils.pair("platformError", !intercept.isSuccess),
                    PairUtils.pair("errorCode", intercept.code),
                    PairUtils.pair("errorMsg", intercept.message),
                    PairUtils.pair("data", intercept.data),
                ),
            )
            return
        }

        val call = client.newCall(request)
        // The reply is sent later from the client's callback, not from the method-channel call
        // itself.
        call?.enqueue(object : HttpCall.Callback {
            override fun onSuccess(response: HttpResponse?) {
                if (response == null) {
                    replyFailure(result, client, request, null, delegate)
                    return
                }
                // An unsuccessful response is treated like a transport failure: the body is not
                // read, and the delegate receives the response in onHttpFail.
                if (!response.isSuccessful) {
                    replyFailure(result, client, request, response, delegate)
                    return
                }

                val responseBody = response.entity
                // With no entity or content stream, the reply uses the default empty-body values.
                if (responseBody?.content == null) {
                    replyWithResponse(result, null, client, request, response, delegate)
                    return
                }

                var bodyString: String? = null
                try {
                    // If reading or decoding fails, bodyString stays null, and the reply is the
                    // same as for an empty body rather than a failure.
                    val bytes = responseBody.content.readBytes()
                    bodyString = String(bytes, responseBody.charset)
                } catch (_: Exception) {
                }
                replyWithResponse(result, bodyString, client, request, response, delegate)
            }

            override fun onFailure(r: HttpRequest?, e: IOException?) {
                // On an IOException the delegate gets the request as the callback supplies it,
                // with no response.
                replyFailure(result, client, r, null, delegate)
            }
        })
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "ibg_rpc_service")
        channel?.setMethodCallHandler(this)
        errorMsg = flutterPluginBinding.applicationContext.getString(R.string.Fintech_Payment_KYC_Oilm_lUbJ)
        appContext = flutterPluginBinding.applicationContext

        // FLAG_DEBUGGABLE is tested as a bit, and the result is later reported in inverted form as
        // isReleaseMode.
        val flags = flutterPluginBinding.applicationContext.applicationInfo.flags
        debuggable = (flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Before attach there is no channel, so every call is answered with null.
        if (channel == null) {
            result.success(null)
            return
        }

        when (call.method) {
            "request" -> {
                try {
                    // Any exception thrown while reading arguments or building the request becomes
                    // a generic failure. The delegate is not notified, because it is not available
                    // at this level.
                    handleRequest(call, result)
                } catch (_: Exception) {
                    replyFailure(result, null, null, null, null)
                }
            }
            "isReleaseMode" -> {
                result.success(mapOf(PairUtils.pair("isReleaseMode", !debuggable)))
            }
            else -> result.success(null)
        }
    }
}
