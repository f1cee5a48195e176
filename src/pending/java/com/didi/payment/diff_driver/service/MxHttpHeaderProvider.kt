/*
 * Supplies network headers for fintech calls. getHeader combines the omega id under oid with the
 * encoded fintech header content, and query key removal is delegated to HeaderUtils.
 */
package com.didi.payment.diff_driver.service

import com.didi.drouter.annotation.Service
import com.didi.global.fintech.service.http.NetworkConfig
import com.didichuxing.omega.sdk.Omega
import header.HeaderUtils

@Service(function = [NetworkConfig::class], cache = 2)
class MxHttpHeaderProvider : NetworkConfig {
    override fun getFintechHeader(): Map<String, String> {
        return mapOf(
            "didi-fintech-header-content" to HeaderUtils.encode(HeaderUtils.rawContent())
        )
    }

    override fun getHeader(): Map<String, String> {
        val header = hashMapOf("oid" to Omega.getOmegaIdSafety())
        // putAll runs second, so a fintech entry keyed oid would replace the omega id.
        header.putAll(getFintechHeader())
        return header
    }

    override fun isApp(): Boolean {
        return false
    }

    override fun removeQueryKey(url: String, removeKeys: MutableSet<String>?): String {
        return HeaderUtils.removeQueryKeys(url, removeKeys)
    }
}
