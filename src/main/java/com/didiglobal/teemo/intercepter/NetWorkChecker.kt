/*
 * Holds the network-check configs and tells the interceptor which requests to check. The configs
 * come as JSON ({"data": [NetConfigData, ...]}) from an Apollo toggle parameter or from a string;
 * a config with a bffKeyPath belongs to a BFF ability, the others to an API path. BFF calls are
 * the multi-ability requests ("/halo/v1/multi/ability"), gateway calls go to ".../gateway".
 */
package com.didiglobal.teemo.intercepter

import android.net.Uri
import android.util.Log
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.foundation.net.http.HttpMethod
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didiglobal.teemo.model.NetConfig
import com.didiglobal.teemo.model.NetConfigData
import com.google.gson.Gson
import org.json.JSONObject

object NetWorkChecker {

    /** The Apollo toggle Teemo.init() reads; its "config" parameter holds the JSON. */
    const val DEFAULT_APOLLO_NAME = "teemo_net_check"
    private const val PARAM_CONFIG = "config"
    private const val BFF_PATH = "/halo/v1/multi/ability"

    @Volatile
    private var configs: Map<String, NetConfigData> = emptyMap()

    @Volatile
    private var bffConfigs: Map<String, List<NetConfigData>> = emptyMap()

    /** Loads the configs of an allowed toggle; a toggle that is off leaves them as they are. */
    @JvmStatic
    @JvmOverloads
    fun initFromApollo(apolloName: String = DEFAULT_APOLLO_NAME) {
        val toggle = ApolloClient.getToggle(apolloName)
        if (!toggle.allow()) {
            return
        }
        initFromString(toggle.params?.getStringParam(PARAM_CONFIG, null))
    }

    /** Replaces the configs with those of the JSON; empty or unreadable JSON clears them. */
    @JvmStatic
    fun initFromString(jsonString: String?) {
        val list = try {
            if (jsonString.isNullOrEmpty()) null else Gson().fromJson(jsonString, NetConfig::class.java)?.data
        } catch (e: Exception) {
            Log.w("NetWorkChecker", "config error:" + e.message)
            null
        }
        val apis = HashMap<String, NetConfigData>()
        val bffs = HashMap<String, MutableList<NetConfigData>>()
        list?.forEach { data ->
            val path = data.path ?: return@forEach
            if (data.bffKeyPath.isNullOrEmpty()) {
                apis[path] = data
            } else {
                bffs.getOrPut(path) { ArrayList() }.add(data)
            }
        }
        configs = apis
        bffConfigs = bffs
    }

    @JvmStatic
    fun isBFFUrl(path: String): Boolean = path.contains(BFF_PATH)

    @JvmStatic
    fun isGateWayUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        return Uri.parse(url).path?.endsWith("/gateway") == true
    }

    /**
     * The key a plain API call is configured under: the gateway's "api" query value, else the
     * configured path the URL path ends with, else the URL path itself.
     */
    @JvmStatic
    fun getApiPathFromUrlAndConfig(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        val uri = Uri.parse(url)
        if (isGateWayUrl(url)) {
            uri.getQueryParameter("api")?.let { return it }
        }
        val path = uri.path ?: return ""
        return configs.keys.firstOrNull { path.endsWith(it) } ?: path
    }

    @JvmStatic
    fun getConfig(apiPath: String?): NetConfigData? = apiPath?.let { configs[it] }

    @JvmStatic
    fun getBffConfig(apiName: String?): List<NetConfigData>? = apiName?.let { bffConfigs[it] }

    /** A BFF config applies when the request's "abilities" hold the first key of its path. */
    @JvmStatic
    fun isCheckBff(bffKeyPath: String, requestData: String): Boolean {
        val abilities = try {
            JSONObject(requestData).optJSONObject("abilities")
        } catch (e: Exception) {
            null
        } ?: return false
        return abilities.has(bffKeyPath.substringBefore("."))
    }

    /** The data a request sends: the query of a GET, else the body text. */
    @JvmStatic
    fun getRequestData(request: HttpRequest): String? {
        if (request.method == HttpMethod.GET) {
            return Uri.parse(request.url).encodedQuery
        }
        val bytes = request.entity?.bytes ?: return null
        return String(bytes, Charsets.UTF_8)
    }
}
