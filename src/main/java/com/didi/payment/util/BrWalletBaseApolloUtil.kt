/*
 * Builds the fintech request header and decides whether an H5 URL may receive it. The decision
 * uses a comma-separated allow list read from the fin_web_add_head_token Apollo setting.
 */
package com.didi.payment.util

import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.WalletApolloUtil
import membership2.MembershipFacade
import org.json.JSONObject
import java.net.URI

/**
 * Request header carrying the serialized token content
 */
fun getFintechHeader(): Map<String, String> {
    return mapOf("didi-fintech-header-content" to safeContent(getHeaderContent()))
}

/**
 * Login token and fintech token, empty object on failure
 */
private fun getHeaderContent(): JSONObject {
    // Any exception while reading either token yields an empty object, so the header then carries
    // {} instead of failing.
    val json = try {
        JSONObject().apply {
            put(
                "token", PayBaseParamUtil.getStringParam(
                    ApplicationContextProvider.getContext(),
                    "token"
                )
            )
            // A missing channel provider or a null channel becomes an empty string.
            put(
                "fintech_token", MembershipFacade.getChannelProvider()?.getChannel(
                    ApplicationContextProvider.getContext()
                ).orEmpty()
            )
        }
    } catch (ex: Exception) {
        JSONObject()
    }
    return json
}

/**
 * url 是否在 apollo token 白名单内
 */
fun inH5HeaderWhiteUrl(url: String?): Boolean {
    if (url.isNullOrEmpty()) return false
    val urlListStr =
        WalletApolloUtil.getParamByStatus(
            "fin_web_add_head_token",
            "url_list", ""
        ) as String?
    if (urlListStr.isNullOrEmpty()) return false
    // Entries are trimmed and blank ones dropped, so stray commas or spaces in the setting are
    // harmless.
    val urlList =
        urlListStr.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    val uri = try {
        URI(url)
    } catch (ex: Exception) {
        return false
    }
    if (!"https".equals(uri.scheme, ignoreCase = true)) return false
    val host = uri.host
    if (host.isNullOrEmpty()) return false
    val path = uri.rawPath.orEmpty()
    return urlList.any { matchesWhiteEntry(host, path, it) }
}

private fun matchesWhiteEntry(host: String, path: String, entry: String): Boolean {
    val entryUri = try {
        URI(if (entry.contains("://")) entry else "https://$entry")
    } catch (ex: Exception) {
        return false
    }
    val entryHost = entryUri.host?.trimStart('.')
    if (entryHost.isNullOrEmpty()) return false
    // The entry host matches itself or any subdomain. The leading dot in the suffix check stops a
    // host that merely ends in the same letters from matching.
    val hostMatches = host.equals(entryHost, ignoreCase = true) ||
        host.endsWith(".$entryHost", ignoreCase = true)
    if (!hostMatches) return false
    val entryPath = entryUri.rawPath.orEmpty()
    // An entry with no path, or just /, allows every path on the host; otherwise the URL path must
    // start with the entry path.
    return entryPath.isEmpty() || entryPath == "/" || path.startsWith(entryPath)
}

private fun safeContent(json: JSONObject): String {
    return try {
        json.toString()
    } catch (ex: Exception) {
        "{}"
    }
}
