/*
 * Implements the marketing scene service registered under the Latour home alias, returning a fixed
 * Brazil scene id chosen by environment and an empty Mexico id.
 */
package com.didi.payment.commonsdk.impl

import com.didi.drouter.annotation.Service
import com.didi.payment.base.utils.WalletApolloUtil
import com.didi.payment.marketing.service.MarketingSceneService

@Service(alias = SCENE_LATOUR_HOME, function = [MarketingSceneService::class])
class LatourHomeSceneServiceImpl : MarketingSceneService {

    override fun obtainBrazilSceneId(): String {
        // When WalletApolloUtil.getSimEnvSceneId() is true the first constant is returned,
        // otherwise the second.
        return if (WalletApolloUtil.getSimEnvSceneId()) "348609053766" else "348610364529"
    }

    override fun obtainMexicoSceneId(): String {
        return ""
    }
}
