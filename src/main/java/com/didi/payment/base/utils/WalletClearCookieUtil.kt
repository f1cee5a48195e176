/*
 * Expires WebView cookies for domains listed in a remote config string. The string is split into
 * domains, and each domain is also added in a dot-prefixed form. Every cookie name found for a
 * domain is then reset with a past expiry, and the changes are flushed.
 */
package com.didi.payment.base.utils

import android.webkit.CookieManager

/**
 * 清理Cookie
 */
object WalletClearCookieUtil {

    private fun getDomainSet(domainName: String?, set: HashSet<String>) {
        if (domainName.isNullOrEmpty())
            return
        domainName?.let {
            set.add(it)//添加原始
        }
        // The leading dot also covers subdomains, e.g. "a.com" adds both "a.com" and ".a.com".
        set.add(".$domainName")//添加匹配子域名
    }

    private fun loadDomainArray(): Set<String>? {
        val s =
            WalletApolloUtil.getParamByStatus("wallet_clear_domaincookie", "domain", "")

        if (s.isNullOrEmpty())
            return null
        // Drops the first and last characters before splitting on "/", e.g. "[a.com/b.com]" yields
        // a.com and b.com.
        val substring = s.substring(1, s.length - 1)
        val set = HashSet<String>()
        val domainArray = substring!!.split("/")
        for (domainName in domainArray) {
            getDomainSet(domainName, set)
        }
        return set
    }

    fun clearCookiesFromDomain() {
        val domainArray: Set<String>? = loadDomainArray()
        if (domainArray.isNullOrEmpty())
            return

        var cookieManager: CookieManager? = null
        try {
            cookieManager = CookieManager.getInstance()
            if (cookieManager == null)
                return

            for (domain in domainArray) {
                var cookies: String? = cookieManager!!.getCookie(domain) ?: continue
                for (cookie in cookies!!.split(";")) {
                    // Only the part before the first "=" is used; the value is ignored.
                    val split = cookie.split("=")
                    //误杀警告 清理对应domain目标的所有cookie key
                    cookieManager!!.setCookie(
                        domain,
                        split[0] + "=; Expires=Wed, 31 Dec 2015 23:59:59 GMT"
                    )
                }
            }
            // This persists the expiries. It is skipped if any earlier call throws, because the
            // catch below swallows every exception silently.
            cookieManager!!.flush()
        } catch (e: Exception) {
        }
    }
}
