/*
 * Builds and inspects web URLs for the cashier. One path adds a fixed set of device and location
 * query parameters, taken from the wallet parameter helper, to a URL. Another adds caller-supplied
 * parameters without overriding ones already in the query. Two checks report whether a string or
 * Uri uses an http or https scheme. Every entry point returns an empty string or false for empty
 * input instead of parsing it.
 */
package app.cashier3

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.didi.payment.base.utils.WalletCommonParamsUtil

/**
 * URL构建器，用于处理URL相关的通用操作
 * 包括添加通用参数、URI追加参数、判断HTTP协议等功能
 */
object WebUrlBuilder {

    /**
     * 添加通用参数到URL
     * 
     * @param commonUrl url地址
     * @param context 上下文对象
     * @return 处理后的URL字符串
     */
    fun appendCommonParams(commonUrl: String?, context: Context): String {
        if (TextUtils.isEmpty(commonUrl)) {
            return ""
        }

        var uriBd = Uri.parse(commonUrl).buildUpon()
        // Both parameter maps are merged into one map, and getCommonParam is put second, so its
        // value wins when a key appears in both.
        val temp: MutableMap<String, Any?> = mutableMapOf()
        temp.putAll(WalletCommonParamsUtil.getAllParams(context))
        temp.putAll(WalletCommonParamsUtil.getCommonParam(context))

        // Each key is appended even when it is missing, as an empty value, so the query always
        // carries these names; appendQueryParameter adds rather than replaces, so a key already in
        // commonUrl appears twice.
        uriBd.appendQueryParameter("appversion", temp["appversion"]?.toString() ?: "")
        uriBd.appendQueryParameter("dviceid", temp["dviceid"]?.toString() ?: "")
        uriBd.appendQueryParameter("imei", temp["imei"]?.toString() ?: "")
        uriBd.appendQueryParameter("lat", temp["lat"]?.toString() ?: "")
        uriBd.appendQueryParameter("lng", temp["lng"]?.toString() ?: "")
        uriBd.appendQueryParameter("model", temp["model"]?.toString() ?: "")
        uriBd.appendQueryParameter("uid", temp["uid"]?.toString() ?: "")
        // top_bar_height is always sent as 0, whatever the merged maps hold.
        uriBd.appendQueryParameter("top_bar_height", "0")

        return uriBd.toString()
    }

    /**
     * 构建带参数的URL
     * 
     * @param url 基础URL
     * @param paramMap 参数映射
     * @return 构建完成的URL字符串
     */
    fun buildUrlWithParams(url: String?, paramMap: Map<String, Any?>?): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        val uri = Uri.parse(url)
        val build = appendQueryParams(uri, paramMap)
        return build.toString()
    }

    /**
     * URI追加查询参数
     * 
     * @param uri 目标URI
     * @param paramMap 参数映射
     * @return 构建器对象
     */
    private fun appendQueryParams(uri: Uri, paramMap: Map<String, Any?>?): Uri.Builder {
        val builder = uri.buildUpon()
        if (paramMap == null || paramMap.isEmpty()){
            return builder
        }
        // An opaque URI such as mailto:x has no hierarchical query, and getQueryParameter below
        // would throw on it, so it is returned unchanged.
        if (uri.isOpaque) {
            return builder
        }
        for ((key, value) in paramMap) {
            if (TextUtils.isEmpty(key)) {
                continue
            }
            // Keys already in the original query are skipped, so existing values take precedence;
            // for example, url ?a=1 with map {a=2, b=3} gives ?a=1&b=3.
            if (uri.getQueryParameter(key) != null) {
                continue
            }
            // String templating turns a null value into the text null instead of dropping the key.
            builder.appendQueryParameter(key, "$value")
        }
        return builder
    }

    /**
     * 判断URL是否为HTTP/HTTPS协议
     * 
     * @param url URL字符串
     * @return 是否为HTTP协议
     */
    fun isHttpUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        return isHttpUri(Uri.parse(url))
    }

    /**
     * 判断URI是否为HTTP/HTTPS协议
     * 
     * @param uri URI对象
     * @return 是否为HTTP协议
     */
    fun isHttpUri(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        val scheme = uri.scheme
        if (TextUtils.isEmpty(scheme)) {
            return false
        }
        return "http".equals(scheme, ignoreCase = true) || "https".equals(scheme, ignoreCase = true)
    }
}
