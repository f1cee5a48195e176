/*
 * One pay method of a pay request or response: the channel, the amount charged on it, the card
 * and installment details (extraInfo) and the sales (coupons, activities) applied to it.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.didi.global.fintech.cashier.lib.sign.model.AddPaymentInfo
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.payment.wallet.global.wallet.view.view.home.v2.credit.AddCardReddDotControl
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
    var periodType: String? = null

    @SerializedName("installment_detail_number")
    var installmentDetailNumber: Int? = null

    @SerializedName("installment")
    var installment: InstallmentVo? = null

    /** "channel" for a pay channel, "bind_card" for the add-card row. */
    @SerializedName("type")
    var type: String? = null

    /** "1" marks a balance-like group. */
    @SerializedName("group_type")
    var groupType: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("display")
    var display: String? = null

    @SerializedName("subhead_display")
    var subheadDisplay: String? = null

    @SerializedName("balance_display")
    var balanceDisplay: String? = null

    @SerializedName("selected")
    var selected: Boolean = false

    @SerializedName("disabled")
    var disabled: Boolean = false

    @SerializedName("is_signed")
    var isSigned: Boolean = false

    @SerializedName("is_folded")
    var isFolded: Boolean = false

    @SerializedName("card_brands")
    var cardBrands: List<String>? = null

    @SerializedName("balance_info")
    var balanceInfo: BalanceInfo? = null

    @SerializedName("balance_switch")
    var balanceSwitch: Boolean? = null

    @SerializedName("select_action")
    var selectAction: CashierAction? = null

    @SerializedName("guide_info")
    var guideInfo: GuideInfo? = null

    @SerializedName("add_payment_info")
    var addPaymentInfo: AddPaymentInfo? = null

    @SerializedName("market_ext")
    var marketExt: String? = null

    @SerializedName("tags")
    var tags: List<PaymentTags>? = null

    /** The add-card row's red dot: shown while displayType is 1 and its tag was not tapped yet. */
    @SerializedName("red_dot_control")
    var redDotControl: AddCardReddDotControl? = null

    /** Marketing lines under the add-card row's name, one per entry. */
    @SerializedName("add_card_tags")
    var addCardTags: List<String>? = null

    @SerializedName("corner_tags")
    var cornerTags: List<CornerTag>? = null

    @SerializedName("italic_content")
    var italicContent: String? = null

    @SerializedName("pay_channel_bg_color_format")
    var payChannelBgColorFormat: String? = null

    @SerializedName("pay_channel_button")
    var payChannelButton: PayChannelButton? = null

    @SerializedName("payment_line_supplement_info")
    var paymentLineSupplementInfo: PaymentLineSupplementInfo? = null

    @SerializedName("payment_cycle_installment")
    var paymentCycleInstallment: PaymentCycleInstallmentVo? = null

    @SerializedName("installment_detail_info")
    var installmentDetailInfo: InstallmentDetailInfo? = null

    /** The credit left on a pay-later channel, as display text. */
    @SerializedName("card_quota")
    var cardQuota: CardQuota? = null

    /**
     * Tells apart two rows of one channel (two cards of channel 150): the channel id joined with
     * the card index, or the channel id alone when there is no card.
     */
    fun uniqueId(): String {
        val cardIndex = extraInfo?.cardIndex
        return if (cardIndex.isNullOrEmpty()) "$channelId" else "${channelId}_$cardIndex"
    }

    data class CardQuota(
        @SerializedName("display")
        var display: String? = null
    ) : Serializable

    data class PaymentTags(
        @SerializedName("message")
        var message: String? = null
    ) : Serializable

    data class TagV2(
        @SerializedName("message")
        var message: String? = null
    ) : Serializable

    data class CornerTag(
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("extra_info")
        var extraInfo: ExtraInfo? = null
    ) : Serializable {
        data class ExtraInfo(
            @SerializedName("link")
            var link: String? = null
        ) : Serializable
    }

    /** The button at the end of a row; type "NONE" hides the row's operation. */
    data class PayChannelButton(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("selected")
        var selected: Boolean? = null
    ) : Serializable

    data class PaymentLineSupplementInfo(
        @SerializedName("button")
        var button: PayChannelButton? = null
    ) : Serializable

    /** Pix-credit detail to query before paying (channel 226). */
    data class InstallmentDetailInfo(
        @SerializedName("need_query_detail")
        var needQueryDetail: Boolean? = null,
        @SerializedName("installment_number")
        var installmentNumber: String? = null,
        @SerializedName("token")
        var token: String? = null,
        @SerializedName("first_repay_day")
        var firstRepayDay: String? = null
    ) : Serializable

    /** Pay-later cycles (channel 225): each plan has its repayment details. */
    data class PaymentCycleInstallmentVo(
        @SerializedName("installment_plans")
        var installmentPlans: List<InstallmentPlanVo>? = null
    ) : Serializable {
        data class InstallmentPlanVo(
            @SerializedName("selected")
            var selected: Boolean? = null,
            @SerializedName("period_type")
            var periodType: String? = null,
            @SerializedName("period_type_note")
            var periodTypeNote: String? = null,
            @SerializedName("text")
            var text: String? = null,
            @SerializedName("bg_colors")
            var bgColors: List<String>? = null,
            @SerializedName("text_color")
            var textColor: String? = null,
            @SerializedName("installment_details")
            var installmentDetails: List<InstallmentDetail>? = null
        ) : Serializable {
            val isSelected: Boolean get() = selected ?: false

            data class InstallmentDetail(
                @SerializedName("selected")
                var selected: Boolean? = null,
                @SerializedName("installment_detail_number")
                var installmentDetailNumber: Int? = null,
                @SerializedName("first_repayment_detail")
                var firstRepaymentDetail: String? = null,
                @SerializedName("installment_plan_detail")
                var installmentPlanDetail: String? = null,
                @SerializedName("installment_plan_fee_title")
                var installmentPlanFeeTitle: String? = null,
                @SerializedName("discounted_fee_info")
                var discountedFeeInfo: String? = null,
                @SerializedName("original_fee_info")
                var originalFeeInfo: String? = null,
                @SerializedName("repay_note")
                var repayNote: RepayNote? = null
            ) : Serializable {
                val isSelected: Boolean get() = selected ?: false
            }

            data class RepayNote(
                @SerializedName("text")
                var text: String? = null,
                @SerializedName("text_color")
                var textColor: String? = null,
                @SerializedName("bg_colors")
                var bgColors: List<String>? = null
            ) : Serializable
        }
    }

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
        var first_repay_day: String? = null,
        @SerializedName("is_expired")
        var isExpired: Boolean? = null,
        // Google Pay (channel 272): what the readiness check asks Play Services about
        @SerializedName("supported_auth_methods")
        var supportedAuthMethods: List<String>? = null,
        /** Card networks joined by "/", such as "VISA/MASTERCARD". */
        @SerializedName("supported_networks")
        var supportedNetworks: String? = null,
        @SerializedName("existing_payment_method_required")
        var existingPaymentMethodRequired: Boolean? = null
    ) : Serializable {

        /** Pix open banking: the chosen bank, the payer's CPF (encrypted or not) and the confirm step. */
        @SerializedName("org_id")
        var org_id: String? = null
        @SerializedName("cpf")
        var cpf: String? = null
        @SerializedName("encrypted")
        var encrypted: Boolean? = null
        @SerializedName("need_pix_openbanking_confirm")
        var need_pix_openbanking_confirm: Boolean? = null

        /** Why the method can't be used now (Pix credit), as the tracking reports it. */
        @SerializedName("disabled_reason")
        var disabledReason: String? = null

        /** The channel's state, as the tracking reports it when there is no disabled reason. */
        @SerializedName("pay_channel_status_sta")
        var payChannelStatusSta: String? = null

        /** The marketing resource shown on the method, for its banner events. */
        @SerializedName("market_resource_sta")
        var marketResourceSta: MarketResourceSta? = null
    }

    /** Tracking ids of the marketing resource of a pay method. */
    data class MarketResourceSta(
        @SerializedName("sta")
        var sta: Sta? = null
    ) : Serializable {
        data class Sta(
            @SerializedName("resource_id")
            var resource_id: String? = null,
            @SerializedName("plan_id")
            var plan_id: String? = null,
            @SerializedName("material_id")
            var material_id: String? = null
        ) : Serializable
    }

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
        var balanceAction: BalanceAction? = null,
        @SerializedName("balance")
        var balance: BalanceAmount? = null
    ) : Serializable

    /** The balance on hand, as the display text the tracking reports (fee). */
    data class BalanceAmount(
        @SerializedName("fee")
        var fee: String? = null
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
        var suggestPlans: MutableList<PlansVo>? = null,
        /** The amount the installments add up to, as display text. */
        @SerializedName("installment_amount")
        var installmentAmount: AmountVo? = null,
        /** Notes shown under the plans, one line each. */
        @SerializedName("additional_info")
        var additionalInfo: List<AdditionalInfo>? = null
    ) : Serializable {

        /** The page that answers questions on the plans; the plans page shows its FAQ button for it. */
        @SerializedName("faq_url")
        var faqUrl: String? = null

        /**
         * One plan: number of installments, its own title (display) or "number x eachAmount",
         * the total, a tag or tag list, a corner badge, and the fee lines (accessory charges, the
         * crossed-out original charges, the coupon discount).
         */
        data class PlansVo(
            @SerializedName("is_selected")
            var isSelected: Boolean = false,
            @SerializedName("number")
            var number: Int = 0,
            @SerializedName("display")
            var display: String? = null,
            @SerializedName("each_amount")
            var eachAmount: AmountVo? = null,
            @SerializedName("total_amount")
            var totalAmount: AmountVo? = null,
            @SerializedName("tag")
            var tag: String? = null,
            @SerializedName("tag_list")
            var tagList: List<TagV2>? = null,
            @SerializedName("corner_tag")
            var cornerTag: PlanCornerTag? = null,
            @SerializedName("accessory_amount")
            var accessoryAmount: AmountVo? = null,
            @SerializedName("original_accessory_charges")
            var originalAccessoryCharges: AmountVo? = null,
            @SerializedName("installment_coupon_amount")
            var installmentCouponAmount: AmountVo? = null
        ) : Serializable {
            val selected: Boolean get() = isSelected
        }

        /** An amount as the server formats it for display. */
        data class AmountVo(
            @SerializedName("display")
            var display: String? = null
        ) : Serializable

        /** A badge on a plan's corner: its text and, when given, its colours. */
        data class PlanCornerTag(
            @SerializedName("message")
            var message: String? = null,
            @SerializedName("text_color")
            var textColor: String? = null,
            @SerializedName("bg_color")
            var bgColor: String? = null
        ) : Serializable

        data class AdditionalInfo(
            @SerializedName("message")
            var message: String? = null
        ) : Serializable
    }
}
