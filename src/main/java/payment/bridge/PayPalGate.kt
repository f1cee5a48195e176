/*
 * Forwards PayPal actions to the global payment SDK. Binding reports back through the given
 * callback, while authorize and pay open screens whose results return to the activity under
 * requestCode.
 */
package payment.bridge

import android.app.Activity
import com.didi.sdk.global.DidiGlobalPayPalData.AddPayPalParam
import com.didi.sdk.global.GlobalPaymentApiHolder
import com.didi.sdk.global.PayPalResultCallback
import com.didi.sdk.global.paypal.activity.PayPalSignHelper
import pay.bridge.PayPalHandler
import serviceannotation.ServiceAlias

/**
 * PayPal bridge: binding a PayPal account and opening the authorize and pay flows.
 */
@ServiceAlias
class PayPalGate : PayPalHandler {

    override fun bindPayPal(activity: Activity, param: AddPayPalParam, callback: PayPalResultCallback) {
        // Looks up the payment API from its holder on every call instead of keeping a reference.
        GlobalPaymentApiHolder.getGlobalPaymentApi().addPayPalFromActivity(activity, param, callback)
    }

    override fun onAuthorize(activity: Activity, requestCode: Int) {
        PayPalSignHelper.requestSignAndOpen(activity, requestCode, true)
    }

    override fun onPay(activity: Activity, requestCode: Int) {
        PayPalSignHelper.openPayPalDetail(activity, requestCode)
    }
}
