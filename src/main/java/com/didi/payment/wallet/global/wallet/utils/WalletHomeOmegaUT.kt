/*
 * Sends analytics events for the payment-method sidebar through FinOmegaSDK. The two click events
 * share one event name and differ only in the button_name value. The show and disappear events
 * carry the string value of an enum constant, so those parameters stay within the listed values.
 * The sidebar list event turns each payment method into a JSON object and sends the whole array as
 * one string.
 */
package com.didi.payment.wallet.global.wallet.utils

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.wallet.global.wallet.entity.WalletPageInfo
import org.json.JSONArray
import org.json.JSONObject

object WalletHomeOmegaUT {
    @JvmStatic
    fun trackPayMethodListPageBubbleCloseCK() {
        FinOmegaSDK.trackEventV2("fin_gppay_sidebar_payment_method_ck", mutableMapOf<String, Any>("button_name" to "bubble_close"))
    }

    @JvmStatic
    fun trackPayMethodListPageGetHelpCK() {
        FinOmegaSDK.trackEventV2("fin_gppay_sidebar_payment_method_ck", mutableMapOf<String, Any>("button_name" to "get_help"))
    }

    @JvmStatic
    fun trackPayMethodListPageBubbleDisappear(bubbleDisappearReason: BubbleDisappearReason) {
        FinOmegaSDK.trackEventV2("fin_gppay_payment_bubble_disappear_sw", mutableMapOf<String, Any>("disappear_reason" to bubbleDisappearReason.value))
    }

    @JvmStatic
    fun trackPayMethodListPageModuleSW(moduleType: ModuleType) {
        FinOmegaSDK.trackEventV2("fin_gppay_sidebar_payment_method_module_sw", mutableMapOf<String, Any>("module_type" to moduleType.value))
    }

    @JvmStatic
    fun trackSidebarListSw(info: WalletPageInfo?) {
        val jsonArray = JSONArray()
        // If info, its section or its item list is null, nothing is added, and the event still
        // fires with pay_list "[]".
        info?.payMethodSection?.payMethodItems?.forEach {
            val temp = JSONObject()
            temp.put("channel_id", it.channelId)
            temp.put("channel_name", it.title)
            jsonArray.put(temp)
        }
        // The JSON array is sent as its string form, for example
        // [{"channel_id":…,"channel_name":…}], not as a nested object.
        FinOmegaSDK.trackEvent(
            "fin_gppay_sidebar_payment_method_sw", mutableMapOf<String, Any>(
                "pay_list" to jsonArray.toString()
            )
        )
    }

    /**
     * The value string, not the constant name, is what is sent as module_type.
     */
    enum class ModuleType(val value: String) {
        GET_HELP_BTN("get_help_btn"),
        BUBBLE("bubble"),
    }

    enum class BubbleDisappearReason(val value: String) {
        // bubble消失原因：点击bubble关闭icon
        CK_BUBBLE_CLOSE("ck_bubble_close"),

        // bubble消失原因：点击get help按钮隐藏bubble
        CK_GET_HELP("ck_get_help"),

        // bubble消失原因：页面关闭释放
        BACK("back"),

        // bubble消失原因：进入下一页面
        ENTER_NEXT_PAGE("enter_next_page"),

        // bubble消失原因：5s自动消失
        AUTO_DISAPPEAR("5s_auto_disappear"),
    }

}
