/*
 * Resolves a scene id by creating, through UrlRouter, the MarketingSceneService registered under
 * the given alias and asking it for the Brazil or Mexico id according to the country code.
 */
package com.didi.payment.marketing.args

import com.didi.payment.marketing.service.MarketingSceneService
import router.UrlRouter

object MarketingSceneFactory {

    @JvmStatic
    fun obtainSceneId(sceneAlias: String, countyCoe: String?): String? {
        val recommendService: MarketingSceneService? =
            UrlRouter.service(MarketingSceneService::class.java).alias(sceneAlias).create()
        // An unknown or null country code yields an empty string, while a missing service yields
        // null for BR or MX.
        return when {
            countyCoe == CountyEnum.BRAZIL.CODE -> {
                recommendService?.obtainBrazilSceneId()
            }
            countyCoe == CountyEnum.MEXICO.CODE -> {
                recommendService?.obtainMexicoSceneId()
            }
            else -> {
                ""
            }
        }
    }
}
