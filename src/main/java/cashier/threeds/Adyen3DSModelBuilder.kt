/*
 * Builds a new Adyen 3DS model that copies the reference, vendor, shopper and channel id from an
 * existing model and stores the action data, serialized to JSON, as auth details.
 */
package cashier.threeds

import com.adyen.checkout.components.ActionComponentData
import com.didi.global.fintech.cashier.model.net.response.GlobalCashierAdyen3DSModel
import com.didi.global.fintech.cashier.threeds.spi.toJsonString

object Adyen3DSModelBuilder {

    @JvmStatic
    fun build(data: ActionComponentData?, model: GlobalCashierAdyen3DSModel?): GlobalCashierAdyen3DSModel {
        // A null model or null data leaves the matching fields null.
        return GlobalCashierAdyen3DSModel().apply {
            this.reference = model?.reference
            this.vendor = model?.vendor
            this.shopper = model?.shopper
            this.channelId = model?.channelId
            this.auth_details = data?.toJsonString()
        }
    }
}
