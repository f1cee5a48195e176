/*
 * Sends analytics events for the card verification flow, one event name per user action: button
 * click, error shown, screen switch, and click or display of a popup. Each method builds a
 * PayOmegaEvent, attaches the verification type and originating page as common parameters plus
 * action-specific ones, and sends it at once; no state is kept between calls.
 */
package cardverify2

import app.payment.omega.PayOmegaEvent

object CnVerifyTracker {

    /**
     * errorCode defaults to null so callers without a service code can omit it; it is reported
     * under the service_code key.
     */
    fun trackClick(verifyType: Int, page: String?, btnName: String, errorCode: String? = null) {
        PayOmegaEvent("fin_unionpay_cnverify_ck")
            .addParam("verify_type", verifyType)
            .addParam("resource_page", page)
            .addParam("button_name", btnName)
            .addParam("service_code", errorCode)
            .send()
    }

    fun trackError(verifyType: Int, page: String?, error: String?) {
        PayOmegaEvent("fin_unionpay_cnverify_bt")
            .addParam("verify_type", verifyType)
            .addParam("resource_page", page)
            .addParam("error_msg", error)
            .send()
    }

    fun trackSwitch(verifyType: Int, page: String?) {
        PayOmegaEvent("fin_unionpay_cnverify_sw")
            .addParam("verify_type", verifyType)
            .addParam("resource_page", page)
            .send()
    }

    fun trackPopupClick(
        verifyType: Int,
        page: String?,
        errorMsg: String?,
        errorCode: String?,
        serviceCode: String?
    ) {
        PayOmegaEvent("fin_unionpay_cnverify_popup_ck")
            .addParam("verify_type", verifyType)
            .addParam("resource_page", page)
            .addParam("error_msg", errorMsg)
            .addParam("error_code", errorCode)
            .addParam("service_code", serviceCode)
            .send()
    }

    /**
     * The popup title and content are reported under the error_msg and error_code keys, and
     * errorCode under service_code.
     */
    fun trackPopupSwitch(
        verifyType: Int,
        page: String?,
        popupTitle: String?,
        popupContent: String?,
        errorCode: String?
    ) {
        PayOmegaEvent("fin_unionpay_cnverify_popup_sw")
            .addParam("verify_type", verifyType)
            .addParam("resource_page", page)
            .addParam("error_msg", popupTitle)
            .addParam("error_code", popupContent)
            .addParam("service_code", errorCode)
            .send()
    }
}
