/*
 * Tracking events of the add-card flow (v2): input fields left, tip pop-ups shown and clicked, the
 * sign-failure pop-up, and the billing-information page. Every event goes through
 * CreditCardOmegaSDK, which adds the card flow's order ids and channel.
 */
package com.didi.payment.creditcard.global.v2.utils

import com.didi.payment.creditcard.global.model.SignCardParam
import com.didi.payment.creditcard.global.model.bean.SignCardResult
import com.didi.payment.creditcard.global.omega.CreditCardOmegaSDK

class CreditCardOmegaUtil {

    companion object {

        /** A card field lost focus; type names the field (date, cvv, cpf, cardholder_name). */
        @JvmStatic
        fun trackInputType(type: String) {
            CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_input_ck", "input_type", type)
        }

        /** A card field lost focus: which field (1 number, 2 date, 3 cvv) and whether it holds text. */
        @JvmStatic
        fun bindCardInputTrace(type: String, isWrite: Boolean) {
            val map = mutableMapOf<String, Any>("type" to type, "is_write" to if (isWrite) 1 else 0)
            CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_input_bt", map)
        }

        /** A tip pop-up (cvv, expire_date, zipcode, dcvv) was shown. */
        @JvmStatic
        fun trackAddCardPopupSW(popupType: String) {
            CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_popup_sw", "popup_type", popupType)
        }

        /** A button of a tip pop-up was clicked; action names the button. */
        @JvmStatic
        fun trackAddCardPopupCK(popupType: String, action: String?) {
            val map = mutableMapOf<String, Any>("popup_type" to popupType, "action" to (action ?: ""))
            CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_popup_ck", map)
        }

        /** The sign-failure pop-up was shown, with the server's error code and title. */
        @JvmStatic
        fun trackFailDlgSW(result: SignCardResult?, param: SignCardParam?) {
            CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_fail_popup_sw", failAttrs(result, param))
        }

        /** A button (close, primary_button, secondary_button) of the sign-failure pop-up was clicked. */
        @JvmStatic
        fun trackFailDlgCK(ckResId: String, result: SignCardResult?, param: SignCardParam?) {
            val map = failAttrs(result, param)
            map["button"] = ckResId
            CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_fail_popup_ck", map)
        }

        private fun failAttrs(result: SignCardResult?, param: SignCardParam?): MutableMap<String, Any> {
            val map = mutableMapOf<String, Any>()
            map["errno"] = result?.errNo ?: 0
            map["title"] = result?.errTipResp?.title ?: ""
            map["bind_type"] = param?.bindType ?: 0
            return map
        }

        @JvmStatic
        fun billingInfoShowTrace() {
            CreditCardOmegaSDK.trackEvent("fin_gppay_billing_info_sw")
        }

        @JvmStatic
        fun billingInfoConfirmCkTrace() {
            CreditCardOmegaSDK.trackEvent("fin_gppay_billing_info_confirm_ck")
        }

        @JvmStatic
        fun billingInfoAreaCkTrace() {
            CreditCardOmegaSDK.trackEvent("fin_gppay_billing_info_area_ck")
        }

        @JvmStatic
        fun billingInfoNameCkTrace() {
            CreditCardOmegaSDK.trackEvent("fin_gppay_billing_info_name_ck")
        }

        @JvmStatic
        fun billingInfoPhoneCkTrace() {
            CreditCardOmegaSDK.trackEvent("fin_gppay_billing_info_phone_ck")
        }

        @JvmStatic
        fun billingInfoEmailCkTrace() {
            CreditCardOmegaSDK.trackEvent("fin_gppay_billing_info_email_ck")
        }
    }
}
