/*
 * A payment request a merchant app hands to the pay SDK: the pay order id and the merchant's
 * signature over it. The cashier sends the whole request on as JSON.
 */
package global.didi.pay.merchantcore.model

import java.io.Serializable

data class DPayRequest(
    var payOrderId: String? = null,
    var sign: String? = null
) : Serializable
