/*
 * Hands the end of a merchant payment back to where the request came from. The cashier page that
 * served the request gets the outcome as its activity result and closes; an H5 or PC request whose
 * page named a return URL goes on to that URL.
 */
package global.didi.pay.merchant.processor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import global.didi.pay.merchant.processor.model.MerchantRequestType
import global.didi.pay.merchant.processor.model.MerchantResponse
import global.didi.pay.merchantcore.model.DPayResponse

enum class GlobalMerchantUnifiedPayProcessor {
    INS;

    fun onHandleMerchantResponse(context: Context, response: MerchantResponse) {
        val returnUrl = response.message
        if (response.type != MerchantRequestType.TYPE_MERCHANT_SDK && !returnUrl.isNullOrEmpty()) {
            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(returnUrl)).apply {
                    if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }
        val activity = context as? Activity ?: return
        val data = Intent()
            .putExtra("code", response.response.code)
            .putExtra("from_type", response.type.string())
            .putExtra("message", response.message)
        activity.setResult(if (response.response == DPayResponse.SUCCESS) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        activity.finish()
    }
}
