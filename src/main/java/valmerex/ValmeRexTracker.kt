/*
 * Builds and sends two analytics events, one for listener entries with an error field and one for
 * page entries, each tagged with entry type and source.
 */
package valmerex

import app.payment.omega.PayOmegaEvent

object ValmeRexTracker {

    fun trackListenerEvent(type: Int?,errorCode:String?,source:String?) {
        PayOmegaEvent("fin_password_secure_listener_en")
            .addParam("enter_type", type)
            .addParam("errormsg", errorCode)
            .addParam("source", source)
            .send()
    }

    fun trackPageEvent(type: Int?,source:String?) {
        PayOmegaEvent("fin_password_secure_page_en")
            .addParam("enter_type", type)
            .addParam("source", source)
            .send()
    }

}
