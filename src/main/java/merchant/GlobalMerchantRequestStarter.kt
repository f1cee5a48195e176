/*
 * Builds cashier parameters from a merchant request, picking the source by request type, then
 * starts the default cashier and reports a tracking event. SDK requests are assembled from the
 * typed request object, while PC and H5 requests are parsed from the raw JSON string. All three
 * tag the parameters with the request type under from_type.
 */
package merchant

import android.app.Activity
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.google.gson.Gson
import global.didi.pay.merchant.processor.MerchantRequestHandler
import global.didi.pay.merchant.processor.model.MerchantRequestType
import global.didi.pay.merchantcore.model.DPayRequest
import global.didi.pay.merchantcore.model.getStringOrNull
import org.json.JSONObject
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "globalapi")
class GlobalMerchantRequestStarter : MerchantRequestHandler {

    override fun startMerchantRequest(handle: Boolean, activity: Activity,
                                      type: MerchantRequestType,
                                      paramJson: String?,
                                      request: DPayRequest?,
                                      stash: JSONObject?) {

        // When handle is false, nothing is started or tracked.
        if(!handle) return

        val cashierParam = when(type) {
            MerchantRequestType.TYPE_MERCHANT_SDK -> {
                val payOrderId = request?.payOrderId
                val sign = request?.sign
                // The whole request is serialized with Gson as the params payload, and its sign
                // and pay order id go alongside under the "RSA" sign type.
                val paramsJson = Gson().toJson(request)
                CashierParam(sign, "RSA", paramsJson, payOrderId).apply {
                    cashierExt.put("from_type", type.string())
                    // wsgEnv存放到cashierExt中，关键字merchant_wsgenv
                    cashierExt.put("merchant_wsgenv", stash?.getStringOrNull("wsgenv") ?: "")
                }
            }
            // PC requests get no merchant_wsgenv entry, unlike the SDK and H5 branches.
            MerchantRequestType.TYPE_PC -> {
                CashierParam.fromJson(paramJson).apply {
                    cashierExt.put("from_type", type.string())
                }
            }
            MerchantRequestType.TYPE_H5 -> {
                CashierParam.fromJson(paramJson).apply {
                    cashierExt.put("from_type", type.string())
                    // wsgEnv存放到cashierExt中，关键字merchant_wsgenv
                    cashierExt.put("merchant_wsgenv", stash?.getStringOrNull("wsgenv") ?: "")
                }
            }
        }
        CashierFacade.getInstance().startCashierDefault(activity, cashierParam, null)
        // Tracking runs after the cashier start and passes the raw paramJson even for SDK
        // requests, where it may be null.
        CashierTracker2.reportMerchantsEvent(type.string(), "", paramJson)
    }
}
