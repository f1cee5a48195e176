/*
 * Resolves a push domain name into all of its addresses, through either the HTTP DNS manager or
 * the system resolver, and joins them into one underscore-separated string. Both lookups build
 * that string the same way. isHttpDnsEnabled reads a remote toggle once and caches it, and
 * PushUrlProvider uses that cached flag to choose which lookup to call.
 */
package com.didiglobal.driver.core.sdk.push

import com.didichuxing.apollo.sdk.ApolloClient
import selvolor.HttpDnsManager
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * 解析推送域名对应的全部IP，以下划线拼接
 */
object PushIpResolver2 {

    fun lookupHttpDnsIps(pushDomainName: String): String {
        var ips = ""
        val dnsResult = HttpDnsManager.getInstance().fullLookup(pushDomainName)
        if (dnsResult != null && dnsResult.getIps() != null && !dnsResult.getIps().isEmpty()) {
            val list = dnsResult.getIps()
            for (info in list) {
                ips += info.toString() + "_"
            }
            // Drops the trailing underscore that the loop leaves after the last entry.
            if (ips.length > 1) {
                ips = ips.substring(0, ips.length - 1)
            }
        }
        return ips
    }

    /**
     * InetAddress.getAllByName throws UnknownHostException when the name cannot be resolved, so
     * callers must catch it.
     */
    @Throws(UnknownHostException::class)
    fun lookupSystemIps(pushDomainName: String): String {
        var ips = ""
        val addrs: Array<out InetAddress> = InetAddress.getAllByName(pushDomainName)
        if (addrs.isNotEmpty()) {
            for (addr in addrs) {
                ips += addr.hostAddress + "_"
            }
            if (ips.length > 1) {
                ips = ips.substring(0, ips.length - 1)
            }
        }
        return ips
    }

    /**
     * Stays null until the first isHttpDnsEnabled call. After that the toggle value is kept for
     * the object's lifetime, and later toggle changes are not seen.
     */
    private var dnsFlagCache: Boolean? = null

    fun isHttpDnsEnabled(): Boolean {
        dnsFlagCache?.let {
            return it
        }

        val enabled = ApolloClient.getToggle("", false).enabled()
        val result = if (enabled) {
            true
        } else {
            false
        }
        dnsFlagCache = result
        return result
    }
}
