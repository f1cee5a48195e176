/*
 * Pay-info reply of the cashier: the payment groups, the page texts and button state in showInfo
 * (with the pay-method tabs), the actions to run when the page loads and the policy to agree to.
 * payment(channelId) finds a payment in any group.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PayInfoResponse : Serializable {

    @SerializedName("payment_groups")
    var paymentGroups: MutableList<PaymentGroup>? = null

    @SerializedName("show_info")
    var showInfo: ShowInfo? = null

    @SerializedName("preload_data_actions")
    var preloadDataActions: MutableList<CashierAction>? = null

    @SerializedName("policy_info")
    var policyInfo: PolicyInfo? = null

    /**
     * True once the reply offers the Pix code: a payment whose select action opens it. The Pix
     * poll asks again until this holds.
     */
    fun pix(): Boolean {
        paymentGroups?.forEach { group ->
            group.payments?.forEach {
                if (it.selectAction?.pix() == true) return true
            }
        }
        return false
    }

    /**
     * The first payment with this channel id, searching the groups in order; null if none.
     */
    fun payment(channelId: Int): Payment? {
        paymentGroups?.forEach { group ->
            group.payments?.forEach {
                if (it.channelId == channelId) return it
            }
        }
        return null
    }

    class ShowInfo : Serializable {
        @SerializedName("navi_title")
        var naviTitle: String? = null

        @SerializedName("pay_button")
        var payButton: String? = null

        @SerializedName("pay_button_enable")
        var payButtonEnable: Boolean? = null

        @SerializedName("hide_btn_ui_style")
        var hideBtnUIStyle: Boolean? = null

        @SerializedName("group_tab_config")
        var tabConfig: TabConfig? = null
    }

    class TabConfig : Serializable {
        @SerializedName("tabs")
        var tabs: MutableList<TabItemInfo>? = null
    }
}
