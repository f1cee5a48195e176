/*
 * Supplies network headers for fintech calls. header combines the omega id under oid with the
 * encoded fintech header content (the login and fintech tokens, getFintechHeader), and query key
 * removal is delegated to UrlUtils.
 */
package com.didi.payment.diff_driver.service

import com.didi.drouter.annotation.Service
import com.didi.global.fintech.service.http.NetworkConfig
import com.didi.global.fintech.service.http.UrlUtils
import com.didi.payment.util.getFintechHeader
import com.didichuxing.omega.sdk.Omega

@Service(function = [NetworkConfig::class], cache = 2)
class MxHttpHeaderProvider : NetworkConfig {
    override val fintechHeader: Map<String, String>
        get() = getFintechHeader()

    override val header: Map<String, String>
        get() {
            val header = hashMapOf("oid" to Omega.getOmegaIdSafety())
            // putAll runs second, so a fintech entry keyed oid would replace the omega id.
            header.putAll(fintechHeader)
            return header
        }

    override val isApp: Boolean
        get() = false

    override fun removeQueryKey(url: String, removeKeys: Set<String>?): String {
        return UrlUtils.removeQueryKeys(url, removeKeys) ?: url
    }
}
