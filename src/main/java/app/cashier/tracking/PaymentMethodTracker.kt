/*
 * Analytics of the pay-method management pages (the sidebar list): page shows, the back button,
 * the floating "signed" hint, row, guide and deposit taps, sent through FinOmegaSDK. No file of the
 * first commit names these events: the ids below are chosen here, one per call, under the
 * fin_pm_management_ prefix.
 */
package app.cashier.tracking

import com.didi.global.fintech.cashier.sidebar.list.model.PayMethodItemData
import com.didi.global.fintech.cashier.sidebar.list.resp.CashierPayMethodListResp
import com.didi.payment.base.tracker.FinOmegaSDK

object PaymentMethodTracker {

    private fun channels(resp: CashierPayMethodListResp.RespData?): String =
        ((resp?.paymentMethodSection?.entryList ?: emptyList()) + (resp?.signEntrySection?.entryList ?: emptyList()))
            .joinToString(",") { it.channelId.toString() }

    fun trackListSwitch(resp: CashierPayMethodListResp.RespData?) {
        FinOmegaSDK.trackEvent("fin_pm_management_sw", mapOf("channel_ids" to channels(resp)))
    }

    fun trackManagementBack() {
        FinOmegaSDK.trackEvent("fin_pm_management_back_ck")
    }

    fun trackSignedToastSwitch(resp: CashierPayMethodListResp.RespData?) {
        FinOmegaSDK.trackEvent("fin_pm_management_sign_hint_sw", mapOf("title" to resp?.signEntrySection?.title))
    }

    fun trackSignedToastClick(resp: CashierPayMethodListResp.RespData?) {
        FinOmegaSDK.trackEvent("fin_pm_management_sign_hint_ck", mapOf("title" to resp?.signEntrySection?.title))
    }

    fun trackFirstScreenShow(resp: CashierPayMethodListResp.RespData?, visibleCount: Int) {
        FinOmegaSDK.trackEvent("fin_pm_management_first_screen_sw",
            mapOf("channel_ids" to channels(resp), "visible_count" to visibleCount))
    }

    fun trackItemClick(data: PayMethodItemData) {
        FinOmegaSDK.trackEvent("fin_pm_management_item_ck",
            mapOf("channel_id" to data.channelId, "is_signed" to data.isSigned))
    }

    fun trackNubankGuideClick() {
        FinOmegaSDK.trackEvent("fin_pm_management_nubank_guide_ck")
    }

    fun trackDepositClick(data: PayMethodItemData) {
        FinOmegaSDK.trackEvent("fin_pm_management_deposit_ck", mapOf("channel_id" to data.channelId))
    }
}
