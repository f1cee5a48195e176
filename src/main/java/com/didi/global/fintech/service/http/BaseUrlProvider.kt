/*
 * Resolves the base URL from a HostProvider found through UrlRouter, falls back to a fixed default
 * on null or empty, and caches the outcome.
 */
package com.didi.global.fintech.service.http

import router.UrlRouter

object BaseUrlProvider {
    private var cachedHost: String? = null

    @get:JvmName("baseUrl")
    val baseUrl: String
        get() {
            cachedHost?.takeIf { it.isNotEmpty() }?.let { return it }
            val host = UrlRouter.find(HostProvider::class.java)
                .get()
                ?.getHost()
                ?.takeIf { it.isNotEmpty() }
                ?: "https://wallet.example"
            // The default is cached too, so a provider registered later is not consulted.
            cachedHost = host
            return host
        }

    /**
     * The same URL as baseUrl, in the form that Kotlin and Java callers write (getBaseUrl()).
     */
    fun getBaseUrl(): String = baseUrl
}
