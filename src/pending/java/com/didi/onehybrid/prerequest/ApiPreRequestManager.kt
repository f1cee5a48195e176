/*
 * Runs native pre-requests for H5 pages so that their API data can be fetched before the page asks
 * for it. `init` reads page request configurations from remote toggles into `pageRequests`.
 * `doPreRequest` then matches the page URL against those patterns and builds each request. It
 * resolves headers, cookie, query and body from a small expression language fed by the page URL,
 * mapping tables, local storage and native parameters, then launches each call on a background
 * coroutine. Everything shared lives in the companion object, so all instances see the same
 * configuration, request records, responses, callbacks and jobs. The public lookup methods let the
 * JS bridge compare the H5's own request with the recorded one and read the stored response;
 * `dispose` empties the caches and cancels running jobs.
 */
package com.didi.onehybrid.prerequest

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.onehybrid.jsbridge.module.GlobalFKNetPreRequestModule
import com.didi.onehybrid.prerequest.model.ConfigModel
import com.didi.onehybrid.prerequest.model.ProtocolModel
import com.didi.onehybrid.prerequest.model.RequestModel
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.apollo.sdk.ApolloToggle
import com.didichuxing.foundation.net.MediaTypes
import com.didichuxing.foundation.net.http.HttpHeader
import com.didichuxing.foundation.net.http.RequestBody
import com.didichuxing.foundation.net.http.SimpleHttpHeader
import com.didichuxing.foundation.net.rpc.http.HttpClient
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.rpc.RpcClient
import com.didiglobal.lambo.TraceFactory
import com.google.gson.Gson
import rpcannotation.Headers
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.DebugUtils
import util.JsonUtils
import util.MmkvUtils

private const val TAG = "PreRequestManager"

/**
 * Every instance works on the shared companion state. The context is used only for debug-build
 * checks and to build an `RpcClient` for each request.
 */
class ApiPreRequestManager(ctx: Context) {
    val context: Context = ctx

    /**
     * Integer status codes for a pre-request, with UNKNOWN mapped to -1.
     */
    enum class RequestStatus(val intValue: Int) {
        REQUESTING(0),
        SUCCESS(1),
        FAILED(2),
        NOT_REQUESTING(3),
        UNKNOWN(-1);
    }

    /**
     * `stringValue` is the label reported for the environment. `init` picks ONLINE or DEBUG
     * depending on whether this is a debug build.
     */
    enum class RequestEnv(val stringValue: String) {
        ONLINE("prod"),
        DEBUG("debug"),
        UNKNOWN("unknown"),
    }

    /**
     * `parseMethod` matches `type` against the upper-cased configured method. Any other method
     * maps to UNKNOWN, and that request is skipped.
     */
    internal enum class METHOD(val type: String) {
        GET("GET"),
        POST("POST"),
        UNKNOWN("unknown");
    }

    /**
     * `parseScheme` matches `type` against the lower-cased page scheme. UNKNOWN makes
     * `doPreRequest` stop before any request is built.
     */
    private enum class SCHEME(val type: String) {
        HTTP("http"),
        HTTPS("https"),
        UNKNOWN("unknown")
    }

    companion object {
        /**
         * Stays UNKNOWN until `init` gets past its enabled and already-initialized check.
         */
        private var currentEnv: RequestEnv = RequestEnv.UNKNOWN

        /**
         * Becomes true only after the main toggle was found and allowed. Until then every
         * `doPreRequest` call retries `init`.
         */
        private var initialized = false

        /**
         * Holds one job per launched request so that `dispose` can cancel them all.
         */
        private val jobs = mutableListOf<Job>()

        // URL pattern -> requests configured for matching pages
        private val pageRequests: MutableMap<String, List<RequestModel>> =
            mutableMapOf()

        // host#METHOD -> request path -> response
        private val responseCache: MutableMap<String, MutableMap<String, String?>> =
            mutableMapOf()

        // host#METHOD -> request path -> parameters the pre-request was sent with
        private val requestBodyCache: MutableMap<String, MutableMap<String, MutableMap<Any, Any?>>> =
            mutableMapOf()

        // host -> request path -> native data added to the request
        private val hostParamCache: MutableMap<String, MutableMap<String, MutableMap<Any, Any?>>> =
            mutableMapOf()

        // host#path#METHOD
        private val failedRequests: MutableSet<String> = mutableSetOf()

        // host#METHOD of requests configured without cache
        private val cacheableKeys: MutableSet<String> = mutableSetOf()

        // host#path#METHOD -> callback and the H5 request body
        private val callbacks: MutableMap<String, Pair<JsCallback, Map<String, Any>>> =
            mutableMapOf()

        /**
         * Decodes one page toggle's configuration with Gson into a map of URL pattern to requests.
         * Only protocol version "1.0.0", or no version at all, is accepted. Any other version is
         * logged and yields an empty map, and so does malformed JSON.
         */
        fun parseProtocol(protoValue: String): Map<String, List<RequestModel>> {
            var pages: Map<String, List<RequestModel>> = mapOf()
            try {
                val protocolModel = Gson().fromJson(protoValue, ProtocolModel::class.java)
                // A missing `sdkVersion` is treated as compatible. For example, "1.0.0" keeps the
                // pages, while "2.0.0" leaves `pages` empty.
                if (protocolModel.sdkVersion == null || protocolModel.sdkVersion == "1.0.0") {
                    pages = protocolModel.pages
                } else {
                    PreRequestLogger.logData(
                        "\u534f\u8bae\u7248\u672c\u4e0d\u5339\u914d", mapOf(
                            "\u4e0b\u53d1\u534f\u8bae\u7248\u672c" to protocolModel.sdkVersion,
                            "\u7528\u6237\u5f53\u524d\u7aef\u534f\u8bae\u7248\u672c" to "1.0.0"
                        )
                    )
                }
            } catch (e: Exception) {
                // Parse failures are only logged; the caller gets the empty map and adds nothing.
                PreRequestLogger.logError("parseApolloProto2Pages", e)
            }
            return pages
        }
    }

    /**
     * Loads the page request configuration from the Apollo toggles, once.
     */
    fun init() {
        // Every failure below is caught and reported through `TraceFactory`, so a broken toggle
        // setup never throws into page loading.
        try {
            // When the feature is disabled, this returns before `currentEnv` is set, so the
            // environment stays at its previous value.
            if (!isEnabled() || initialized) {
                return
            }
            val config = FusionEngine.getConfig()
            // Debug builds read the debug toggle name and online builds read the online one. Each
            // branch also records the matching environment.
            val toggleName = if (DebugUtils.isDebug(context)) {
                currentEnv = RequestEnv.DEBUG
                config.getDebugApiPreRequestApolloName()
            } else {
                currentEnv = RequestEnv.ONLINE
                config.getOnlineApiPreRequestApolloName()
            }
            Log.i(TAG, "initMgr: currentEnv -> $currentEnv, toggleName -> $toggleName")
            val mainToggle: ApolloToggle? = ApolloClient.getToggle(toggleName)
            // The toggle must exist, carry exactly the requested name and be allowed. If any of
            // these fails, `initialized` stays false and the whole lookup runs again on the next
            // page.
            if (mainToggle != null && toggleName == mainToggle.name && mainToggle.isAllow) {
                // comma separated names of the page toggles
                val pageNameSet: String =
                    mainToggle.experiment.getString("pre_request_keys", "")
                if (DebugUtils.isDebug(context)) {
                    Log.i(TAG, "initMgr: protoValue -> $pageNameSet")
                }
                // Each comma-separated entry names a further toggle and is trimmed, so "a, b"
                // reads the toggles "a" and "b".
                val pageNames = pageNameSet.split(",")
                for (pageName in pageNames) {
                    val pageToggle = ApolloClient.getToggle(pageName.trim())
                    // Only allowed page toggles that carry a non-empty `request_config` contribute
                    // pages.
                    if (pageToggle.isAllow) {
                        val pageProtoValue: String =
                            pageToggle.experiment.getString("request_config", "")
                        if (pageProtoValue.isNotEmpty()) {
                            val pagesFromApolloProto: Map<String, List<RequestModel>>? =
                                parseProtocol(pageProtoValue)
                            if (pagesFromApolloProto != null && pagesFromApolloProto.isNotEmpty()) {
                                // If two page toggles define the same URL pattern, the one read
                                // later replaces the earlier list.
                                pageRequests.putAll(pagesFromApolloProto)
                            }
                        }
                    }
                }
                // Set after the loop even when no page was loaded, so an empty configuration is
                // not fetched again.
                initialized = true
            }
        } catch (e: Exception) {
            // The exception is logged and reported, and `initialized` stays false.
            Log.i(TAG, "\u9884\u8bf7\u6c42\u521d\u59cb\u5316\u5931\u8d25 - ${e.toString()}")
            TraceFactory.getProvider()
                .reportError("\u9884\u8bf7\u6c42\u521d\u59cb\u5316\u5931\u8d25", e.toString())
        }
    }

    /**
     * Read from the engine config on every call, so the switch takes effect without recreating the
     * manager.
     */
    fun isEnabled(): Boolean {
        return FusionEngine.getConfig().useH5ApiPreRequest()
    }

    /**
     * Starts the pre-requests configured for the page at [reqUrl].
     */
    fun doPreRequest(reqUrl: Uri) {
        // The global switch is checked first, before any init or URL work is done.
        if (!isEnabled()) {
            PreRequestLogger.logInfo("\u9884\u8bf7\u6c42\u672a\u5f00\u542f")
            return
        }
        // The host is required because relative request paths in the configuration are resolved
        // against it.
        if (reqUrl.host == null || reqUrl.host!!.isBlank()) {
            PreRequestLogger.logData(
                "\u5f53\u524d\u9875\u9762Uri\u4e3a\u7a7a", mapOf(
                    "url" to reqUrl
                )
            )
            return
        }
        // Lazily loads the configuration on the first page, or again after an earlier init did not
        // complete.
        if (!initialized) {
            Log.i(TAG, "initFlag == false, \u5f00\u59cb\u521d\u59cb\u5316")
            init()
        }

        // `currentPureUrl` is used only in logs. `currentPureUrl2` is host plus path, and its
        // first "/"-separated segment gives the page host for configured paths that start with
        // "/". For host h and path /x/y, that is "h/x/y" and then "h".
        val currentPureUrl = reqUrl.scheme + "://" + reqUrl.host + reqUrl.path
        val currentPureUrl2 = reqUrl.host + reqUrl.path
        val currentScheme: SCHEME =
            parseScheme("${reqUrl.scheme}")

        var delayTime: Double? = null
        try {
            delayTime = reqUrl.getQueryParameter("debugDelayTime")?.toDouble()
        } catch (e: Exception) {

        }
        Log.i(TAG, "doPreRequest: debugDelayTime -> $delayTime")

        Log.i(TAG, "doPreRequest: currentPureUrl -> $currentPureUrl")

        // Only http and https pages are pre-requested.
        if (currentScheme === SCHEME.UNKNOWN) {
            PreRequestLogger.logData(
                "SCHEME\u975e\u6cd5", mapOf(
                    "pureUrl" to currentPureUrl,
                    "fullUrl" to reqUrl.toString()
                )
            )
            return
        }

        // Without any loaded page configuration there is nothing to match.
        if (pageRequests.isEmpty()) {
            PreRequestLogger.logWarn("\u53ef\u8bf7\u6c42\u9875\u9762\u4e3a\u7a7a")
            return
        }

        if (DebugUtils.isDebug(context)) {
            Log.i(TAG, "doPreRequest:\n\u53ef\u8bf7\u6c42\u9875\u9762 -> $pageRequests")
        }
        // A malformed pattern can make matching throw; that is logged and treated as no match.
        val matchedRequests: List<RequestModel> = try {
            matchRequests(reqUrl.toString())
        } catch (e: Exception) {
            PreRequestLogger.logErrorMsg("doPreRequest", "matchUrlAndGetRequests \u5f02\u5e38", e)
            listOf()
        }
        if (DebugUtils.isDebug(context)) {
            Log.i(TAG, "doPreRequest:\b\u5339\u914d\u540e\u7684\u8bf7\u6c42\u5217\u8868 -> $matchedRequests")
        }
        if (matchedRequests.isEmpty()) {
            Log.i(TAG, "doPreRequest: \u5339\u914d\u540e\u8bf7\u6c42\u5217\u8868\u4e3a\u7a7a")
            return
        }
        // The index is passed along to `requestJob` for each launched request.
        for (index in matchedRequests.indices) {
            val elem: RequestModel = matchedRequests[index]
            val configModel: ConfigModel = elem.configModel
            val requestMethod: METHOD = parseMethod(configModel.method)
            val time: Int = configModel.timeout
            // `map` holds the lookup tables used by the "map" filter. `toJson` lists the keys
            // whose map values are sent as JSON text.
            val requestDataList = elem.map
            val paramsList = elem.toJson
            if (DebugUtils.isDebug(context)) {
                Log.i(
                    TAG, """
                     当前请求 (${elem.configModel.url}) 的解析结果
                     |- config -> $configModel,
                     |- method -> $requestMethod,
                     |- timeout -> $time,
                     |- toJson -> $paramsList,
                     |- map -> $requestDataList
                    """.trimIndent()
                )
            }
            // A method that is neither GET nor POST skips only this request, not the rest of the
            // page's list.
            if (requestMethod === METHOD.UNKNOWN) {
                PreRequestLogger.logData(
                    "\u672a\u77e5method\u7c7b\u578b", mapOf(
                        "method" to configModel.method
                    )
                )
                continue
            }
            // A request runs only when `openPreRequest` is exactly 1.
            if (elem.openPreRequest != 1) {
                PreRequestLogger.logDebug(
                    "\u9875\u9762\u8bf7\u6c42\u672a\u542f\u7528\u9884\u8bf7\u6c42", mapOf(
                        "url" to elem.configModel.url
                    )
                )
                continue
            }
            val url = StringBuilder()
            if (configModel.url.startsWith("http")) {
                // absolute url
                url.append(configModel.url)
            } else if (configModel.url.startsWith("/")) {
                // path on the current page's host
                url.append(currentScheme.type + "://" + currentPureUrl2.split("/")[0] + configModel.url)
            } else {
                // host without scheme
                url.append(currentScheme.type + "://" + configModel.url)
            }

            // One builder collects all headers. `buildPayload` later reads Content-Type from it,
            // and the cookie comparison headers are also built from it.
            val requestHeadersBuilder = Headers.HeadersBuilder()

            val headers: Map<String, Any?> = configModel.headers ?: mapOf()
            val cookies: Map<String, String> = configModel.cookie ?: mapOf()
            // Returns the cookie name and value that were sent. These are stored under "cookie" in
            // the request record.
            val headerMap = applyHeaders(
                headers,
                cookies,
                requestDataList ?: mapOf(),
                requestHeadersBuilder,
                reqUrl
            )

            // `appendQueryParams` fills `paramsMap` with the resolved query parameters, which are
            // recorded under "params".
            val queryParamsBuilder = StringBuilder()
            val paramsMap = mutableMapOf<Any, Any?>()
            // GET has no body and yields null. POST yields the body together with the resolved
            // payload taken before native and URL data were added.
            val requestBody: Pair<RequestBody?, JSONObject?>? = when (requestMethod) {
                METHOD.GET -> {
                    appendQueryParams(
                        configModel.params ?: mapOf(),
                        paramsList ?: listOf(),
                        requestDataList ?: mapOf(),
                        paramsMap,
                        queryParamsBuilder,
                        reqUrl
                    )
                    null
                }
                METHOD.POST -> {
                    // `needUrlData` 1 adds the page's query parameters to the POST body, 2 passes
                    // the URL flag to `appendQueryParams`, and 3 does both.
                    val urlDataAppendMode = configModel.needUrlData
                    appendQueryParams(
                        configModel.params ?: mapOf(),
                        paramsList ?: listOf(),
                        requestDataList ?: mapOf(),
                        paramsMap,
                        queryParamsBuilder,
                        reqUrl,
                        urlDataAppendMode == 2 || urlDataAppendMode == 3
                    )
                    // The Content-Type header decides between form and JSON encoding. With
                    // `needNativeData`, the engine's extra parameters are merged into the body.
                    buildPayload(
                        requestHeadersBuilder["Content-Type"],
                        configModel.data ?: mapOf(),
                        paramsList ?: listOf(),
                        requestDataList ?: mapOf(),
                        reqUrl,
                        if (configModel.needNativeData) FusionEngine.getConfig()
                            .getExtraParamToData() else null,
                        urlDataAppendMode == 1 || urlDataAppendMode == 3
                    )
                }
                else -> {
                    PreRequestLogger.logData(
                        "\u672a\u77e5method\u7c7b\u578b", mapOf(
                            "method" to configModel.method
                        )
                    )
                    continue
                }
            }
            // A fresh client is built for every request, with the configured `timeout` used for
            // both the connect and read timeouts.
            val rpcClient = RpcClient(context)
            val rpcServiceFactory = rpcClient.forScheme(currentScheme.type) as HttpClient
            val httpClient = rpcServiceFactory.newBuilder()
                .connectTimeout(time.toLong())
                .readTimeout(time.toLong())
                .build()
            // The query string from `queryParamsBuilder` already starts with "?" when it is
            // non-empty, so it is appended directly.
            val urlStr = url.toString() + queryParamsBuilder
            val uri = Uri.parse(urlStr)

            // Copies the built headers into the `HttpHeader` list that the request builder
            // expects.
            val headersList = ArrayList<HttpHeader>()
            val headers1 = requestHeadersBuilder.build();
            val keys = headers1.names()
            for (key in keys) {
                headersList.add(
                    SimpleHttpHeader(
                        key,
                        headers1[key]
                    )
                )
            }

            // Every pre-request carries the `isH5PreRequest` marker header.
            headersList.add(
                SimpleHttpHeader(
                    "isH5PreRequest",
                    "isH5PreRequest"
                )
            )

            val requestBuilder =
                HttpRequest.HttpRequestBuilder().setUrl(urlStr).setHeaders(headersList)

            when (requestMethod) {
                METHOD.GET -> requestBuilder.get()
                // For POST, `buildPayload` always returned a pair, so `first` is the encoded body.
                METHOD.POST -> requestBuilder.post(requestBody?.first!!)
                else -> {
                    PreRequestLogger.logData(
                        "\u672a\u77e5method\u7c7b\u578b", mapOf(
                            "method" to configModel.method
                        )
                    )
                    continue
                }
            }
            val request = requestBuilder.build()
            // Request records and responses are keyed by host#METHOD and then by path. Native data
            // in `hostParamCache` is keyed by host only.
            val requestIdKey = "${uri.host}#${requestMethod.type}"
            val requestBodies = requestBodyCache.getOrPut(requestIdKey) { mutableMapOf() }
            val hostParams = hostParamCache.getOrPut(uri.host!!) { mutableMapOf() }
            // Host and method pairs whose configuration disables caching are remembered here.
            // `clearResponse` only removes responses for these keys.
            if (!configModel.cache && !cacheableKeys.contains("${uri.host}#${requestMethod.type}")) {
                cacheableKeys.add("${uri.host}#${requestMethod.type}");
            }

            val requestPath = uri.path!!
            val headerMapForCompare: MutableMap<String, String> = mutableMapOf()
            // The comparison headers come from `headerBuilder("cookie")` and are flattened into a
            // name-to-value map, where a repeated name keeps its last value.
            val compareHeaders = requestHeadersBuilder.headerBuilder("cookie").build()
            for (i in 0 until compareHeaders.size()) {
                headerMapForCompare[compareHeaders.name(i)] = compareHeaders.value(i)
            }
            // For POST, "data" records the resolved payload before native and URL data were added;
            // for GET it stays empty.
            val jsonObjectParamsList: MutableMap<Any?, Any?> = mutableMapOf()
            requestBody?.second?.let {
                jsonObjectParamsList.putAll(JsonUtils.jsonObjectToMap(it))
            }
            // With caching on, a request is skipped when the record stored for the same path,
            // ignoring "urlData", equals the new one and a response for that path already exists.
            // A change in page query parameters alone therefore does not send the request again.
            if (configModel.cache) {
                // skip when an identical request already has a cached response
                val requestBodiesElem = requestBodies[requestPath]?.toMutableMap()?.apply {
                    remove("urlData")
                }
                if (requestBodiesElem != null) {
                    val responses = responseCache["${uri.host}#${requestMethod.type}"]
                    // Map equality ignores key order. "method" is stored lower-cased, for example
                    // "post".
                    if (requestBodiesElem == mapOf(
                            "cookie" to headerMap,
                            "data" to jsonObjectParamsList,
                            "headers" to headerMapForCompare,
                            "method" to "${requestMethod.type.toLowerCase(Locale.getDefault())}",
                            "params" to paramsMap
                        )
                        && responses?.get(uri.path) != null

                    ) {
                        continue
                    }
                }
            }

            // The stored response for this path is reset to null, so `hasResponse` reports false
            // until a new result is written. This only happens when a response map exists for
            // host#METHOD.
            responseCache["${uri.host}#${requestMethod.type}"]?.put(uri.path!!, null)
            // Failed keys have the form host#path#METHOD, the same form `isFailedRequest`
            // checks.
            failedRequests.remove("${uri.host}#${uri.path}#${requestMethod.type}")

            // Only the first value of each page query parameter is recorded.
            val queryParams = mutableMapOf<Any, Any?>()
            val queryParamsKeySet = reqUrl.queryParameterNames
            val queryParamsKeySetIterator = queryParamsKeySet.iterator()
            while (queryParamsKeySetIterator.hasNext()) {
                val key = queryParamsKeySetIterator.next()
                val value = reqUrl.getQueryParameters(key)
                queryParams[key] = value.first()
            }

            // The record has the same keys as the comparison map plus "urlData".
            // `isRequestBodyCached` removes "urlData" before comparing it with the H5 body.
            val currentRequestData: MutableMap<Any, Any?> = mutableMapOf(
                "cookie" to headerMap,
                "data" to jsonObjectParamsList,
                "headers" to headerMapForCompare,
                "method" to "${requestMethod.type.toLowerCase(Locale.getDefault())}",
                "params" to paramsMap,
                "urlData" to queryParams
            )
            if (DebugUtils.isDebug(context)) {
                Log.i(TAG, "doPreRequest: \u5373\u5c06\u8fdb\u884c\u8bf7\u6c42\u7684\u53c2\u6570\n${currentRequestData}")
            }
            PreRequestLogger.logDebug("\u5f00\u59cb\u9884\u8bf7\u6c42", currentRequestData, false)
            // Replaces any earlier record for the same path, so only the latest pre-request is
            // matched.
            requestBodies[requestPath] = currentRequestData
            // Native data is stored only when requested. A path configured without it keeps
            // whatever entry it had before.
            if (configModel.needNativeData) {
                hostParams[requestPath] =
                    mutableMapOf(
                        "nativeData" to FusionEngine.getConfig().getExtraParamToData()
                    )
            }

            // Each request runs in its own scope on `Dispatchers.Default`, which is not tied to
            // any page lifecycle. Only `dispose` cancels it, through `jobs`.
            val job: Job = CoroutineScope(Dispatchers.Default).launch {
                requestJob(
                    index,
                    httpClient,
                    request,
                    uri,
                    delayTime,
                    requestMethod,
                    this@ApiPreRequestManager
                )
            }
            jobs.add(job)
        }
    }

    /**
     * Returns the requests of the first page pattern that matches [currentUrl].
     */
    fun matchRequests(currentUrl: String): List<RequestModel> {
        // Every pattern key is compiled as a regex and matched anywhere in the full URL, so a
        // pattern "/detail" matches any URL that contains it.
        val matchedPages: MutableList<String> = mutableListOf()
        val iterator = pageRequests.keys.iterator()
        while (iterator.hasNext()) {
            val pattern = iterator.next()
            if (pattern.toRegex().containsMatchIn(currentUrl)) {
                matchedPages.add(pattern)
            }
        }
        // Only the first matching pattern, in the map's insertion order, supplies requests; other
        // matches are ignored. An invalid pattern throws here, and the caller catches it.
        return if (matchedPages.isEmpty()) {
            listOf()
        } else pageRequests[matchedPages[0]] as List<RequestModel>
    }

    private fun parseMethod(method: String): METHOD {
        // Uses the root locale, so "post" and "Post" both map to POST.
        val methodType = method.toUpperCase(Locale.ROOT)
        return if (methodType == METHOD.GET.type) {
            METHOD.GET
        } else if (methodType == METHOD.POST.type) {
            METHOD.POST
        } else {
            METHOD.UNKNOWN
        }
    }

    private fun parseScheme(scheme: String): SCHEME {
        // Lower-cases with the default locale, so "HTTPS" maps to HTTPS and "file" maps to
        // UNKNOWN.
        val schemeType = scheme.toLowerCase(Locale.getDefault())
        return if (schemeType == SCHEME.HTTP.type) {
            SCHEME.HTTP
        } else if (schemeType == SCHEME.HTTPS.type) {
            SCHEME.HTTPS
        } else {
            SCHEME.UNKNOWN
        }
    }

    /**
     * Builds the POST body; the second value is the resolved payload before
     * native and url data were added.
     */
    private fun buildPayload(
        contentTypeHeader: String?,
        params: Map<*, *>,
        jsonKeys: List<*>,
        dataFields: Map<String, Map<String, Any?>?>,
        url: Uri,
        extraParamToData: Map<String, Any>?,
        appendUrlParamsToBody: Boolean
    ): Pair<RequestBody?, JSONObject?> {
        // Collects the resolved top-level values into a JSON object. Keys listed in `jsonKeys`
        // whose values are maps are stored as JSON text, and other values are normalized first.
        val requestDataJsonObject = JSONObject()
        val processedParams = resolveMap(params, url, dataFields)
        processedParams.forEach { (key, value) ->
            when {
                // For example, key "ext" listed in `jsonKeys` with value {a: 1} is stored as the
                // string "{\"a\":1}" rather than as a nested object.
                jsonKeys.contains(key) && value is Map<*, *> -> {
                    try {
                        requestDataJsonObject.put("$key", JSONObject(value).toString())
                    } catch (e: Exception) {
                        PreRequestLogger.logError("processPayload", e)
                    }
                }
                // A key whose expressions resolved to nothing is left out of the body entirely.
                value != null -> {
                    when (val resolvedValue = normalizeValue(value)) {
                        is String -> {
                            when {
                                resolvedValue.isEmpty() -> requestDataJsonObject.put("$key", resolvedValue)
                                // The literal string "null" becomes JSON null, while an empty
                                // string is sent as an empty string.
                                resolvedValue == "null" -> requestDataJsonObject.put("$key", JSONObject.NULL)
                                else -> requestDataJsonObject.put("$key", resolvedValue)
                            }
                        }
                        else -> requestDataJsonObject.put("$key", resolvedValue)
                    }
                }
            }
        }

        // A copy is taken here so the second return value, which is recorded and compared, leaves
        // out the native and URL data added below.
        val requestData = JSONObject("$requestDataJsonObject")
        // Native extra parameters overwrite resolved keys that have the same name.
        extraParamToData?.forEach { (key, value) ->
            requestData.put(key, value)
        }
        // Page query parameters fill only keys the body does not already have, using the first
        // value of each.
        if (appendUrlParamsToBody) {
            val urlParams = mutableMapOf<String, String?>()
            url.queryParameterNames.forEach { name ->
                urlParams[name] = url.getQueryParameters(name).first()
            }
            urlParams.keys.forEach { key ->
                if (!requestData.has(key)) {
                    requestData.put(key, urlParams[key])
                }
            }
        }

        // Defaults to JSON, and adds a UTF-8 charset when none is given. For example,
        // "application/x-www-form-urlencoded" becomes "application/x-www-form-urlencoded;
        // charset=utf-8".
        val mediaType = contentTypeHeader ?: "application/json; charset=utf-8"
        val type = if (!mediaType.contains("charset")) {
            "$mediaType; charset=utf-8"
        } else {
            mediaType
        }

        // The encoding check uses the type before charset was added, and matches by prefix,
        // ignoring case.
        return if (mediaType.startsWith("application/x-www-form-urlencoded", ignoreCase = true)) {
            val formBody = StringBuilder()
            requestData.keys().forEach { key ->
                val value = requestData.get(key)
                // Form encoding URL-encodes each top-level key and the `toString` of its value,
                // then joins the pairs with "&". A JSON null is written as the text "null".
                if (formBody.isNotEmpty()) formBody.append("&")
                formBody.append(
                    URLEncoder.encode(key, "UTF-8")
                        .plus("=")
                        .plus(URLEncoder.encode(value?.toString() ?: "", "UTF-8"))
                )
            }
            RequestBody.create(MediaTypes.parse(type), formBody.toString()) to requestDataJsonObject
        } else if (mediaType.startsWith("application/json", ignoreCase = true)) {
            // JSON and any other content type both send the JSON text of the data.
            RequestBody.create(MediaTypes.parse(type), requestData.toString()) to requestDataJsonObject
        } else {
            RequestBody.create(MediaTypes.parse(type), requestData.toString()) to requestDataJsonObject
        }
    }

    /**
     * Recursively drops null values and turns the string "null" inside maps into a real null.
     */
    private fun normalizeValue(value: Any?): Any? {
        // Recurses through maps and lists. Map entries whose normalized value is null are dropped,
        // while map values equal to "null" are kept as real nulls. For example, {a: null, b:
        // "null", c: 1} becomes {b: null, c: 1}.
        return when (value) {
            is Map<*, *> -> {
                value.mapNotNull { (key, nestedValue) ->
                    when (val normalizedNested = normalizeValue(nestedValue)) {
                        null -> null
                        "null" -> key to null
                        else -> key to normalizedNested
                    }
                }.toMap()
            }
            is ArrayList<*>,
            is Array<*> -> {
                (if (value is ArrayList<*>) value else (value as Array<*>).asList())
                    .mapNotNull { item ->
                        normalizeValue(item)
                    }
            }
            else -> {
                // A plain value is returned unchanged, even the string "null", which
                // `buildPayload` handles itself.
                value
            }
        }
    }

    /**
     * Resolves the DSL expressions in all values of [data]; nulls become "".
     */
    private fun resolveMap(
        data: Map<*, *>,
        requestUrl: Uri,
        dataFields: Map<String, Map<String, Any?>?>
    ): Map<Any?, Any?> {
        // Walks the configured structure recursively. Strings are evaluated as expressions and may
        // resolve to null, while a configured null becomes "".
        val resolveDataMap = mutableMapOf<Any?, Any?>()
        data.forEach { (key, value) ->
            val resolvedValue = when (value) {
                is Map<*, *> -> {
                    resolveMap(value, requestUrl, dataFields)
                }
                is String -> {
                    resolveValue(value, requestUrl, dataFields)
                }
                is ArrayList<*> -> {
                    // Nested lists come back as arrays from `resolveList`.
                    resolveList(value, requestUrl, dataFields)
                }
                null -> {
                    ""
                }
                else -> {
                    // Numbers, booleans and other values pass through unchanged.
                    value
                }
            }
            resolveDataMap[key] = resolvedValue
        }
        return resolveDataMap
    }

    private fun resolveList(
        array: ArrayList<*>,
        requestUrl: Uri,
        dataFields: Map<String, Map<String, Any?>?>
    ): Array<Any?> {
        // Applies the same rules as `resolveMap` element by element, keeping the order.
        val resolvedArray = mutableListOf<Any?>()
        array.forEach { value ->
            val resolvedValue = when (value) {
                is Map<*, *> -> {
                    resolveMap(value, requestUrl, dataFields)
                }
                is String -> {
                    resolveValue(value, requestUrl, dataFields)
                }
                is ArrayList<*> -> {
                    resolveList(value, requestUrl, dataFields)
                }
                null -> {
                    ""
                }
                else -> {
                    value
                }
            }
            resolvedArray.add(resolvedValue)
        }
        // Returned as an array, which `normalizeValue` and `JSONObject` both accept.
        return resolvedArray.toTypedArray()
    }

    /**
     * Evaluates the DSL expressions parsed from [value] in order and returns the first
     * non-null result, or null when none yields a value.
     */
    private fun resolveValue(
        value: String,
        requestUrl: Uri,
        dataFields: Map<String, Map<String, Any?>?>
    ): Any? {
        // The parsed expressions form a fallback chain: the first one that yields a non-null value
        // wins. FIXED uses the key itself as the value. URL_PARAM reads the first page query
        // value, where a blank value counts as missing, and any other source yields null before
        // filters are applied.
        return DslParser.parser.parse(value).firstNotNullOfOrNull { (ns, source, filter) ->
            val key = ns
            val resolvedValue = when (source) {
                DslParser.ParamSource.FIXED -> key
                DslParser.ParamSource.URL_PARAM -> {
                    val keyStr = key as String
                    var ret = if (requestUrl.getQueryParameters(keyStr) != null
                        && requestUrl.getQueryParameters(keyStr).isNotEmpty()
                    ) {
                        val retContent = requestUrl.getQueryParameters(keyStr).first()
                        if (retContent == null || retContent.isBlank()) {
                            null
                        } else if (keyStr.contains("token") || keyStr.contains("ticket")) {
                            URLEncoder.encode(retContent, "UTF-8")
                        } else {
                            retContent
                        }
                    } else {
                        null
                    }
                    ret
                }
                else -> null
            }

            val preResult = when {
                // The bare "toEmpty" filter yields a Boolean: true when nothing resolved,
                // otherwise false. That Boolean is then returned as is.
                filter.name == "toEmpty" -> resolvedValue == null
                // toEmpty(a, b) picks a when the value is missing or empty, and b otherwise. A
                // quoted choice becomes the string without its quotes, and an unquoted one is
                // parsed as an Int. A non-integer choice gives null, which moves on to the next
                // expression. For example, toEmpty('x', 1) yields "x" or 1.
                filter.name != null && filter.name.startsWith("toEmpty(") -> {
                    // toEmpty(valueWhenEmpty, valueOtherwise)
                    val regex = """toEmpty\(([^,]*),([^)]*)\)""".toRegex()
                    val matchResult = regex.find(filter.name)

                    @Suppress("NAME_SHADOWING")
                    if (matchResult != null) {
                        val defaultValueFromPattern = matchResult.groupValues[1]
                        val trueReturnValue = matchResult.groupValues[2]
                        val finalValueToProcess =
                            if (resolvedValue == null || resolvedValue == "") {
                                defaultValueFromPattern
                            } else {
                                trueReturnValue
                            }
                        finalValueToProcess
                            .trim().let {
                                if (it.startsWith("'") && it.endsWith("'")) {
                                    it.removeSurrounding("'")
                                } else {
                                    it.toIntOrNull()
                                }
                            }
                    } else {
                        null
                    }
                }
                // For toTime('pattern'), the key must be an Int day offset from today. For
                // example, key 1 with 'yyyy-MM-dd' gives tomorrow's date in that format.
                filter.name != null && filter.name.startsWith("toTime(") -> {
                    // the key is a day offset from today, formatted with the given pattern
                    val regex = """toTime\('([^']*)'\)""".toRegex()
                    val matchResult = regex.find(filter.name)
                    val targetFormat = matchResult?.groupValues?.get(1)
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, key as Int)
                    val sdf = SimpleDateFormat(targetFormat, Locale.getDefault())
                    sdf.format((calendar.time))
                }
                else -> resolvedValue
            }
            val actualTarget = preResult
            // A null value means this expression produced nothing and the next one is tried. The
            // conversion filters toStr, toArray, toInt, toBoolean, encode and decode are delegated
            // to `DslParser.applyNode`.
            if (actualTarget == null) {
                null
            } else when (filter.name) {
                "toStr",
                "toArray",
                "toInt",
                "toBoolean",
                "encode",
                "decode" -> DslParser.parser.applyNode(actualTarget, filter)
                "map" -> {
                    var requestKey = ""
                    requestKey = key.toString()
                    // The "map" filter looks up the resolved value in the table named by the
                    // expression key. For example, key "city" with value "a" returns
                    // dataFields["city"]["a"].
                    var v = dataFields[requestKey]?.get(actualTarget)
                    if (v != null && v is Double && v % 1 == 0.0) {
                        v = v.toInt()
                    }
                    if (v is Map<*, *>) {
                        v = v.mapValues { entry ->
                            val value = entry.value
                            if (value is Double && value % 1 == 0.0) {
                                value.toInt()
                            } else {
                                value
                            }
                        }
                    }
                    // In a list result, whole-number Doubles such as 1.0 become Int 1, other
                    // numbers stay as they are, and null elements are dropped.
                    if (v is List<*>) {
                        v = v.mapNotNull { element ->
                            when (element) {
                                is Double -> {
                                    if (element % 1 == 0.0) {
                                        element.toInt()
                                    } else {
                                        element
                                    }
                                }
                                null -> {
                                    null
                                }
                                else -> {
                                    element
                                }
                            }
                        }
                    }
                    v
                }
                "localStorage" -> {
                    // Local storage values are keyed by the page's scheme, host and the target
                    // name, and are read from the engine's MMKV store.
                    val requestKey = "${requestUrl.scheme}://${requestUrl.host}#$actualTarget"
                    MmkvUtils.decodeMmkvValue(FusionEngine.getMMKV(), requestKey)
                }
                "toNative" -> {
                    // common parameters supplied by the native side; empty strings count as missing
                    val h5CommonParams: Map<*, *>? =
                        FusionEngine.getConfig().getPreRequestCommonParams()
                    // Native common parameters are looked up by the target name. An empty string
                    // is treated as missing so that the next expression can supply a value.
                    var h5ParamVal = h5CommonParams?.get(actualTarget)
                    if (h5ParamVal != null && h5ParamVal is String && TextUtils.isEmpty(
                            h5ParamVal
                        )
                    ) {
                        h5ParamVal = null
                    }
                    h5ParamVal
                }
                "none" -> {
                    // "none" and any unrecognized filter return the value unchanged.
                    actualTarget
                }
                else -> {
                    actualTarget
                }
            }
        }
    }

    /**
     * Adds the resolved headers and the cookie to [requestHeadersBuilder] and returns
     * the cookie that was sent.
     */
    private fun applyHeaders(
        headers: Map<String, Any?>,
        cookies: Map<String, String>,
        dataFields: Map<String, Map<String, Any?>?>,
        requestHeadersBuilder: Headers.HeadersBuilder,
        url: Uri
    ): Map<String, String> {
        // Non-string header names are ignored, as are headers whose expressions resolved to
        // nothing. Maps are sent as JSON text and other values through `toString`.
        resolveMap(headers, url, dataFields)
            .forEach { (key, value) ->
                when {
                    key !is String -> Unit
                    value is String -> requestHeadersBuilder.add(key, value)
                    value is Map<*, *> -> {
                        try {
                            requestHeadersBuilder.add(key, JSONObject(value).toString())
                        } catch (e: Exception) {
                            PreRequestLogger.logError("processHeaders", e)
                        }
                    }
                    value != null -> requestHeadersBuilder.add(key, value.toString())
                }
            }
        val headerMap = mutableMapOf<String, String>()
        // Only the first configured cookie is sent, as "name=value" in a "cookie" header. If it
        // resolves to nothing, its value is empty.
        if (cookies.isNotEmpty()) {
            // only the first configured cookie is used
            val cookieKey = cookies.keys.first()
            val cookieValue = cookies[cookieKey];
            val cookieResolvedValue =
                resolveValue(cookieValue ?: "", url, dataFields) ?: ""
            requestHeadersBuilder.add("cookie", "$cookieKey=${cookieResolvedValue}")
            // The returned map holds just this single name and value pair, and it is recorded
            // under "cookie" for later comparison.
            headerMap[cookieKey] = cookieResolvedValue.toString()
        }

        return headerMap
    }

    /**
     * Appends the resolved params as query string to [queryParamsBuilder] and records them in [paramsMap].
     */
    private fun appendQueryParams(
        params: Map<*, *>,
        jsonKeys: List<*>,
        dataFields: Map<String, Map<String, Any?>?>,
        paramsMap: MutableMap<Any, Any?>,
        queryParamsBuilder: StringBuilder,
        url: Uri,
        appendUrlParamsToString: Boolean = false
    ) {
        // Values are written into the query string without URL encoding. "?" is added only when at
        // least one parameter resolved.
        val resolvedParams = resolveMap(params, url, dataFields)
        if (!resolvedParams.isNullOrEmpty()) {
            queryParamsBuilder.append("?")
        }
        resolvedParams.entries.forEachIndexed { index, (key, value) ->
            when {
                // Keys listed in `jsonKeys` whose values are maps are written as JSON text in both
                // the query and `paramsMap`.
                jsonKeys.contains(key) && value is Map<*, *> -> {
                    try {
                        paramsMap[key!!] = JSONObject(value).toString()
                        if (index == 0) {
                            queryParamsBuilder.append("$key=${JSONObject(value)}")
                        } else {
                            queryParamsBuilder.append("&$key=${JSONObject(value)}")
                        }
                    } catch (e: Exception) {
                        PreRequestLogger.logError("processParams", e)
                    }
                }
                // Other string keys record their value in `paramsMap`, or "" for null, and are
                // written as key=value.
                key is String -> {
                    paramsMap[key] = value ?: ""
                    if (index == 0) {
                        queryParamsBuilder.append("$key=${value ?: ""}")
                    } else {
                        queryParamsBuilder.append("&$key=${value ?: ""}")
                    }
                }
            }
        }
        if (appendUrlParamsToString) {
            val keys = url.queryParameterNames
            val queryParamsSetTemp = mutableMapOf<Any, Any?>()
            keys.forEach { key ->
                queryParamsSetTemp[key] = url.getQueryParameters(key).first()
            }
            queryParamsSetTemp.forEach { (key, value) ->
                queryParamsBuilder.append(if (queryParamsBuilder.isEmpty()) "?" else "&")
                queryParamsBuilder.append("${Uri.encode(key.toString())}=${Uri.encode(value?.toString() ?: "")}")
            }
        }
    }

    /**
     * Sets "errno", "errmsg" and "data" only for arguments that are not null, and returns the same
     * object.
     */
    private fun fillErrorResult(
        json: JSONObject,
        error: GlobalFKNetPreRequestModule.ErrorCode?,
        msg: String?,
        data: Any?
    ): JSONObject {
        if (error != null) {
            json.put("errno", error.code)
        }
        if (msg != null) {
            json.put("errmsg", msg)
        }
        if (data != null) {
            json.put("data", data)
        }
        return json
    }

    /**
     * Adds debug fields only for non-null arguments, and returns the same object.
     */
    private fun fillDebugInfo(
        json: JSONObject,
        requestBody: JSONObject?,
        env: String?,
        status: Int?,
        response: JSONObject?
    ): JSONObject {
        if (requestBody != null) {
            json.put("requestBody", requestBody)
        }
        if (env != null) {
            json.put("env", env)
        }
        if (status != null) {
            json.put("status", status)
        }
        if (response != null) {
            json.put("response", response)
        }
        return json
    }

    /**
     * Clears all caches and cancels the running requests.
     */
    fun dispose() {
        try {
            // Inner maps are emptied before the outer maps are cleared.
            requestBodyCache.entries.forEach { (_, map) ->
                map.values.forEach { it?.clear() }
                map.clear()
            }
            requestBodyCache.clear()
            responseCache.entries.forEach { entry ->
                entry.value.clear()
            }
            responseCache.clear()
            hostParamCache.clear()
            failedRequests.clear()
            cacheableKeys.clear()
            callbacks.clear()
            // Cancellation is cooperative, so a request already on the wire may still finish.
            // `pageRequests` and `initialized` are kept, so later pages reuse the loaded
            // configuration.
            jobs.forEach {
                it.cancel()
            }
            jobs.clear()
        } catch (e: Exception) {
            PreRequestLogger.logError("dispose", e)
        }
    }

    /**
     * Returns UNKNOWN until `init` has chosen an environment.
     */
    fun getCurrentEnv(): RequestEnv {
        return currentEnv;
    }

    /**
     * Matches the host#path#METHOD key. The method is upper-cased, so "get" and "GET" are
     * equivalent.
     */
    fun isFailedRequest(method: String, host: String, url: String): Boolean {
        return failedRequests.contains("$host#$url#${method.toUpperCase()}")
    }

    /**
     * Whether the H5 request body equals the one the pre-request was sent with.
     */
    fun isRequestBodyCached(
        method: String,
        host: String,
        path: String,
        h5RequestBody: Map<String, *>
    ): Boolean {

        // Removes "urlData" from a copy of the stored record. The H5 body must then hold exactly
        // cookie, data, headers, method (lower-case) and params with equal values. With no stored
        // record, the result is false.
        val nativeReqinfoForCompare =
            requestBodyCache["$host#${method.toUpperCase()}"]?.get(path)?.toMutableMap()?.apply {
                this.remove("urlData")
            }
        return h5RequestBody == nativeReqinfoForCompare

    }

    /**
     * Returns {"nativeData": …} only for paths that were pre-requested with native data.
     */
    fun getCachedParams(host: String, url: String): Map<*, *>? {
        return hostParamCache[host]?.get(url)
    }

    /**
     * Unlike the comparison in `isRequestBodyCached`, this returns the full record, including
     * "urlData".
     */
    fun getCachedRequestBody(method: String, host: String, url: String): Map<*, *>? {
        return requestBodyCache["$host#${method.toUpperCase()}"]?.get(url)
    }

    /**
     * Null means no response is stored yet, or that it was reset when the request was sent again.
     */
    fun getResponseString(method: String, host: String, url: String): String? {
        var ret: String? = null;
        try {
            ret = responseCache["$host#${method.toUpperCase()}"]?.get(url);
        } catch (e: Exception) {
            PreRequestLogger.logError("getResponseString", e)
        }
        return ret;
    }

    /**
     * Only one callback is kept per host#path#METHOD; registering again replaces the earlier
     * callback and body.
     */
    fun registerCallback(
        method: String,
        host: String,
        url: String,
        callback: JsCallback,
        h5RequestBody: Map<String, Any>
    ) {
        callbacks["$host#$url#${method.toUpperCase()}"] = Pair(callback, h5RequestBody)
    }

    /**
     * The argument is a host#METHOD key, not a path. All responses for that host and method are
     * removed, but only when their configuration disabled caching.
     */
    fun clearResponse(url: String) {
        if (cacheableKeys.contains(url)) {
            responseCache.remove(url)
        }
    }

    /**
     * True only when the path has a non-null response. While a request is in flight, its entry was
     * reset to null, so the answer is false.
     */
    fun hasResponse(method: String, host: String, url: String): Boolean {
        return responseCache["${host}#${method.toUpperCase()}"]?.containsKey(url) == true
                && responseCache["${host}#${method.toUpperCase()}"]!![url] != null
    }
}
