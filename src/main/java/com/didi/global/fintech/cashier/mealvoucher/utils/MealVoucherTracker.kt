/*
 * Fires meal-voucher and CPF popup analytics events through CashierTracker, one event per call,
 * each with a freshly built parameter map.
 */
package com.didi.global.fintech.cashier.mealvoucher.utils

import cashier.track.CashierTracker
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel

object MealVoucherTracker {

    fun trackCpfPopupClick(source: Int, buttonName: String) {
        CashierTracker.trackEvent(
            "fin_cpf_collect_popup_ck",
            mutableMapOf(
                "source" to source,
                "button_name" to buttonName
            )
        )
    }

    fun trackCpfPopupSwitch(source: Int) {
        CashierTracker.trackEvent(
            "fin_cpf_collect_popup_sw",
            mutableMapOf("source" to source)
        )
    }

    fun trackAddMealVoucherReturnClick() {
        val paramMap = mutableMapOf<String, Any?>()
        // Shares its event name with trackAddMealVoucherClick. The literal "return" in button_name
        // separates the back action from a channel choice.
        paramMap["button_name"] = "return"
        CashierTracker.trackEvent("fin_checkout_add_meal_voucher_ck", paramMap)
    }

    /**
     * 选择餐券事件埋点
     */

    fun trackAddMealVoucherClick(itemData: SignItemModel) {
        val paramMap = mutableMapOf<String, Any?>()
        // Here button_name holds the channel id, which is a number, not a label.
        paramMap["button_name"] = itemData.channelId
        CashierTracker.trackEvent("fin_checkout_add_meal_voucher_ck", paramMap)
    }

    /**
     * 展示餐券页面埋点
     */

    fun trackAddMealVoucherSwitch(list: ArrayList<SignItemModel>?, sourceFrom: String) {
        // A null list sends "[]". Otherwise the ids go as one string in list order, so ids 3 and 7
        // give "[3, 7]".
        val arrs: MutableList<Int> = ArrayList()
        list?.let {
            for (signItemModel in it) {
                arrs.add(signItemModel.channelId)
            }
        }
        CashierTracker.trackEvent(
            "fin_checkout_add_meal_voucher_sw",
            mutableMapOf(
                "channel_ids" to arrs.toString(),
                "resource_id" to sourceFrom
            )
        )
    }

}
