/*
 * Starts the cashier for a merchant payment request. handle says whether this request is to be
 * served; type says where it came from; an SDK request arrives as a DPayRequest, PC and H5
 * requests as the JSON string; stash carries extra values such as "wsgenv".
 */
package global.didi.pay.merchant.processor

import android.app.Activity
import global.didi.pay.merchant.processor.model.MerchantRequestType
import global.didi.pay.merchantcore.model.DPayRequest
import org.json.JSONObject

interface MerchantRequestHandler {
    fun startMerchantRequest(
        handle: Boolean,
        activity: Activity,
        type: MerchantRequestType,
        paramJson: String?,
        request: DPayRequest?,
        stash: JSONObject?
    )
}
