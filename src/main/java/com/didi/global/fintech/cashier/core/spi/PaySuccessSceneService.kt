/*
 * Supplies marketing scene ids for the pay-success step: Brazil gets an empty id, while Mexico
 * gets one of two fixed ids picked by a feature flag that defaults to off.
 */
package com.didi.global.fintech.cashier.core.spi

import com.didi.drouter.annotation.Service
import com.didi.payment.marketing.service.MarketingSceneService
import config.FeatureFlags

@Service(alias = "cashier_pay_success_scene",
        function = [MarketingSceneService::class]
)
class PaySuccessSceneService : MarketingSceneService {

    override fun obtainBrazilSceneId(): String {
        return ""
    }

    override fun obtainMexicoSceneId(): String {
        return if (FeatureFlags.isEnabled("Fintech_native_resource_test", false)) "343598131399" else "343598030720"
    }

}
