/*
 * Builds the answer to a merchant payment request from its request type, outcome and message.
 */
package global.didi.pay.merchant.processor.model

import global.didi.pay.merchantcore.model.DPayResponse

object MerchantResponseFactory {
    fun getInstance(type: MerchantRequestType, response: DPayResponse, message: String?): MerchantResponse =
        MerchantResponse(type, response, message)
}
