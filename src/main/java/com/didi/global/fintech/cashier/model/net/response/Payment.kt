/*
 * One pay method of a pay request or response: the channel, the amount charged on it, the card
 * and installment details (extraInfo) and the sales (coupons, activities) applied to it.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Payment : Serializable {
    @SerializedName("channel_id")
    var channelId: Int? = null

    @SerializedName("amount")
    var amount: Long? = null

    @SerializedName("extra_info")
    var extraInfo: ExtraInfo? = null

    @SerializedName("sales")
    var sales: List<PaymentSale>? = null

    @SerializedName("period_type")
    var periodType: Int? = null

    @SerializedName("installment_detail_number")
    var installmentDetailNumber: Int? = null

    @SerializedName("installment")
    var installment: InstallmentVo? = null

    data class ExtraInfo(
        @SerializedName("card_index")
        var cardIndex: String? = null,
        @SerializedName("installment_number")
        var installmentNumber: Int? = null,
        @SerializedName("installment_amount")
        var installmentAmount: Int? = null,
        @SerializedName("funding_source")
        var fundingSource: String? = null,
        @SerializedName("sign_index")
        var signIndex: String? = null,
        @SerializedName("first_repay_day")
        var first_repay_day: String? = null
    ) : Serializable

    data class PaymentSale(
        @SerializedName("activity_id")
        var activityId: Long? = null,
        @SerializedName("coupon_id")
        var couponId: String? = null,
        @SerializedName("amount")
        var amount: Long? = null,
        @SerializedName("activity_type")
        var activityType: String? = null,
        @SerializedName("channel_id")
        var channelId: Int? = null
    ) : Serializable

    /**
     * Guide row under a pay method (sign or open a channel); the red point shows while redPoint is 1.
     */
    data class GuideInfo(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("icon")
        var iconUrl: String? = null,
        @SerializedName("select_action")
        var selectAction: CashierAction? = null,
        @SerializedName("red_point")
        var redPoint: Int? = null
    ) : Serializable {
        fun showRedPoint(): Boolean = redPoint == 1
    }

    /**
     * Balance pay method state: whether a top-up is needed and the action its button runs
     * (type is a BalanceActionType value).
     */
    data class BalanceInfo(
        @SerializedName("need_top_up")
        var needTopUp: Boolean? = null,
        @SerializedName("balance_action")
        var balanceAction: BalanceAction? = null
    ) : Serializable

    data class BalanceAction(
        @SerializedName("type")
        var type: Int? = null,
        @SerializedName("button_display")
        var buttonDisplay: String? = null,
        @SerializedName("link")
        var link: String? = null
    ) : Serializable

    /**
     * Installment offer of a payment: whether it is supported, the plan layout ("1.0.0" is a
     * vertical list, anything else a grid), all plans and the suggested ones.
     */
    data class InstallmentVo(
        @SerializedName("is_support")
        var isSupport: Boolean = false,
        @SerializedName("installment_pattern")
        var installmentPattern: String? = null,
        @SerializedName("plans")
        var plans: MutableList<PlansVo>? = null,
        @SerializedName("suggest_plans")
        var suggestPlans: MutableList<PlansVo>? = null
    ) : Serializable {

        data class PlansVo(
            @SerializedName("is_selected")
            var isSelected: Boolean = false
        ) : Serializable
    }
}
