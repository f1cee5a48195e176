/*
 * Static URL helpers that reduce a URL to its scheme, host and path, test for an http or https
 * scheme, and log events before forwarding them to the Omega tracking SDK.
 */
package util

import android.net.Uri
import android.text.TextUtils
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import com.didi.onehybrid.log.OneHybridLog

object UrlUtils {
    /** The URL's host, or null when it has none. */
    @JvmStatic
    fun getHost(url: String?): String? = Uri.parse(url).host

    @JvmStatic
    fun toBaseUrl(url: String?): String {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        val host = uri.host
        val segments = uri.pathSegments
        val base = StringBuilder()
        base.append(scheme).append("://")
        base.append(host)
        base.append("/")
        for (segment in segments) {
            base.append(segment).append("/")
        }
        var baseUrl = base.toString()
        baseUrl = baseUrl.substring(0, base.length - 1)
        return baseUrl
    }

    @JvmStatic
    fun isHttpUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // Null, empty or unparseable input yields false, and the scheme comparison is
        // case-sensitive.
        return try {
            val scheme = Uri.parse(url).scheme
            "http" == scheme || "https" == scheme
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun addQueryParameter(url: String?, name: String, value: String?): String? {
        if (TextUtils.isEmpty(url)) {
            return url
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(name, value).build().toString()
    }

    @JvmStatic
    fun trackOmegaEvent(eventId: String, attrs: Map<String?, Any?>) {
        OneHybridLog.log("Omega trackEvent ：eventId $eventId  attrs size ：" + attrs.size)
        OmegaSDKAdapter.trackEvent(eventId, attrs as Map<String, Any?>)
    }
}
