/*
 * Exposes the enterprise payment screen as a service-registered pay handler, offered only while
 * the enterprise switch is enabled.
 */
package payment.bridge

import android.app.Activity
import com.didi.sdk.global.enterprise.activity.EnterprisePaymentActivity
import enterprise.EnterpriseSwitch
import pay.bridge.PayActivityHandler
import serviceannotation.ServiceAlias

@ServiceAlias
class EnterprisePaymentGate : PayActivityHandler {

    override fun isAvailable(): Boolean = EnterpriseSwitch.isEnabled()

    override fun launch(activity: Activity, requestCode: Int) {
        // The result comes back through the caller's onActivityResult under requestCode.
        EnterprisePaymentActivity.startForResult(activity, requestCode)
    }
}
