/*
 * Tells whether a 3DS result model is routed to Cybersource: its channel names the Cybersource
 * vendor (a missing channel is not).
 */
package cybs

import com.didi.global.fintech.cashier.base.common.model.Result3DSModel
import global.didi.pay.threeds.utils.ThreeDSVendor

object CybsRouteChecker {

    @JvmStatic
    fun isCybsRoute(model: Result3DSModel): Boolean {
        return ThreeDSVendor.isCyberSource(model.channelNameOf3ds ?: return false)
    }
}
