/*
 * Sends two analytics events through the imported adapter. The second attaches the caller's type
 * string as its only property.
 */
package tracking

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter

object AddressListTracker {

    fun trackPageSwitch() {
        OmegaSDKAdapter.trackEvent("ibt_gd_br_address_list_list_page_sw")
    }

    fun trackListClick(type: String) {
        OmegaSDKAdapter.trackEvent("ibt_gd_br_address_list_list_ck", mutableMapOf<String, Any>().apply {
            put("type", type)
        })
    }

}
