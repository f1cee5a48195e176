/*
 * Tracking events of the Nequi authorization page: the phone step (sign page) and the guide step,
 * sent through FinOmegaSDK. Shows carry the page source, clicks the button name.
 */
package com.didi.payment.nequi.utils

import com.didi.payment.base.tracker.FinOmegaSDK

object NequiOmegaUT {

    fun trackSignPageSw(source: String) {
        FinOmegaSDK.trackEvent("fin_nequi_sign_page_sw", "source", source)
    }

    fun trackSignPageCk(buttonName: String) {
        FinOmegaSDK.trackEvent("fin_nequi_sign_page_ck", "button_name", buttonName)
    }

    fun trackSignPageTyp() {
        FinOmegaSDK.trackEvent("fin_nequi_sign_page_typ")
    }

    fun trackSignOkCk(params: Map<String, Any?>) {
        FinOmegaSDK.trackEvent("fin_nequi_sign_ok_ck", params)
    }

    fun trackGuidePageSw(source: String) {
        FinOmegaSDK.trackEvent("fin_nequi_guide_page_sw", "source", source)
    }

    fun trackGuidePageCk(buttonName: String) {
        FinOmegaSDK.trackEvent("fin_nequi_guide_page_ck", "button_name", buttonName)
    }

    fun trackGuidePageSwitchBt(type: String) {
        FinOmegaSDK.trackEvent("fin_nequi_guide_page_switch_bt", "type", type)
    }
}
