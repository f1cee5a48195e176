/*
 * Exposes AllowedHosts.getHosts() as the WhiteUrlProvider whitelist, registered through the
 * drouter Service annotation.
 */
package com.didi.payment.diff_driver.web

import com.didi.drouter.annotation.Service
import com.didi.global.fintech.service.web.WhiteUrlProvider
import com.pribeno.diff_base.web.AllowedHosts

// 纯 Kotlin 实现白名单 Provider
@Service(cache = 2, function = [WhiteUrlProvider::class])
class MxWebLocalService : WhiteUrlProvider {
    override fun whiteUrlSet(): Set<String> = AllowedHosts.hosts
}
