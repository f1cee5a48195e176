/*
 * The wallet server's host for BaseUrlProvider: the setting wallet.server (a system property), or
 * null when it is not set, so that BaseUrlProvider keeps its default host.
 */
package com.didi.global.fintech.service.http

import com.didi.drouter.annotation.Service

@Service(function = [HostProvider::class])
class WalletServerHostProvider : HostProvider {
    override fun getHost(): String? = System.getProperty("wallet.server")
}
