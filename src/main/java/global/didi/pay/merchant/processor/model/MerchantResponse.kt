/*
 * The answer to one merchant payment request: where the request came from, how it ended and the
 * message (for a finished page, its return URL) that goes back with it.
 */
package global.didi.pay.merchant.processor.model

import global.didi.pay.merchantcore.model.DPayResponse

data class MerchantResponse(
    val type: MerchantRequestType,
    val response: DPayResponse,
    val message: String?
)
