/*
 * Gson model for one payment method entry, with nested types for its business config, select
 * action, card error and guide info. The same type serves both top-level items and the card
 * entries in extraInfoList. For that reason the fields PayMethodDataParser copies from a parent
 * onto its cards have public setters, while most others are set only by Gson. Fields marked
 * @Transient carry UI state and never take part in JSON.
 */
package com.didi.global.fintech.cashier.estimate.model

import com.didi.global.fintech.cashier.estimate.base.ClickAction
import com.didi.global.fintech.cashier.lib.sign.model.AddPaymentInfo
import com.didi.payment.marketing.model.MarketingInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PayMethodItemData : Serializable {
    @SerializedName("payment_select_name")
    var paymentSelectName: String? = null
        private set

    /**
     * This is a public var because card entries are given the parent's channel id after parsing.
     */
    @SerializedName("channelID")
    var channelId = 0

    /**
     * An int flag where 1 means disabled. The parser also folds it into each card's cardDisabled.
     */
    @SerializedName("disabled")
    var disabled = 0

    /**
     * Read from the JSON key tag and copied unchanged onto card entries.
     */
    @SerializedName("tag")
    var combineTag = 0

    @SerializedName("discount_tags")
    var discountTags: ArrayList<String>? = null
        private set

    @SerializedName("format_balance")
    var formatBalance: String? = null
        private set

    @SerializedName("balance_display")
    var balanceAmount: String? = null
        private set

    private var balance: String? = null

    private var market_ext: String? = null

    @SerializedName("balanceMsg")
    var balanceMsg: String? = null
        private set

    @SerializedName("status_desc")
    var cardStatusDesc: String? = null
        private set
    /**
     * Also matched by field name. A separate int with the same name sits in BusiCommonConfig under
     * hide_top_up_btn.
     */
    private var hideTopUpBtn: Boolean = false


    @SerializedName("busi_common_config")
    var commonCfg: BusiCommonConfig? = null
        private set

    /**
     * The parser compares this with the parent's cardIndex to decide which card entry starts
     * selected.
     */
    @SerializedName("card_index")
    var cardIndex: String? = null
        private set

    @SerializedName("card_select_suffix")
    var cardSelectSuffix: String? = null
        private set

    @SerializedName("card_prefix")
    private var cardPrefix: String? = null

    @SerializedName("card_suffix")
    var cardSuffix: String? = null
        private set

    @SerializedName("card_status")
    var cardStatus = 0
        private set

    @SerializedName("card_type")
    var bankCardType: String? = null
        private set

    @SerializedName("card_org")
    var cardIcon: String? = null
        private set

    @SerializedName("msg")
    var msg: String? = null
        private set

    @SerializedName("show_msg")
    var showMsg: String? = null
        private set

    @SerializedName("payment_redirect_url")
    var cardJumpH5Url: String? = null
        private set

    @SerializedName("extraInfo")
    var extraInfo: String? = null
        private set

    @SerializedName("disable_balance_recharge")
    var disableBalanceTopUp = false
        private set

    /**
     * Comes from the key disable, not disabled. For card entries the parser overwrites it with 1
     * when the parent or the card is disabled, and with 0 otherwise.
     */
    @SerializedName("disable")
    var cardDisabled = 0

    @SerializedName("isSigned")
    var signed = 0

    /**
     * For card entries the parser recomputes this, so any value sent for a card is replaced.
     */
    @SerializedName("isSelected")
    var selected = 0

    @SerializedName("is_sufficient")
    var sufficient = 0
        private set

    @SerializedName("estimate_fee")
    var estimateFee = 0
        private set

    /**
     * Assigned by reference onto card entries, so a parent and its cards share one Set.
     */
    @SerializedName("can_combination_pay_type")
    var allowedCombineTags: Set<Int>? = null

    @SerializedName("selected_extra_info")
    var selectedExtInfo: JsonObject? = null
        private set

    @SerializedName("discount_details")
    var discountDetailInfoStr: JsonArray? = null
        private set

    /**
     * Also assigned from parent to card, so they share the same JsonObject instance.
     */
    @SerializedName("log_data")
    var logData: JsonObject? = null

    @Transient
    var extras: Map<String, Any>? = null

    @SerializedName("icon_url")
    var iconUrl: String? = null
        private set

    @Transient
    var expanded = false

    @Transient
    var changed = false

    @Transient
    var index = 0

    /**
     * Nested entries of this same type. The parser reads them only for channel 150 and adds them
     * in place of the parent.
     */
    @SerializedName("extraInfoList")
    var cardItemDataLst: ArrayList<PayMethodItemData>? = null
        private set

    @Transient
    var clickAction: ClickAction = ClickAction.NONE

    /**
     * The server's action and its data; the action string is kept raw and is not mapped to
     * ClickAction.
     */
    class SelectAction2 {
        @SerializedName("action")
        var action: String? = null
            private set

        @SerializedName("action_data")
        var actionData: SelectActionData2? = null
            private set

        class SelectActionData2 {
            @SerializedName("url")
            var url: String? = null
                private set

            @SerializedName("card_prefix")
            private var cardPrefix: String? = null

            @SerializedName("card_suffix")
            private var cardSuffix: String? = null

            @SerializedName("card_index")
            var cardIndex: String? = null
                private set
        }
    }

    /**
     * Per-item business config from busi_common_config: button and style strings, a select action,
     * a status, card error info and guide info.
     */
    class BusiCommonConfig {
        @SerializedName("biz_scope")
        var bizScope: String? = null
            private set

        @SerializedName("right_select_name")
        var buttonName: String? = null
            private set

        @SerializedName("button_type")
        var buttonType: String? = null
            private set

        @SerializedName("hide_top_up_btn")
        private var hideTopUpBtn = 0

        @SerializedName("right_select_type")
        var itemStyle: String? = null

        @SerializedName("select_action")
        var selectAction: SelectAction2? = null
            private set

        @SerializedName("status")
        var status = 0
            private set

        @SerializedName("card_info")
        var cardInfoEx: CardErrorInfo? = null
            private set

        @SerializedName("guide_info")
        var guideInfo: GuideInfo2? = null
            private set

        @SerializedName("sign_extra_info")
        var signExtraInfo: String? = null
            private set

        // busi_common_config > add_payment_info
        @SerializedName("add_payment_info")
        var addPaymentInfo: AddPaymentInfo? = null
            private set

        @SerializedName("pay_tool_index")
        var payToolIndex: String? = null
            private set
    }

    class CardErrorInfo {
        @SerializedName("card_pay_error")
        private var cardPayErrCode: String? = null

        /**
         * Read from need_cancel_sign_card; false when the field is absent.
         */
        @SerializedName("need_cancel_sign_card")
        var needCancelSignCard = false
            private set
    }

    class GuideInfo2 {
        @SerializedName("select_action")
        var selectAction: SelectAction2? = null
            private set

        @SerializedName("icon")
        var iconUrl: String? = null
            private set

        @SerializedName("title")
        var title: String? = null
            private set

        @SerializedName("dot")
        var showRedPoint = 0
            private set

        @SerializedName("marketing_info")
        var marketingInfo: MarketingInfo? = null
            private set

        @SerializedName("style")
        var style: String? = null
            private set

        /**
         * Only a dot value of exactly 1 counts. A value of 0 or 2, or a missing field, returns
         * false.
         */
        fun isShowRedPoint(): Boolean {
            return showRedPoint == 1
        }
    }
}
