/*
 * Builds analytics event payloads for the wallet transfer flow and hands them to FinOmegaSDK,
 * either as a bare event name or as a name plus a parameter map. Every method is stateless and
 * builds a fresh map per call, except trackTransferPageSW, which can write into the map its caller
 * passes in. Maps that may hold null values go to trackEventV2, and maps holding only non-null
 * values go to trackEvent. The "pub_source" value comes from IHomeService, which is looked up
 * through UrlRouter on every call that needs it.
 */
package com.didi.payment.transfer.channels

import com.didi.payment.base.service.IHomeService
import com.didi.payment.base.tracker.FinOmegaSDK
import router.UrlRouter

class TransTrackerManager {

    companion object {

        /**
         * Sends whatever event key the caller supplies, so the event name is not fixed here. The
         * KYC status is reported as a String under "user_kyc_status", unlike the Int "kyc_status"
         * in trackItemCK and trackItemSW.
         */
        fun trackGuidePixBank(
            key: String,
            kycStatus: String?,
            kycResourceId: String,
            button: String? = null
        ) {
            val map = mutableMapOf<String, Any>()
            // Both page fields are sent as empty strings rather than left out, so the payload
            // always carries these keys.
            map["pub_page"] = ""
            map["pub_from_page"] = ""
            // If the router finds no home service, or the service returns null, the safe calls
            // fall through to "" so the map never holds null here.
            map["pub_source"] =
                (UrlRouter.load(IHomeService::class.java).get() as IHomeService?)?.sourceFromHome
                    ?: ""
            map["user_kyc_status"] = kycStatus ?: ""
            map["kyc_resource_id"] = kycResourceId
            // The "button" key is added only when a value is given, so a call without it sends no
            // "button" entry at all.
            button?.let { map["button"] = it }
            FinOmegaSDK.trackEvent(key, map)
        }

        @JvmStatic
        fun trackItemCK(bean: TransChannelResp.ChannelBean?, kycStatus: Int) {
            // A null bean sends no event.
            if (bean == null) return
            val map = mutableMapOf<String, Any>()
            // product lines: 99996 = pix, 651 = bank, 99998 = 99pay
            val key = when (bean.productLine) {
                99996 -> {
                    map["kyc_resource_id"] = "48"
                    "fin_wallet_transfer_method_msg_pix_ck"
                }
                651 -> {
                    map["kyc_resource_id"] = "55"
                    "fin_wallet_transfer_method_msg_bank_ck"
                }
                99998 -> {
                    map["kyc_resource_id"] = "54"
                    "fin_wallet_transfer_method_msg_99pay_ck"
                }
                else -> return
            }
            // These common fields are set after the when, so they are only reached for the three
            // known product lines.
            map["pub_page"] = "wallet_transfer_method"
            map["pub_from_page"] = ""
            map["kyc_status"] = kycStatus
            FinOmegaSDK.trackEvent(key, map)
        }

        @JvmStatic
        fun trackItemSW(bean: TransChannelResp.ChannelBean?, kycStatus: Int) {
            if (bean == null) return
            val map = mutableMapOf<String, Any>()
            val key = when (bean.productLine) {
                99996 -> {
                    map["kyc_resource_id"] = "48"
                    "fin_wallet_transfer_method_msg_pix_sw"
                }
                651 -> {
                    map["kyc_resource_id"] = "55"
                    "fin_wallet_transfer_method_msg_bank_sw"
                }
                99998 -> {
                    map["kyc_resource_id"] = "54"
                    "fin_wallet_transfer_method_msg_99pay_sw"
                }
                else -> return
            }
            map["pub_page"] = "wallet_transfer_method"
            map["pub_from_page"] = ""
            map["kyc_status"] = kycStatus
            FinOmegaSDK.trackEvent(key, map)
        }

        @JvmStatic
        fun trackTransAmountCk(buttonName: String?) {
            // The map is typed Any? because buttonName may be null, and the null is put into the
            // map as is rather than dropped. The other single-field "_ck" helpers below follow the
            // same pattern.
            val map = mutableMapOf<String, Any?>()
            map["button_name"] = buttonName
            FinOmegaSDK.trackEventV2("fin_brpay_amount_input_page_ck", map)
        }

        @JvmStatic
        fun trackTransAmountSW() {
            // Like the other "_sw" helpers without arguments, this sends only the event name with
            // no parameter map.
            FinOmegaSDK.trackEvent("fin_brpay_amount_input_page_sw")
        }

        @JvmStatic
        fun trackTransAmountConfirmPopupCK(buttonName: String?) {
            val map = mutableMapOf<String, Any?>()
            map["button_name"] = buttonName
            FinOmegaSDK.trackEventV2("fin_brpay_amount_input_page_confirm_popup_ck", map)
        }

        @JvmStatic
        fun trackTransAmountConfirmPopupSW() {
            FinOmegaSDK.trackEvent("fin_brpay_amount_input_page_confirm_popup_sw")
        }

        @JvmStatic
        fun trackTransBankAccountSW() {
            FinOmegaSDK.trackEvent("fin_brpay_bank_account_page_sw")
        }

        @JvmStatic
        fun trackTransBankAccountCK(buttonName: String?) {
            val map = mutableMapOf<String, Any?>()
            map["button_name"] = buttonName
            FinOmegaSDK.trackEventV2("fin_brpay_bank_account_page_ck", map)
        }

        @JvmStatic
        fun trackTransNewAccountDropDownCk(buttonName: String?) {
            val map = mutableMapOf<String, Any?>()
            map["button_name"] = buttonName
            FinOmegaSDK.trackEventV2("fin_brpay_receiver_info_page_dropdown_ck", map)
        }

        @JvmStatic
        fun trackTransNewAccountCk(buttonName: String?) {
            val map = mutableMapOf<String, Any?>()
            map["button_name"] = buttonName
            FinOmegaSDK.trackEventV2("fin_brpay_receiver_info_page_ck", map)
        }

        @JvmStatic
        fun trackTransNewAccountSW() {
            FinOmegaSDK.trackEvent("fin_brpay_receiver_info_page_sw")
        }

        @JvmStatic
        fun trackTransPaymentResultCK(buttonName: String?) {
            val map = mutableMapOf<String, Any?>()
            map["button_name"] = buttonName
            FinOmegaSDK.trackEventV2("fin_brpay_payment_result_page_ck", map)
        }

        @JvmStatic
        fun trackTransNewAccountNetworkErrorSW(popupSource: String?) {
            val map = mutableMapOf<String, Any?>()
            map["popup_source"] = popupSource
            FinOmegaSDK.trackEventV2("fin_brpay_receiver_info_page_network_error_box_sw", map)
        }

        @JvmStatic
        fun trackTransNewAccountNetworkErrorCK(popupSource: String?, buttonContent: String?) {
            val map = mutableMapOf<String, Any?>()
            map["popup_source"] = popupSource
            map["button_content"] = buttonContent
            FinOmegaSDK.trackEventV2("fin_brpay_receiver_info_page_network_error_button_ck", map)
        }

        @JvmStatic
        fun trackTransPaymentResultSW(result: String?) {
            val map = mutableMapOf<String, Any?>()
            map["result"] = result
            FinOmegaSDK.trackEventV2("fin_brpay_payment_result_page_sw", map)
        }

        @JvmStatic
        fun trackTransAmountInputPageRiskControlFailedToastSW() {
            FinOmegaSDK.trackEvent("fin_brpay_amount_input_page_risk_control_failed_toast_sw")
        }

        @JvmStatic
        fun trackWalletTransferCk(buttonName: String?, entry: String?, resourceId: String?) {
            val map = mutableMapOf<String, Any?>()
            map["button_name"] = buttonName
            map["entry"] = entry
            map["resource_id"] = resourceId
            FinOmegaSDK.trackEventV2("fin_wallet_transfer_ck", map)
        }

        @JvmStatic
        fun trackTransferClick(
            buttonName: String?,
            resourceId: String?,
            channelId: String?,
            extra: Map<String, Any>?
        ) {
            val map = mutableMapOf<String, Any?>()
            map["pub_page"] = "transfer"
            map["pub_source"] =
                (UrlRouter.load(IHomeService::class.java).get() as IHomeService?)?.sourceFromHome
                    ?: ""
            map["pub_biz"] = "fintech"
            // "resource_id" is added only when resourceId is non-null and channelId is exactly the
            // string "99996". For example, channelId "651" with resourceId "55" sends no resource
            // id.
            map["button_name"] = buttonName
            // resource id is only reported for the pix channel
            if (resourceId != null && channelId == "99996") {
                map["resource_id"] = resourceId
            }
            // extra is merged last, so any of its keys replace the fixed values above. For
            // example, an extra holding "pub_page" to "home" would send "home" instead of
            // "transfer".
            if (extra != null) {
                map.putAll(extra)
            }
            FinOmegaSDK.trackEvent("ibt_wallet_transfer_ck", map)
        }

        @JvmStatic
        fun trackBankOutofHoursDialogSW() {
            FinOmegaSDK.trackEvent("fin_brpay_transfer_page_now_working_hours_popup_sw")
        }

        @JvmStatic
        fun trackBankOutofHoursDialogCk(buttonName: String?) {
            val map = mutableMapOf<String, Any?>()
            map["button_name"] = buttonName
            FinOmegaSDK.trackEventV2("fin_brpay_transfer_page_now_working_hours_popup_ck", map)
        }

        @JvmStatic
        fun trackTransAccessBlockPopupSW() {
            FinOmegaSDK.trackEvent("fin_brpay_amount_input_page_access_block_popup_sw")
        }

        @JvmStatic
        fun trackTransAccessBlockPopupCK(buttonName: String?) {
            val map = mutableMapOf<String, Any?>()
            map["button_name"] = buttonName
            FinOmegaSDK.trackEventV2("fin_brpay_amount_input_page_access_block_popup_ck", map)
        }

        @JvmStatic
        fun trackTransferPageSW(extra: MutableMap<String, Any>?) {
            // the caller's map is filled in directly when one is given
            val params = extra ?: mutableMapOf()
            // Here the fixed keys are written after the caller's entries, so they replace any
            // "pub_page", "pub_source" or "pub_biz" already in extra. After the call, the caller's
            // map also holds these three keys.
            params["pub_page"] = "transfer"
            // The home service is read the same way as in trackTransferClick, and a missing
            // service or source yields "".
            val home = UrlRouter.load(IHomeService::class.java).get() as IHomeService?
            params["pub_source"] = home?.sourceFromHome ?: ""
            params["pub_biz"] = "fintech"
            FinOmegaSDK.trackEvent("ibt_wallet_transfer_sw", params)
        }

    }

}
