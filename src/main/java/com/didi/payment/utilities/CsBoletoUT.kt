/*
 * Sends boleto tracking events through FinOmegaSDK, each with a fixed event name and a resource_id
 * parameter. The screen-level events take the SKU resource id from their caller, while the HTTP
 * event reads the one held by BoletoUT.
 */
package com.didi.payment.utilities

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.commonsdk.ut.BoletoUT

/**
 * boleto cs services
 */
object CsBoletoUT {

    /**
     * resource_id comes from BoletoUT.getResourceId, which pairs with the setResourceId call in
     * CsBoletoCommonBiz.initSkuResourceId. Errors therefore carry the page's id without the caller
     * passing it.
     */
    @JvmStatic
    fun fin_tech_wallet_http_req_lite_en(errorNo: Int, msg: String, path: String) {
        FinOmegaSDK.trackEvent(
            "fin_tech_wallet_http_req_lite_en",
            mutableMapOf<String, Any>().apply {
                put("errorno", errorNo)
                put("errormsg", msg)
                put("url", path)
                put("resource_id", BoletoUT.getResourceId())
            }
        )
    }

    /**
     * Each screen event puts the caller's skuResourceId under resource_id; an empty string is sent
     * as is.
     */
    @JvmStatic
    fun trackHomePageManualInputCK(skuResourceId: String) {
        FinOmegaSDK.trackEvent(
            "ibt_didipay_pay_boleto_manual_input_ck",
            mutableMapOf<String, Any>().apply {
                put("resource_id", skuResourceId)
            }
        )
    }

    @JvmStatic
    fun trackHomePageSW(skuResourceId: String) {
        FinOmegaSDK.trackEvent(
            "ibt_didipay_pay_boleto_method_sw",
            mutableMapOf<String, Any>().apply {
                put("resource_id", skuResourceId)
            }
        )
    }

    @JvmStatic
    fun trackHomepageScanCK(skuResourceId: String) {
        FinOmegaSDK.trackEvent(
            "ibt_didipay_pay_boleto_scan_ck",
            mutableMapOf<String, Any>().apply {
                put("resource_id", skuResourceId)
            }
        )
    }

    /**
     * The history button events also send unpaid_bill_number, taken directly from the Int passed
     * in.
     */
    @JvmStatic
    fun trackHomePageHistoryBtnSW(skuResourceId: String, unpaidBillNumber: Int) {
        FinOmegaSDK.trackEvent(
            "ibt_didipay_pay_boleto_history_button_sw",
            mutableMapOf<String, Any>().apply {
                put("unpaid_bill_number", unpaidBillNumber)
                put("resource_id", skuResourceId)
            }
        )
    }

    @JvmStatic
    fun trackHomePageHistoryBtnCK(skuResourceId: String, unpaidBillNumber: Int) {
        FinOmegaSDK.trackEvent(
            "ibt_didipay_pay_boleto_history__button_ck",
            HashMap<String, Any>().apply {
                put("unpaid_bill_number", unpaidBillNumber)
                put("resource_id", skuResourceId)
            }
        )
    }

}
