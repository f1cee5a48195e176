/*
 * Builds the set of host patterns for the wallet RPC interceptor. It merges the built-in patterns
 * with a comma-separated list read from an Apollo toggle.
 */
package com.didi.payment.diff_driver

import com.didichuxing.apollo.sdk.ApolloClient

object WalletApollo {

    private const val ibt_wallet_rpc_interceptor_host_regex_toggle = "ibt_wallet_rpc_interceptor_host_regex_toggle"

    /**
     * These patterns are always included, whether or not the toggle is on.
     */
    private val buildInHosts = arrayListOf(
        "wallet(-[A-Za-z0-9]+)?\\.corp\\.example",
        "pay(-[A-Za-z0-9]+)?\\.corp\\.example"
    )

    fun getWalletRpcInterceptorHosts(): Set<String> {
        val apolloToggle = ApolloClient.getToggle("ibt_wallet_rpc_interceptor_host_regex_toggle", false)
        // LinkedHashSet keeps the built-ins first, then the remote entries in config order, and
        // drops duplicates. For example, host_regexes "a,b,a" adds only a and b.
        val result = LinkedHashSet<String>()
        result.addAll(buildInHosts)
        if (apolloToggle.isEnabled) {
            val config = apolloToggle.config
            val hostRegexStr = config.getString("host_regexes","")
            if (!hostRegexStr.isNullOrBlank()) {
                try {
                    // Entries are split on commas without trimming, so " x" keeps its leading
                    // space. A disabled toggle or a blank config leaves only the built-ins.
                    result.addAll(hostRegexStr.split(","))
                } catch (ex: Throwable) {

                }
            }
        }
        return result
    }

}
