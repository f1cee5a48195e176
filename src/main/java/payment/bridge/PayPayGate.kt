/*
 * Registered as a service, this handler passes PayPay account binding straight to the global
 * payment API, and the outcome arrives only through the supplied callback.
 */
package payment.bridge

import android.app.Activity
import com.didi.sdk.global.DidiGlobalPayPayData.AddPayPayParam
import com.didi.sdk.global.GlobalPaymentApiHolder
import com.didi.sdk.global.PayPayResultCallback
import pay.bridge.PayPayHandler
import serviceannotation.ServiceAlias

/**
 * PayPay bridge: binding a PayPay account with a callback.
 */
@ServiceAlias
class PayPayGate : PayPayHandler {

    override fun bindPayPay(activity: Activity, param: AddPayPayParam, callback: PayPayResultCallback) {
        GlobalPaymentApiHolder.getGlobalPaymentApi().addPayPayFromActivity(activity, param, callback)
    }
}
