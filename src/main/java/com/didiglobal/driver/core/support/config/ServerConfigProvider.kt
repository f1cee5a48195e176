/*
 * Exposes the config held by ServerConfig through the key-value store bridge, forwarding lookups,
 * size, emptiness and clearing to the shared instance.
 */
package com.didiglobal.driver.core.support.config

import app.bridge.KeyValueStore
import com.didichuxing.driver.sdk.RegionUtils
import app.facade.TerminalInfoProxy
import serviceannotation.ServiceAlias
import util.StringUtils2
import util.UrlUtils
import web.UrlBuilder

@ServiceAlias
class ServerConfigProvider : KeyValueStore {

    override fun getKey(): String? = ServerConfig.getInstance().getKey()

    override fun getName(): String? {
            // The name property is derived from the license_agreement_url entry. When that is
            // empty, it uses a fixed address for the bus region or a built default otherwise, and
            // the brand is always appended as the appID query parameter.
            var agreementUrl = lookup("license_agreement_url")
            if (StringUtils2.isEmpty(agreementUrl)) {
                agreementUrl = if (RegionUtils.isRegion("bus")) {
                    "https://privacycenter.example/directory/MX/101835"
                } else {
                    UrlBuilder().append("").build()
                }
            }
            return UrlUtils.addQueryParameter(
                agreementUrl,
                "appID",
                TerminalInfoProxy.getInstance().brand
            )
        }

    override fun size(): Int = ServerConfig.getInstance().getSize()

    override fun isEmpty(): Boolean = ServerConfig.getInstance().isEmpty()

    override fun lookup(key: String?): String? {
        return ServerConfig.getInstance().getValue(key)
    }

    override fun clear() {
        ServerConfig.getInstance().clear()
    }

}
