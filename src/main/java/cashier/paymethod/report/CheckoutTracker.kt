/*
 * Builds analytics events for the checkout pay-method list and sends each through
 * FinOmegaSDK.trackEvent. The singleton keeps two pieces of shared state, pageType and the common
 * params from setCommonParams, and copies both into most event maps. The common params are added
 * last, so their keys replace any field of the same name. trackGroups walks the groups and hands
 * each one, with its position, to trackGroupItems, which serialises every item into one JSON
 * string under pay_list. trackCheckoutStart records the start time that trackCheckoutExit
 * subtracts to get stay_time, so the start call has to come first.
 */
package cashier.paymethod.report

import com.didi.global.fintech.cashier.base.sign.SignNavigator
import com.didi.global.fintech.cashier.estimate.base.ClickAction
import com.didi.global.fintech.cashier.estimate.model.PayMethodGroupData
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.getExtra
import com.didi.global.fintech.cashier.estimate.model.ext.getFundingSource
import com.didi.global.fintech.cashier.estimate.model.ext.subtitle
import com.didi.global.fintech.cashier.estimate.model.ext.isAvailable
import com.didi.global.fintech.cashier.estimate.model.ext.resolveClickAction
import com.didi.payment.base.tracker.FinOmegaSDK
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object CheckoutTracker {

    /**
     * Holds the caller's map by reference, so later changes to that map show up in later events;
     * null means no extra keys are added.
     */
    private var commonParams: HashMap<String, Any>? = null
    /**
     * Sent as page_type on every checkout event except the banner and enterprise ones; callers may
     * reassign it at any time.
     */
    var pageType: String = "1"

    /**
     * promotion_id JsonArray → JsonString
     */
    private fun promotionIdsJson(obj: JsonObject?): String {
        // With Gson, a missing promotion_id gives null and so "[]"; a promotion_id that is not an
        // array throws a cast error, which is caught here and also gives "[]".
        return if (obj == null) "[]" else try {
            val arr = obj.getAsJsonArray("promotion_id")
            arr?.toString() ?: "[]"
        } catch (e: Exception) {
            e.printStackTrace()
            "[]"
        }
    }

    /**
     * activity_msg JsonString
     */
    private fun listToJsonString(list: ArrayList<String>?): String {
        // Each string becomes one array element, so a list of a and b gives ["a","b"]; a null list
        // gives "[]".
        return if (list == null) "[]" else try {
            JSONArray(list).toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            "[]"
        }
    }

    private fun trackGroupItems(index: Int, data: PayMethodGroupData) {
        // The group's position picks the event id: 0, 1 and 2 get their own ids, and every later
        // group shares the "other" id.
        val eventId = when (index) {
            0 -> "fin_checkout_first_sw"
            1 -> "fin_checkout_second_sw"
            2 -> "fin_checkout_third_sw"
            else -> "fin_checkout_other_sw"
        }
        // Visible items come first and source items after them, so pay_list keeps that order; a
        // null part is skipped.
        val items = ArrayList<PayMethodItemData>().apply {
            data.visibleItems?.let { addAll(it) }
            data.sourceItems?.let { addAll(it) }
        }
        val payListArr = JSONArray()
        for (item in items) {
            JSONObject().apply {
                put("channel_id", item.channelId)
                put("activity_id", promotionIdsJson(item.logData))
                put("activity_msg", listToJsonString(item.discountTags))
                put("funding_source", item.getFundingSource())
                put("sign_status", item.signed.toString())
                put("is_enabled", if (item.isAvailable) "1" else "0")
                put("is_selected", item.selected)
                // An item without a subtitle is reported as "invalid" rather than left out.
                put("status_desc", item.subtitle ?: "invalid")
                // Only channel 190 items carry the balance, their resolved click-action value and
                // the select action; a missing balance is sent as "".
                if (item.channelId == 190) {
                    val balance = (item.getExtra("balance") as Double?)?.toString() ?: ""
                    put("balance", balance)
                    put("balance_status", item.resolveClickAction().value)
                    put("action", item.commonCfg?.selectAction?.action ?: "")
                }
                // Only channel 150 items carry the card fields; a null suffix is sent as
                // "invalid".
                if (item.channelId == 150) {
                    put("card_index", item.cardIndex)
                    put("card_select_suffix", item.cardSelectSuffix ?: "invalid")
                }
                // is_fold mirrors isChanged as "1" or "0".
                val is_fold = if (item.changed){
                    "1"
                }else{
                    "0"
                }
                put("is_fold", is_fold)
            }.also { payListArr.put(it) }
        }
        val params = LinkedHashMap<String, Any?>().apply {
            put("page_type", pageType)
            // The whole item array goes out as one JSON string, not as nested objects.
            put("pay_list", payListArr.toString())
            commonParams?.let { putAll(it) }
        }
        FinOmegaSDK.trackEvent(eventId, params)
    }

    fun setCommonParams(d: HashMap<String, Any>?) {
        this.commonParams = d
    }

    /** A tap on the privacy-policy page (button_name: 2 a policy link, 3 exit, 4 agree). */
    fun trackPrivacyPolicyClick(isChecked: Int) {
        cashier.track.CashierTracker.trackEvent(
            "fin_didipay_privacy_policy_ck",
            mutableMapOf("button_name" to isChecked)
        )
    }

    fun trackEnterprisePayment() {
        FinOmegaSDK.trackEvent("fin_pmmethod_enterprise_payment_sw")
    }

    fun trackEnterprisePaymentSuccess() {
        FinOmegaSDK.trackEvent("fin_pmmethod_enterprise_payment_success_ex")
    }

    fun trackLocalEstimateRequest() {
        FinOmegaSDK.trackEvent("fin_estimated_data_local_req_st")
    }

    /**
     * The event id comes from the item's own index, with the same first/second/third/other mapping
     * as the group exposure events, so clicks and exposures line up by position.
     */
    fun trackItemClick(itemData: PayMethodItemData, showMore: Boolean = false) {
        val eventId = when (itemData.index) {
            0 -> "fin_checkout_first_ck"
            1 -> "fin_checkout_second_ck"
            2 -> "fin_checkout_third_ck"
            else -> "fin_checkout_other_ck"
        }
        val params = LinkedHashMap<String, Any?>().apply {
            put("page_type", pageType)
            put("channel_id", itemData.channelId)
            put("funding_source", itemData.getFundingSource() ?: "")
            put("activity_id", promotionIdsJson(itemData.logData))
            put("activity_msg", listToJsonString(itemData.discountTags))
            put("sign_status", itemData.signed.toString())
            put("is_enabled", if (itemData.isAvailable) "1" else "0")
            // if_error is "Y" whenever the item is expanded.
            put("if_error", if (itemData.expanded) "Y" else "N")
            put("status_desc", itemData.subtitle ?: "invalid")
            if (itemData.channelId == 150) {
                put("card_index", itemData.cardIndex ?: "invalid")
                put("card_select_suffix", itemData.cardSelectSuffix ?: "invalid")
            }
            // For channel 0, add_type is add_card when SignNavigator finds no sign items in
            // addPaymentInfo, and add_paymethod when it does.
            if (itemData.channelId == 0) {
                put("add_type",
                    SignNavigator.hasSignItems(itemData.commonCfg?.addPaymentInfo).not()
                        .takeIf { it }?.let { "add_card" } ?: "add_paymethod")
            }
            if (itemData.channelId == 190) {
                val balance = (itemData.getExtra("balance") as Double?)?.toString() ?: ""
                put("balance", balance)
            }
            // SELECT, TOPUP and ARROW map to button names; any other action leaves button_name
            // unset unless showMore is true.
            val clickAction = itemData.resolveClickAction()
            when (clickAction) {
                ClickAction.SELECT -> put("button_name", "select")
                ClickAction.TOPUP -> put("button_name", "deposit")
                ClickAction.ARROW -> put("button_name", "guide")
                else -> {}
            }
            // showMore overrides any button name from the click action, because it is written
            // afterwards.
            if (showMore) {
                put("button_name", "guide1")
            }
            put(
                "action",
                itemData.commonCfg?.selectAction?.action ?: ""
            )
            commonParams?.let { putAll(it) }
        }
        FinOmegaSDK.trackEvent(eventId, params)
    }

    /**
     * A null list sends nothing; otherwise each group yields one event, in list order.
     */
    fun trackGroups(list: ArrayList<PayMethodGroupData>?) {
        list?.forEachIndexed { index, data -> trackGroupItems(index, data) }
    }

    fun trackNubankGuideClick() {
        val params = LinkedHashMap<String, Any?>().apply {
            put("page_type", pageType)
            commonParams?.let { putAll(it) }
        }
        FinOmegaSDK.trackEvent("fin_checkout_nubank_guide_ck", params)
    }

    /**
     * Banner events carry only guide and marketing fields, without page_type or the common params;
     * missing values are sent as "" and the red point as 1 or 0.
     */
    fun trackBannerClick(data: PayMethodItemData) {
        val guideInfo = data.commonCfg?.guideInfo
        val staData = guideInfo?.marketingInfo?.logData
        val params = LinkedHashMap<String, Any?>().apply {
            put("guide_copy", guideInfo?.title ?: "")
            put("if_sw_red", if (guideInfo?.isShowRedPoint() == true) 1 else 0)
            put("resource_id", staData?.resourceId ?: "")
            put("plan_id", staData?.planId ?: "")
            put("material_id", staData?.materialId ?: "")
            put("scene_id", staData?.sceneId ?: "")
        }
        FinOmegaSDK.trackEvent("fin_pmmethod_banner_ck", params)
    }

    fun trackCheckoutExit(
        channelId: Int,
        cardIndex: String?,
        fundingSource: String?,
        exitFrom: String
    ) {
        val params = LinkedHashMap<String, Any?>().apply {
            put("page_type", pageType)
            put("channel_id", channelId)
            put("card_index", cardIndex ?: "")
            put("funding_source", fundingSource ?: "")
            put("reason", exitFrom)
            // Milliseconds since the last trackCheckoutStart; for example, a start at 1000 and an
            // exit at 4500 give 3500.
            put("stay_time", System.currentTimeMillis() - checkoutStartTime)
            commonParams?.let { putAll(it) }
        }
        FinOmegaSDK.trackEvent("fin_checkout_time_sw", params)
    }

    /**
     * Written only by trackCheckoutStart and read only by trackCheckoutExit; a second start call
     * resets the timer.
     */
    private var checkoutStartTime = 0L
    fun trackCheckoutStart() {
        checkoutStartTime = System.currentTimeMillis()
        val params = LinkedHashMap<String, Any?>().apply {
            put("page_type", pageType)
            commonParams?.let { putAll(it) }
        }
        FinOmegaSDK.trackEvent("fin_checkout_sw", params)
    }

    /**
     * Reports the more-methods button under the same index-based click ids as item clicks, told
     * apart by button_name more_pmmethod.
     */
    fun trackMorePaymentMethodsClick(index: Int) {
        val eventId = when (index) {
            0 -> "fin_checkout_first_ck"
            1 -> "fin_checkout_second_ck"
            2 -> "fin_checkout_third_ck"
            else -> "fin_checkout_other_ck"
        }
        val params = LinkedHashMap<String, Any?>().apply {
            put("page_type", pageType)
            put("button_name", "more_pmmethod")
            commonParams?.let { putAll(it) }
        }
        FinOmegaSDK.trackEvent(eventId, params)
    }

    /**
     * The drawer web page's events: fixed event names with no attributes, sent through
     * CashierTracker as the checkout copy under app.checkout.tracking sends them.
     */
    fun trackWebContainerShow() {
        cashier.track.CashierTracker.trackEvent("fin_checkout_web_container_sw")
    }

    fun trackWebContainerClick() {
        cashier.track.CashierTracker.trackEvent("fin_checkout_web_container_ck")
    }

    fun trackWebContainerLoadFailed() {
        cashier.track.CashierTracker.trackEvent("fin_checkout_web_container_load_failed_bt")
    }

    fun trackWebContainerAutoClose() {
        cashier.track.CashierTracker.trackEvent("fin_checkout_web_container_auto_close_ex")
    }
}
