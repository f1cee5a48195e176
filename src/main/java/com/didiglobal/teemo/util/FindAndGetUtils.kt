/*
 * Reads the values the network checks look at. A key path is dot-separated ("data.list.0.id"):
 * each part is an object key or, on an array, an index. For a BFF exchange the urlFlag names the
 * ability, so a path is first looked up inside that ability's object (request "abilities.<name>",
 * reply "data.<name>") and then from the top of the JSON.
 */
package com.didiglobal.teemo.util

import android.net.Uri
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didiglobal.teemo.model.LamboInfo
import com.didiglobal.teemo.model.NetConfigData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object FindAndGetUtils {

    /** TeemoManager.TYPE_BFF: the check type of BFF exchanges. */
    private const val TYPE_BFF = 1
    private const val DEFAULT_ERR_NO_PATH = "errno"
    private const val DEFAULT_ERR_MSG_PATH = "errmsg"

    /** The reply body as text, or null when the reply has no body. */
    @JvmStatic
    fun getBodyFrom(response: HttpResponse?): String? {
        val bytes = response?.entity?.bytes ?: return null
        return String(bytes, Charsets.UTF_8)
    }

    @JvmStatic
    fun getErrNo(type: Int, urlFlag: String?, data: NetConfigData, json: JSONObject?): String? {
        val path = data.errData?.errNoPath ?: DEFAULT_ERR_NO_PATH
        return findValueByPathForList(path, json, if (type == TYPE_BFF) urlFlag else null)
    }

    @JvmStatic
    fun getErrMsg(type: Int, urlFlag: String?, data: NetConfigData, json: JSONObject?): String? {
        val path = data.errData?.errMsgPath ?: DEFAULT_ERR_MSG_PATH
        return findValueByPathForList(path, json, if (type == TYPE_BFF) urlFlag else null)
    }

    /** The value at keyPath in a reply, as text; null when the path or the reply has none. */
    @JvmStatic
    fun findValueByPathForList(keyPath: String?, json: JSONObject?, urlFlag: String?): String? {
        if (keyPath.isNullOrEmpty() || json == null) {
            return null
        }
        val ability = if (urlFlag.isNullOrEmpty()) null else json.optJSONObject("data")?.optJSONObject(urlFlag)
        val value = ability?.let { find(it, keyPath) } ?: find(json, keyPath)
        return value?.toString()
    }

    /** The value at keyPath in a request body (JSON text); null when the body is not JSON. */
    @JvmStatic
    fun findValueByPath(keyPath: String?, body: String, urlFlag: String?): Any? {
        if (keyPath.isNullOrEmpty()) {
            return null
        }
        val json = parse(body) ?: return null
        val ability = if (urlFlag.isNullOrEmpty()) null else json.optJSONObject("abilities")?.optJSONObject(urlFlag)
        return ability?.let { find(it, keyPath) } ?: find(json, keyPath)
    }

    @JvmStatic
    fun getLamboInfoFromBody(content: String?, urlFlag: String?, lamboInfoPath: String?): String? {
        if (content.isNullOrEmpty()) {
            return null
        }
        return findValueByPath(lamboInfoPath, content, urlFlag)?.toString()
    }

    /** Lambo info from the "trace_name" and "span_id" query values; null when neither is there. */
    @JvmStatic
    fun getLamboInfoFromQuery(query: String?): String? {
        if (query.isNullOrEmpty()) {
            return null
        }
        val uri = Uri.parse("q://q?" + query.removePrefix("?"))
        val traceName = uri.getQueryParameter("trace_name")
        val spanId = uri.getQueryParameter("span_id")
        if (traceName == null && spanId == null) {
            return null
        }
        return LamboInfo(traceName, spanId).toJson()
    }

    private fun parse(text: String): JSONObject? {
        return try {
            JSONObject(text)
        } catch (e: JSONException) {
            null
        }
    }

    private fun find(root: JSONObject, keyPath: String): Any? {
        var node: Any? = root
        for (key in keyPath.split(".")) {
            node = when (node) {
                is JSONObject -> node.opt(key)
                is JSONArray -> key.toIntOrNull()?.let { node.opt(it) }
                else -> null
            }
            if (node == null || node == JSONObject.NULL) {
                return null
            }
        }
        return node
    }
}
