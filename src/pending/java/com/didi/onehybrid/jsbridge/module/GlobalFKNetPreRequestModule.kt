/*
 * Exposes two groups of calls to the page's JavaScript: API pre-request lookups, and key-value
 * storage scoped to the current page. The two pre-request methods check the request description
 * sent from H5. On an IO coroutine they then ask the engine's ApiPreRequestManager for the cached
 * request body, the response and the failed flag, and turn these into a RequestStatus. They
 * answer with an errno/errmsg/data envelope built by the two JSONObject helpers;
 * getPreRequestResponse can instead hand the callback to the manager. The storage methods keep
 * values in MMKV under keys built from the page's scheme and host, plus a sibling "#type" key, so
 * reads only work on data written by setLocalStorage.
 */
package com.didi.onehybrid.jsbridge.module

import android.net.Uri
import android.util.Log
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.JsBaseModule
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.onehybrid.jsbridge.JsMethod
import com.didi.onehybrid.prerequest.ApiPreRequestManager
import com.didi.sdk.util.TextUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.JsonUtils

/**
 * Each instance belongs to one container, whose WebView url scopes the storage keys; pre-request
 * answers come from the manager shared through FusionEngine.
 */
class GlobalFKNetPreRequestModule(hybridableContainer: HybridableContainer) :
    JsBaseModule(hybridableContainer) {

    companion object {
        private const val TAG = "FusionPreRequestModule"
    }

    /**
     * The code is written to the envelope's errno. SUCCESS means the bridge built an answer, even
     * when the pre-request itself failed or did not match; that outcome is carried in data.status.
     */
    enum class ErrorCode(val code: Int) {
        SUCCESS(0), FAILED(1), UNKNOWN(2)
    }

    /**
     * typeString is what gets written under the "#type" key on write, and getLocalStorage parses
     * it back to choose the decode call, so values already stored depend on these strings staying
     * the same.
     */
    enum class MMKVValueType(val typeString: String) {
        STRING("string"),
        INT("int"),
        DOUBLE("double"),
        LONG("long"),
        BOOLEAN("boolean")
    }

    /**
     * 快捷更新 JSONObject 状态数据
     */
    private fun updatePreRequestStatus(
        obj: JSONObject,
        stat: ErrorCode? = null,
        errmsg: String? = null,
        data: Any? = null
    ): JSONObject {
        // Only non-null arguments overwrite fields, so a later call that passes just errmsg keeps
        // the FAILED errno and "{}" data set at creation; the same object is changed and returned.
        stat?.let { obj.put("errno", it.code) }
        errmsg?.let { obj.put("errmsg", it) }
        data?.let { obj.put("data", it) }
        return obj
    }

    /**
     * 快捷更新 JSONObject 请求数据
     */
    private fun updateRequestData(
        obj: JSONObject,
        requestBody: JSONObject? = null,
        env: String? = null,
        status: Int? = null,
        response: JSONObject? = null,
        nativeData: JSONObject? = null
    ): JSONObject {
        // Builds the data payload; a null argument leaves its key absent, e.g. nativeData appears
        // only when getPreRequestStatus finds cached params.
        requestBody?.let { obj.put("requestBody", it) }
        env?.let { obj.put("env", it) }
        status?.let { obj.put("status", it) }
        response?.let { obj.put("response", it) }
        nativeData?.let { obj.put("nativeData", it) }
        return obj
    }

    /**
     * 获取预请求完成后返回的数据（包含异步操作）
     * param = {
     *      "requestBody": {
     *          "method": "get",
     *          "params": {
     *              "offer_id": "3bbd2b39f38forfgdg"
     *          }
     *      },
     *      "host": "https://...",
     *      "path": "/ontime/trans/vcollect/rcmd",
     * }
     */
    @JsMethod("getPreRequestResponse")
    fun getPreRequestResponse(param: JSONObject?, callback: JsCallback?) {
        // With no callback there is nowhere to answer, so the call is logged and dropped.
        if (null == callback) {
            JsModuleLog.logError("getPreRequestResponse回调为空")
            return
        }

        // 返回的实际数据
        val result = updatePreRequestStatus(
            obj = JSONObject(),
            stat = ErrorCode.FAILED,
            errmsg = "发生未知异常",
            data = "{}"
        )

        // The envelope starts as FAILED with a generic message, so early returns that set only
        // errmsg still report failure. The work runs in a fresh IO scope with no parent job, and
        // the callback is invoked from that background thread.
        CoroutineScope(Dispatchers.IO).launch {

            if (null == param) {
                updatePreRequestStatus(obj = result, errmsg = "params 为 null")
                callback.onCallBack(result)
                JsModuleLog.logError("getPreRequestResponse的param为空")
                return@launch
            }

            // optString gives empty text for absent keys, so a missing host or path fails the
            // check below; method is null only when requestBody is missing.
            val requestBody = param.optJSONObject("requestBody")
            val host = param.optString("host").trim()
            val path = param.optString("path").trim()
            val method = requestBody?.optString("method")?.trim()

            Log.i(
                TAG, """
                getPreRequestResponse: 获取 Manager 数据中
                ---- requestBody
                $requestBody
                ---- host + path
                $host$path
            """.trimIndent()
            )

            // TextUtil.isEmpty rejects a null or empty method, which is what makes the later
            // method!! hold.
            if (null == requestBody || host.isEmpty() || path.isEmpty() || TextUtil.isEmpty(method)) {
                updatePreRequestStatus(obj = result, errmsg = "requestBody/host/path 为非法值")
                callback.onCallBack(result)
                JsModuleLog.logInvalidParams(
                    "getPreRequestResponse的部分参数非法",
                    mapOf(
                        "requestBody" to requestBody,
                        "host" to host,
                        "path" to path,
                    )
                )
                return@launch
            }

            // 获取 Manager 数据
            val manager = FusionEngine.getApiPreRequestManager()

            // When pre-requests are off, H5 gets FAILED with a specific message and has to make
            // the request itself.
            if (!manager.isEnabled) {
                updatePreRequestStatus(obj = result, stat = ErrorCode.FAILED, errmsg = "未开启接口预请求", data = "{}")
                callback.onCallBack(result)
                Log.w(TAG, "getPreRequestResponse: 预请求未开启")
                return@launch
            }

            // All three lookups use the same method, host and path triple; hasResponse, the cached
            // body and isFailed together decide which branch below runs.
            val hasResponse = manager.hasResponse(method!!, host, path)
            val requestStandBy = manager.getCachedRequestBody(method, host, path)
            val isFailed = manager.isFailedRequest(method, host, path)

            // 有 requestBody，有回调 && 正在请求中，不要回调，callback 交给 manager 回，保证异步正确
            if (!hasResponse && null != requestStandBy && !isFailed) {

                // Reached when there is no response yet, a cached request body exists and
                // isFailed is false. The callback and the H5 body, as a map, go to the manager,
                // and this coroutine returns without calling back, so the manager owns the single
                // answer.
                manager.registerCallback(
                    method = method,
                    host = host,
                    path = path,
                    callback = callback,
                    h5Request = JsonUtils.jsonObjectToMap(requestBody)
                )
                Log.i(TAG, "getPreRequestResponse: 正在请求中，callback 交给 manager 进行异步处理")
                return@launch
            }

            // 获取响应
            val response = manager.getResponse(method, host, path)
            // Examples: cached body and response with isFailed false gives SUCCESS; cached body
            // with isFailed true gives FAILED whatever the response; no cached body gives
            // NOT_REQUESTING. A cached body with no response and isFailed false was already
            // handed off above.
            val preRequestStatus = when {
                // 没有缓存的 request
                requestStandBy == null -> ApiPreRequestManager.RequestStatus.NOT_REQUESTING

                // 有响应且未失败
                null != response && !isFailed -> ApiPreRequestManager.RequestStatus.SUCCESS

                // 其余情况均视为请求失败
                else -> ApiPreRequestManager.RequestStatus.FAILED
            }

            // Statuses without their own arm, such as REQUESTING, fall to the else text, although
            // the when above only yields three values.
            val errMsg = when (preRequestStatus) {
                ApiPreRequestManager.RequestStatus.NOT_REQUESTING -> "未请求 api"
                ApiPreRequestManager.RequestStatus.SUCCESS -> "api 请求成功"
                ApiPreRequestManager.RequestStatus.FAILED -> "api 请求失败"
                ApiPreRequestManager.RequestStatus.UNKNOWN -> "发生未知异常"
                else -> "发生未知异常"
            }

            Log.i(
                TAG, """
                getPreRequestResponse: 获取 Manager 数据中
                ---- hasResponse
                $hasResponse
                ---- request
                $requestStandBy
                ---- isFailed
                $isFailed
                ---- response
                $response
                ---- status
                $preRequestStatus                
            """.trimIndent()
            )

            // 若 H5 与 native 的 requestBody 不匹配，返回不匹配结果
            if (preRequestStatus == ApiPreRequestManager.RequestStatus.SUCCESS &&
                !manager.isRequestBodyCached(method, host, path, JsonUtils.jsonObjectToMap(requestBody))
            ) {
                // A SUCCESS whose H5 body differs from the natively cached one is downgraded.
                // errno stays SUCCESS, but data.status is NOT_REQUESTING with an empty response,
                // which tells H5 to request for itself. The cached response is not cleared on this
                // path.
                try {
                    val tmp = updateRequestData(
                        obj = JSONObject(),
                        requestBody = JSONObject(requestStandBy ?: LinkedHashMap<String, Any?>()),
                        env = FusionEngine.getApiPreRequestManager().getCurrentEnv().stringValue,
                        status = ApiPreRequestManager.RequestStatus.NOT_REQUESTING.intValue,
                        response = JSONObject("{}")
                    )

                    updatePreRequestStatus(
                        obj = result,
                        stat = ErrorCode.SUCCESS,
                        errmsg = "H5 与 native 的 requestBody 不匹配",
                        data = tmp
                    )

                    callback.onCallBack(result)
                    Log.w(TAG, "getPreRequestResponse: H5 与 native 的 requestBody 不匹配")

                } catch (e: Exception) {
                    // Building a JSONObject from the cached map can throw; the envelope is then
                    // reset to FAILED with "{}" data.
                    updatePreRequestStatus(obj = result, stat = ErrorCode.FAILED, errmsg = "端侧类型转换失败", data = "{}")
                    JsModuleLog.logException("getPreRequestStatus", "返回不匹配结果时类型转换失败", e)
                    callback.onCallBack(result)
                }

                return@launch
            }

            try {
                // The cached body is a map and the response is raw JSON text; malformed text makes
                // JSONObject throw, which sends control to the catch below.
                val data = updateRequestData(
                    obj = JSONObject(),
                    requestBody = JSONObject(requestStandBy ?: LinkedHashMap<String, Any?>()),
                    env = manager.getCurrentEnv().stringValue,
                    status = preRequestStatus.intValue,
                    response = JSONObject(response ?: "{}")
                )
                updatePreRequestStatus(obj = result, stat = ErrorCode.SUCCESS, errmsg = errMsg, data = data)

                // 获取 Response 后清理
                val methodUpper = method.uppercase()
                // The response is cleared once it has been read. The key is host, "#" and the
                // upper-cased method; e.g. host H with method get gives "H#GET". Path is not part
                // of this key.
                manager.clearResponse("$host#$methodUpper")

            } catch (e: Exception) {
                updatePreRequestStatus(obj = result, stat = ErrorCode.FAILED, errmsg = "端侧类型转换失败", data = "{}")
                JsModuleLog.logException("getPreRequestResponse", "端侧类型转换失败", e)
            }

            // Runs after both the normal path and the conversion-failure path, so each of these
            // sends exactly one callback.
            callback.onCallBack(result)
        }
    }

    /**
     * 获取预请求状态
     * param = {
     *      "requestBody": {
     *          "method": "get",
     *          "params": {
     *              "offer_id": "3bbd2b39f38forfgdg"
     *          }
     *      },
     *      "host": "https://...",
     *      "path": "/ontime/trans/vcollect/rcmd",
     * }
     */
    @JsMethod("getPreRequestStatus")
    fun getPreRequestStatus(param: JSONObject?, callback: JsCallback?) {
        // Same guard, default FAILED envelope and IO coroutine as getPreRequestResponse. Here the
        // callback is never handed to the manager, and every path answers exactly once.
        if (null == callback) {
            JsModuleLog.logError("getPreRequestStatus回调为空")
            return
        }

        // 返回的实际数据
        val result = updatePreRequestStatus(
            obj = JSONObject(),
            stat = ErrorCode.FAILED,
            errmsg = "发生未知异常",
            data = "{}"
        )

        CoroutineScope(Dispatchers.IO).launch {

            if (null == param) {
                updatePreRequestStatus(obj = result, errmsg = "params 为 null")
                callback.onCallBack(result)
                JsModuleLog.logError("getPreRequestStatus的param为空")
                return@launch
            }

            // Parsing and validation match getPreRequestResponse, including the empty-text results
            // from optString.
            val requestBody = param.optJSONObject("requestBody")
            val host = param.optString("host").trim()
            val path = param.optString("path").trim()
            val method = requestBody?.optString("method")?.trim()

            Log.i(TAG,
                """
                    getPreRequestStatus: 获取 Manager 数据中
                    ---- requestBody
                    $requestBody
                    ---- host + path
                    $host$path
                """.trimIndent())

            if (null == requestBody || host.isEmpty() || path.isEmpty() || TextUtil.isEmpty(method)) {
                updatePreRequestStatus(obj = result, errmsg = "requestBody/host/path 为非法值")
                callback.onCallBack(result)
                JsModuleLog.logInvalidParams(
                    "getPreRequestStatus的部分参数非法",
                    mapOf(
                        "requestBody" to requestBody,
                        "host" to host,
                        "path" to path,
                    )
                )
                return@launch
            }

            val manager = FusionEngine.getApiPreRequestManager()
            // The disabled case falls through to the single callback at the end instead of
            // returning early.
            if (!manager.isEnabled) {
                updatePreRequestStatus(obj = result, stat = ErrorCode.FAILED, errmsg = "未开启接口预请求", data = "{}")
                Log.w(TAG, "getPreRequestStatus: 预请求未开启")
            } else {
                val request = manager.getCachedRequestBody(method!!, host, path)
                val response = manager.getResponse(method, host, path)
                // Cached params are looked up by host and path alone and, when present, returned
                // as data.nativeData.
                val envInfo = manager.getCachedParams(host, path)
                val isFailed = manager.isFailedRequest(method, host, path)
                // Request and response both null gives NOT_REQUESTING; a request with no response
                // gives FAILED if isFailed, else REQUESTING; both present gives SUCCESS; a
                // response with no request gives UNKNOWN. E.g. a cached request still waiting for
                // its response, with isFailed false, reports REQUESTING.
                val stat = when {
                    request == null && response == null -> ApiPreRequestManager.RequestStatus.NOT_REQUESTING
                    request != null && response == null -> isFailed.let {
                        if (it)
                            ApiPreRequestManager.RequestStatus.FAILED
                        else
                            ApiPreRequestManager.RequestStatus.REQUESTING
                    }
                    request != null && response != null -> ApiPreRequestManager.RequestStatus.SUCCESS
                    else -> ApiPreRequestManager.RequestStatus.UNKNOWN
                }
                // Used as an expression with no else, so it must cover every RequestStatus
                // constant; adding a constant needs a new arm here.
                val errmsg = when(stat) {
                    ApiPreRequestManager.RequestStatus.REQUESTING -> "api 请求中"
                    ApiPreRequestManager.RequestStatus.SUCCESS -> "api 请求成功"
                    ApiPreRequestManager.RequestStatus.NOT_REQUESTING -> "未请求 api"
                    ApiPreRequestManager.RequestStatus.FAILED -> "api 请求失败"
                    ApiPreRequestManager.RequestStatus.UNKNOWN -> "发生未知异常"
                }

                Log.i(TAG,
                    """
                    getPreRequestStatus: 获取 Manager 数据中
                    ---- request
                    $request
                    ---- response
                    $response
                    ---- isFailed
                    $isFailed
                    ---- stat
                    $stat
                    ---- errmsg
                    $errmsg
                """.trimIndent())

                // 对比 H5 requestBody 是否与 native 的一致，若 native 要返回不成功则无需该操作
                if (stat == ApiPreRequestManager.RequestStatus.SUCCESS &&
                    !manager.isRequestBodyCached(method, host, path, JsonUtils.jsonObjectToMap(requestBody))
                ) {
                    // Same downgrade as in getPreRequestResponse: data.status becomes
                    // NOT_REQUESTING with an empty response, nativeData is left out, and nothing
                    // is cleared.
                    try {
                        val tmp = updateRequestData(
                            obj = JSONObject(),
                            requestBody = JSONObject(request ?: LinkedHashMap<String, Any?>()),
                            env = manager.getCurrentEnv().stringValue,
                            status = ApiPreRequestManager.RequestStatus.NOT_REQUESTING.intValue,
                            response = JSONObject("{}")
                        )

                        updatePreRequestStatus(
                            obj = result,
                            stat = ErrorCode.SUCCESS,
                            errmsg = "H5 与 native 的 requestBody 不匹配",
                            data = tmp
                        )
                        Log.w(TAG, "getPreRequestStatus: H5 与 native 的 requestBody 不匹配")

                    } catch (e: Exception) {
                        updatePreRequestStatus(obj = result, stat = ErrorCode.FAILED, errmsg = "端侧类型转换失败", data = "{}")
                        JsModuleLog.logException("getPreRequestStatus", "返回不匹配结果时类型转换失败", e)
                    }
                } else {
                    try {
                        // Unlike getPreRequestResponse, this payload adds nativeData.
                        // clearResponse is then called with the same host#METHOD key, so checking
                        // the status also clears the stored response.
                        val data = updateRequestData(
                            obj = JSONObject(),
                            requestBody = JSONObject(request ?: LinkedHashMap<String, Any?>()),
                            env = manager.getCurrentEnv().stringValue,
                            status = stat.intValue,
                            response = JSONObject(response ?: "{}"),
                            nativeData = envInfo?.let { JSONObject(envInfo) }
                        )
                        updatePreRequestStatus(obj = result, stat = ErrorCode.SUCCESS, errmsg = errmsg, data = data)

                        // 请求完成后清空
                        manager.clearResponse("$host#${method.uppercase()}")

                    } catch (e: Exception) {
                        updatePreRequestStatus(obj = result, stat = ErrorCode.FAILED, errmsg = "端侧类型转换失败", data = "{}")
                        JsModuleLog.logException("getPreRequestStatus", "端侧类型转换失败", e)
                    }
                }
            }

            Log.i(TAG,
                """
                getPreRequestStatus: 回调 callback
                ---- result
                $result
            """.trimIndent())

            // One callback covers the disabled, matched, mismatched and conversion-failure
            // outcomes.
            callback.onCallBack(result)
        }
    }

    /**
     * 本地存储操作失败时回调 status = 1
     */
    fun localStorageFailed(callback: JsCallback) {
        // Storage calls use a bare object with status 1 on failure and status 0 on success, not
        // the errno envelope of the pre-request calls; failures carry no data.
        callback.onCallBack(JSONObject().put("status", 1))
    }

    /**
     * 获取本地存储的 MMKV
     * param = { "keys": ["key1", "key2", "key3"] }
     */
    @JsMethod("getLocalStorage")
    fun getLocalStorage(param: JSONObject?, callback: JsCallback?) {
        // Without a callback the call is dropped silently.
        callback ?: return

        param ?: run {
            localStorageFailed(callback)
            return
        }

        // 当前页面的 url 作为根路径
        val url = mHybridContainer?.webView?.url.takeIf { !it.isNullOrBlank() } ?: run {
            localStorageFailed(callback)
            return
        }

        // optJSONArray gives null when keys is absent or is not an array; both that and an empty
        // array end in failure.
        val keys = param.optJSONArray("keys")
        val success = JSONObject().put("status", 0)
        val kv = com.didi.onehybrid.FusionEngine.getMMKV()
        // The return inside apply leaves getLocalStorage itself, so the final failure call only
        // runs when keys is null.
        keys?.apply {
            if (length() == 0) {
                localStorageFailed(callback)
                return
            }

            // 不存在的 key 返回空字符串
            val data = JSONObject()
            for (keyObj in JsonUtils.jsonArrayToList(keys)) {
                val key = keyObj.toString()
                val uri = Uri.parse(url)
                val prefix = "${uri.scheme}://${uri.host}#${key}"
                val keyType = "${prefix}#type"
                // The empty-string default makes every requested key appear in data, even one that
                // was never stored.
                data.put(key, "")
                if (kv.containsKey(keyType)) {
                    // The stored type string picks the decoder, and a type that cannot be parsed
                    // yields null.
                    val value = when (JsModuleLog.parseValueType(kv.decodeString(keyType))) {
                        MMKVValueType.STRING -> kv.decodeString(prefix)
                        MMKVValueType.INT -> kv.decodeInt(prefix)
                        MMKVValueType.LONG -> kv.decodeLong(prefix)
                        MMKVValueType.DOUBLE -> kv.decodeDouble(prefix)
                        MMKVValueType.BOOLEAN -> kv.decodeBool(prefix)
                        else -> null
                    }
                    // A null from decodeString or from an unparsed type is reported as an empty
                    // string, the same as a missing key.
                    data.put(key, value ?: "")
                }
            }
            success.put("data", data)
            callback.onCallBack(success)
            return
        }

        localStorageFailed(callback)
    }

    /**
     * 设置本地存储的 MMKV
     * param = { "key1": "value1", "key2": "value2", "key3": "value3" }
     */
    @JsMethod("setLocalStorage")
    fun setLocalStorage(param: JSONObject?, callback: JsCallback?) {
        callback ?: return

        // Built up front, but sent only after every entry has been handled.
        val success = JSONObject().put("status", 0)

        param ?: run {
            localStorageFailed(callback)
            return
        }

        // 当前页面的 url 作为根路径
        val url = mHybridContainer?.webView?.url.takeIf { !it.isNullOrBlank() } ?: run {
            localStorageFailed(callback)
            return
        }

        val kv = com.didi.onehybrid.FusionEngine.getMMKV()
        // Every top-level entry of param is written as the loop reaches it, so an unsupported
        // value aborts after earlier entries are already stored.
        for (item in JsonUtils.jsonObjectToMap(param)) {
            val key = item.key
            val value = item.value
            val uri = Uri.parse(url)
            val prefix = "${uri.scheme}://${uri.host}#${key}"
            val keyType = "${prefix}#type"
            // The stored type follows the runtime class of each map value, and that type string
            // decides how getLocalStorage decodes it later.
            when (value) {
                is String -> {
                    // An empty string deletes both the value and its type key, so a later read
                    // returns "" as if the key were never set.
                    if (value.isEmpty()) {
                        // 空字符串视为删除操作
                        kv.remove(prefix)
                        kv.remove(keyType)
                        continue
                    }
                    // Value and type are always written as a pair; getLocalStorage only reads a
                    // value when its type key exists.
                    kv.encode(prefix, value)
                    kv.encode(keyType, MMKVValueType.STRING.typeString)
                }
                is Int -> {
                    kv.encode(prefix, value)
                    kv.encode(keyType, MMKVValueType.INT.typeString)
                }
                is Double -> {
                    kv.encode(prefix, value)
                    kv.encode(keyType, MMKVValueType.DOUBLE.typeString)
                }
                is Long -> {
                    kv.encode(prefix, value)
                    kv.encode(keyType, MMKVValueType.LONG.typeString)
                }
                is Boolean -> {
                    kv.encode(prefix, value)
                    kv.encode(keyType, MMKVValueType.BOOLEAN.typeString)
                }
                else -> {
                    localStorageFailed(callback)
                    return
                }
            }
        }

        // Sent once every entry has been stored or removed.
        callback.onCallBack(success)
    }
}
