/*
 * Request settings: an app flag, header maps and a query-key removal hook, plus a fixed set of
 * token key names.
 */
package com.didi.global.fintech.service.http

interface NetworkConfig {
    /**
     * 是否 APP 端
     */
    val isApp: Boolean

    val header: Map<String, String>?

    val fintechHeader: Map<String, String>?

    fun removeQueryKey(url: String, remove: Set<String>?): String

    companion object SensitiveKeys {
        private val TOKEN_KEYS = setOf("token", "fintech_token")

        fun tokenKeys(): Set<String> = TOKEN_KEYS

        /** A fresh copy of the token keys that the caller may add to. */
        fun mutableKeys(): MutableSet<String> = TOKEN_KEYS.toMutableSet()
    }
}
