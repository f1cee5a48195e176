/*
 * Turns a numeric result code and a type name into a merchant response and passes it to the
 * unified pay processor. When the type name resolves to no request type, it finishes the hosting
 * activity if the context is one.
 */
package merchant

import android.app.Activity
import android.content.Context
import cashier.view.ThreeDsLauncher
import global.didi.pay.merchant.processor.GlobalMerchantUnifiedPayProcessor
import global.didi.pay.merchant.processor.model.MerchantRequestType
import global.didi.pay.merchant.processor.model.MerchantResponseFactory
import global.didi.pay.merchantcore.model.DPayResponse
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "globalapi")
class GlobalMerchantResponseHandler : ThreeDsLauncher {

    override fun launchThreeDs(context: Context, resultCode: Int?, typeName: String?, message: String?) {

        val type = MerchantRequestType.type(typeName)
        // Only code 1 means success; 2, null or any other value becomes cancel, so resultCode 3
        // yields CANCEL.
        val response = when(resultCode) {
            1 -> DPayResponse.SUCCESS
            2 -> DPayResponse.CANCEL
            else -> DPayResponse.CANCEL
        }

        if(type != null) {
            val merchantResponse = MerchantResponseFactory.getInstance(type, response, message)
            GlobalMerchantUnifiedPayProcessor.INS.onHandleMerchantResponse(context, merchantResponse)
        } else {
            (context as? Activity)?.finish()
        }
    }
}
