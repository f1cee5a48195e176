/*
 * Runs configured network-check rules against finished HTTP exchanges on one background
 * HandlerThread and passes the results to TrackManager. The public doCheck posts one task that
 * runs the private doCheck for each PathConfig. That method validates the response JSON, checks
 * the request body and query against regex rules, reads lambo info, then calls TrackManager.track.
 * Failures gather in errorAttrsList and chosen values in extraAttrsMap, which share scratch state
 * with errNo, errMsg and lamboInfo; clear() must run after each config.
 */
package com.didiglobal.teemo.intercepter

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didiglobal.teemo.model.NetConfigData
import com.didiglobal.teemo.model.NetTrackData
import com.didiglobal.teemo.model.PathConfig
import com.didiglobal.teemo.model.Regx
import com.didiglobal.teemo.track.TrackManager
import com.didiglobal.teemo.util.FindAndGetUtils
import com.didiglobal.teemo.util.RegUtils
import org.json.JSONException
import org.json.JSONObject

class TeemoManager {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class CheckType

    private val mHandlerThread = HandlerThread("TeemoManager")

    private var mHandler: Handler? = null

    /**
     * The thread is started first so that its looper exists; if the looper is null, mHandler stays
     * null and doCheck does nothing.
     */
    init {
        mHandlerThread.start()
        mHandlerThread.looper?.apply {
            mHandler = Handler(this)
        }
    }

    companion object {
        const val TYPE_BFF = 1
        const val TYPE_GATE_WAY = 2
        const val TYPE_API = 3
        /**
         * Built once, lazily and under a lock; building it starts the background thread.
         */
        val instance: TeemoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { TeemoManager() }
    }

    private val extraAttrsMap = HashMap<String?, Any?>()
    private val errorAttrsList = ArrayList<NetTrackData>()
    private var errNo: String? = null
    private var errMsg: String? = null
    private var lamboInfo: String? = null

    private fun addToTrack(name: String?, keyPath: String?, value: Any?) {
        errorAttrsList.add(NetTrackData(name, keyPath, value))
    }

    // Returns false only for xEngine responses without an errNo, which are not tracked
    private fun checkResponse(@CheckType type: Int, json: String, data: NetConfigData, urlFlag: String?, bffKeyPath: String?): Boolean {
        var jsonResponse: JSONObject? = null
        try {
            jsonResponse = JSONObject(json)
        } catch (e: JSONException) {
            // A parse failure is only logged; jsonResponse stays null and is still passed to the
            // lookups below.
            Log.w("TeemoManager", "checkResponse json error:" + e.message)
        }
        errNo = FindAndGetUtils.getErrNo(type, urlFlag, data, jsonResponse)
        errMsg = FindAndGetUtils.getErrMsg(type, urlFlag, data, jsonResponse)
        // Gateway responses count as OK whenever errNo was found, while other types need errNo
        // "0". For example, a BFF response with errNo "5" skips the regex rules but still returns
        // true, so it is tracked.
        val isOK = type == TYPE_GATE_WAY || errNo == "0"
        if (errNo != null && isOK) {
            data.responseRegex?.forEach {
                try {
                    val value: String? = FindAndGetUtils.findValueByPathForList(it.keyPath, jsonResponse, urlFlag)
                    // An empty or missing value counts as a failure, recorded as null, when the
                    // rule has a regex; a present value is recorded only when it does not match.
                    if (!value.isNullOrEmpty()) {
                        if (!it.regex.isNullOrEmpty()) {
                            if (!RegUtils.regMatch(value, it.regex)) {
                                addToTrack(it.name, it.keyPath, value)
                            }
                        }
                    } else {
                        if (!it.regex.isNullOrEmpty()) {
                            addToTrack(it.name, it.keyPath, null)
                        }
                    }
                    if (it.useAsExtraAttr == 1 && !it.name.isNullOrEmpty()) {
                        extraAttrsMap[it.name] = value
                    }
                } catch (e: Exception) {
                    // The catch sits inside the loop, so the remaining rules still run after one
                    // throws.
                    Log.e("TeemoManager", "checkResponse err:" + e.message)
                }
            }
        } else if (errNo == null) {
            // Returning false makes doCheck skip the request checks and the track call for this
            // config.
            if (bffKeyPath?.startsWith("xEngine.") == true) {
                return false
            }
        }
        return true
    }

    private fun checkRequestBody(body: String?, regexes: MutableList<Regx>?, urlFlag: String?): Boolean {
        if (body != null && regexes != null) {
            regexes.forEach {
                val value: Any? = FindAndGetUtils.findValueByPath(it.keyPath, body, urlFlag)
                // A missing value fails only when the rule has a regex; a rule without one only
                // collects the value.
                if (value == null) {
                    if (!it.regex.isNullOrEmpty()) {
                        addToTrack(it.name, it.keyPath, null)
                    }
                } else {
                    if (!it.regex.isNullOrEmpty()) {
                        if (!RegUtils.regMatch(value.toString(), it.regex)) {
                            addToTrack(it.name, it.keyPath, value.toString())
                        }
                    }
                }
                if (it.useAsExtraAttr == 1 && !it.name.isNullOrEmpty()) {
                    extraAttrsMap[it.name] = value
                }
            }
        }
        // Always false, and doCheck does not use the result.
        return false
    }

    private fun checkRequestQuery(query: String, regexes: MutableList<Regx>?): Boolean {
        if (regexes != null) {
            regexes.forEach {
                val keyPath = it.keyPath ?: return@forEach
                // The value runs from one character past keyPath up to the next "&". For example,
                // with query "a=1&b=2" and keyPath "b", k0 = 4 and temp = "b=2"; there is no "&",
                // so value = temp.substring(2) = "2".
                val k0 = indexOfQueryKey(query, keyPath)
                var value: String? = null
                if (k0 >= 0) { // 匹配到key 需要取出value 并且验证
                    val temp = query.substring(k0)
                    val k1 = temp.indexOf("&")
                    value = if (k1 >= 0) {
                        temp.substring(minOf(keyPath.length + 1, k1), k1)
                    } else {
                        temp.substring(minOf(keyPath.length + 1, temp.length))
                    }
                    if (!it.regex.isNullOrEmpty()) {
                        if (!RegUtils.regMatch(value, it.regex)) {
                            addToTrack(it.name, it.keyPath, value)
                        }
                    }
                } else { // 没有匹配到key 验证 直接验证 regex 为 null
                    if (!it.regex.isNullOrEmpty()) {
                        addToTrack(it.name, it.keyPath, null)
                    }
                }
                if (it.useAsExtraAttr == 1 && !it.name.isNullOrEmpty()) {
                    extraAttrsMap[it.name] = value
                }
            }
        }
        return false
    }

    private fun indexOfQueryKey(query: String, key: String): Int {
        var i = query.indexOf(key)
        while (i >= 0) {
            val end = i + key.length
            val startOk = i == 0 || query[i - 1] == '&' || query[i - 1] == '?'
            val endOk = end == query.length || query[end] == '=' || query[end] == '&'
            if (startOk && endOk) return i
            i = query.indexOf(key, i + 1)
        }
        return -1
    }

    private fun clear() {
        extraAttrsMap.clear()
        errorAttrsList.clear()
        errNo = null
        errMsg = null
        lamboInfo = null
    }

    fun doCheck(netCheckers: List<PathConfig>,
                @CheckType type: Int,
                url: String?,
                request: HttpRequest?,
                response: HttpResponse?,
                requestContent: String?,
                responseContent: String?) {
        mHandler?.run {
            // The whole loop runs as one task on the handler thread, which reads the request and
            // response objects after this call has returned.
            post {
                netCheckers.forEach { config ->
                    doCheck(config.config, config.urlFlag, config.bffKeyPath, type, url, request, response, requestContent, responseContent)
                    // Clearing after every config keeps one config's errors, extra attributes,
                    // errNo, errMsg and lambo info out of the next track call.
                    clear()
                }
            }
        }
    }

    private fun doCheck(
        data: NetConfigData,
        urlFlag: String?, bffKeyPath: String?,
        @CheckType type: Int,
        url: String?,
        request: HttpRequest?,
        response: HttpResponse?,
        requestContent: String?,
        responseContent: String?) {
        // code stays 0 and errResponse stays true when the response or its content is missing or
        // the status is unsuccessful, so such exchanges are still checked and tracked.
        var code: Int = 0
        var errResponse: Boolean = true
        responseContent?.let { s ->
            response?.let { r ->
                code = r.status
                if (r.isSuccessful()) {
                    errResponse = checkResponse(type, s, data, urlFlag, bffKeyPath)
                }
            }
        }
        if (errResponse) {
            // requestContent serves as both body and query, so both rule sets may run on the same
            // string.
            if (!data.requestBodyRegex.isNullOrEmpty()) {
                checkRequestBody(requestContent, data.requestBodyRegex, urlFlag)
            }
            if (!requestContent.isNullOrEmpty() && !data.requestQueryRegex.isNullOrEmpty()) {
                checkRequestQuery(requestContent, data.requestQueryRegex)
            }

            // BFF requests read lambo info from the body at data.lamboInfoPath; other types parse
            // it from the query and leave it null when the content is empty.
            if (type == TYPE_BFF) {
                lamboInfo = FindAndGetUtils.getLamboInfoFromBody(requestContent, urlFlag, data.lamboInfoPath)
            } else {
                if (!requestContent.isNullOrEmpty()) {
                    lamboInfo = FindAndGetUtils.getLamboInfoFromQuery(requestContent)
                }
            }
            // errNo and errMsg are null here unless checkResponse ran, because clear() resets them
            // after every config.
            TrackManager.track(code, lamboInfo, bffKeyPath, url, errNo, errMsg, responseContent, extraAttrsMap, errorAttrsList)
        }
    }
}
